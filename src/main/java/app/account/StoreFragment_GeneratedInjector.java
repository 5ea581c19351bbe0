package app.account;

/** Injector of one fragment class, implemented by the fragment component (app.di.FragmentComponentImpl). */
public interface StoreFragment_GeneratedInjector {
}
