package app.bluetooth;

/** Injector of one fragment class, implemented by the fragment component (app.di.FragmentComponentImpl). */
public interface ServiceSelectFragmentInjector {
}
