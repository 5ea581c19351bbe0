package app.support;

/** The fragments' view-model holder (the lazy L.d_2 view models) as the module screens name it. */
public interface CarModelBinding<T> extends kotlin.Lazy<T> {
}
