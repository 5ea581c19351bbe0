/*
 * Stand-in for Hilt's dagger.hilt.internal.GeneratedComponentManager (Hilt is not served here):
 * an object that owns a generated dependency component.
 */
package dagger.hilt.internal;

public interface GeneratedComponentManager<T> {
    T generatedComponent();
}
