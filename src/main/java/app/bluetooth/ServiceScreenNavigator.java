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
import app.carinfo.ServiceParamsView;

/**
 * Service mode's screen changes: each request the screens post on DtcViewModel.state opens the
 * screen that follows (maker -> car choice -> [module groups] -> modules -> module actions -> fault
 * codes / DPF) on the host's back stack; BackNavigationEvent goes back one screen. The maker
 * list is the root the host shows first.
 */
public final class ServiceScreenNavigator implements Observer<Object> {
    public final FragmentManager fragmentManager;
    public final int containerId;

    public ServiceScreenNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void onChanged(Object event) {
        Fragment next;
        Bundle args = new Bundle();
        if (event instanceof CarInfoEngineView) {
            next = new CarModelFragment();
        } else if (event instanceof CarInfoView) {
            next = new ServiceSelectFragment();
        } else if (event == SaveEvent.INSTANCE) {
            next = new ModuleListFragment();
        } else if (event == RetryEvent.INSTANCE) {
            next = new ServiceGroupFragment();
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

    /** Shows the maker list as the first screen. */
    public void showRoot() {
        fragmentManager.beginTransaction().replace(containerId, new CarMakerListFragment()).commit();
    }
}
