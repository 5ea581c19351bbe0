// Stand-in for the injector Hilt generates for an activity with @Inject fields (implemented by the
// activity component, called by the activity's inject hook g.i_2 kind 3).
package hilt;

public interface ActivityInjector {
    void injectActivity(Object activity);
}
