package app.bluetooth;

import android.os.Bundle;

import app.dialog.BaseFragment;

/**
 * Base of the module fault-code screen (ServiceListFragment), written with the fragment's field
 * names: mArguments holds the arguments; mCalled is a field of their own (overrides call super).
 */
public abstract class BaseServiceFragment extends BaseFragment {
    public Bundle mArguments;
    public boolean mCalled;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mArguments = args;
    }
}
