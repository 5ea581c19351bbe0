// Stand-in for dagger.hilt.internal.GeneratedComponentManager under its obfuscated name i3.b_2:
// c() is generatedComponent(); hands on to the real interface, so Hilt's own managers and
// EntryPoints accept the implementers.
package i3;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {
    Object c();

    @Override
    default Object generatedComponent() {
        return c();
    }
}
