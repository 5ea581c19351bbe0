package app.di;

import androidx.fragment.app.Fragment;

import di.KeyResponse;

/**
 * The component of one fragment (Hilt's FragmentCImpl). It implements every fragment injector, so
 * each fragment base class finds the singleton bindings under the name it uses.
 */
public final class FragmentComponentImpl extends belvafen.sdprog.init.FragmentComponentImpl implements app.dialog.FragmentEntryPoint,
        app.account.LoginFragment_GeneratedInjector, app.account.StoreFragment_GeneratedInjector, app.account.TermsFragment_GeneratedInjector,
        app.bluetooth.CarMakerListFragmentInjector, app.bluetooth.ConnectionFragmentInjector, app.bluetooth.ContextWrapperFragmentInjector,
        app.bluetooth.DemoActionsFragmentInjector, app.bluetooth.DemoFragmentInjector, app.bluetooth.DtcFragmentInjector,
        app.bluetooth.ServiceFragmentInjector, app.bluetooth.ServiceSelectFragmentInjector,
        app.chart.ConnectionFragmentInjector, app.chart.ModeSelectionFragmentInjector, app.chart.ParametersFragmentInjector,
        app.chart.HostActivity {
    public final ActivityComponentImpl activityComponent;
    public final Fragment fragment;

    public FragmentComponentImpl(KeyResponse singleton, ActivityComponentImpl activityComponent, Fragment fragment) {
        super(singleton);
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }
}
