// Stand-in for dagger.hilt.internal.GeneratedComponentManager (obfuscated i3.b_2): c() is
// generatedComponent().
package i3;

public interface b_2 {
    Object c();

    default Object generatedComponent() {
        return c();
    }
}
