package app.bluetooth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.carinfo.BackNavigationEvent;
import app.carinfo.CarInfoEngineView;
import app.carinfo.CarInfoView;
import app.carinfo.RetryEvent;
import app.carinfo.SaveEvent;
import app.carinfo.ServiceDtcAllView;
import app.carinfo.ServiceDtcView;
import app.carinfo.ServiceModeView;
import app.carinfo.ServiceModeViewModel2;
import app.carinfo.ServiceParamsView;

/**
 * Service mode's screen changes: each request the screens post on DtcViewModel.state opens the
 * screen that follows (maker -> car choice -> [module groups] -> modules -> module actions -> fault
 * codes / DPF) on the host's back stack; BackNavigationEvent goes back one screen. The maker
 * list is the root the host shows first. Each screen gets its toolbar title as the "title" argument:
 * the car choice the maker's name, the module groups and modules the chosen car's.
 */
public final class ServiceScreenNavigator implements Observer<Object> {
    public final FragmentManager fragmentManager;
    public final int containerId;
    public final ServiceModeViewModel2 viewModel;

    public ServiceScreenNavigator(FragmentManager fragmentManager, int containerId, ServiceModeViewModel2 viewModel) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object event) {
        Fragment next;
        Bundle args = new Bundle();
        String car = viewModel.carInfo != null ? viewModel.carInfo.model : null;
        if (event instanceof CarInfoEngineView) {
            next = new CarModelFragment();
            args.putString("title", ((CarInfoEngineView) event).title);
        } else if (event instanceof CarInfoView) {
            next = new ServiceSelectFragment();
        } else if (event == SaveEvent.INSTANCE) {
            next = new ModuleListFragment();
            args.putString("title", car);
        } else if (event == RetryEvent.INSTANCE) {
            next = new ServiceGroupFragment();
            args.putString("title", car);
        } else if (event instanceof ServiceModeView) {
            next = new DemoActionsFragment();
            args.putString("title", ((ServiceModeView) event).title);
        } else if (event instanceof ServiceDtcView) {
            next = new ServiceListFragment();
            args.putString("title", ((ServiceDtcView) event).title);
            args.putBoolean("preload", ((ServiceDtcView) event).preload);
        } else if (event instanceof ServiceDtcAllView) {
            next = new DtcFragment();
            args.putString("title", ((ServiceDtcAllView) event).title);
        } else if (event instanceof ServiceParamsView) {
            next = new DpfFragment();
            args.putString("title", ((ServiceParamsView) event).title);
        } else {
            if (event == BackNavigationEvent.INSTANCE && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
            return;
        }
        next.setArguments(args);
        fragmentManager.beginTransaction().replace(containerId, next).addToBackStack(next.getClass().getSimpleName()).commit();
    }

    /** Shows the maker list as the first screen, at once, so that the host can title it. */
    public void showRoot() {
        fragmentManager.beginTransaction().replace(containerId, new CarMakerListFragment()).commitNow();
    }
}
