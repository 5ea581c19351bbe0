package app.lazy;

/** The fragments' view-model holder (the lazy L.d_2 view models) as the service-mode screens name it. */
public interface CarModelBinding<T> extends kotlin.Lazy<T> {
}
