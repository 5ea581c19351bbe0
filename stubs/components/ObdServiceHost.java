// Stand-in for dagger.hilt.internal.GeneratedComponentManager as implemented by the application
// (renamed components.ObdServiceHost): component() is the singleton component.
package components;

public interface ObdServiceHost extends i3.b_2 {
    Object component();

    @Override
    default Object c() {
        return component();
    }
}
