// Stand-in for androidx.fragment.app.Fragment under its obfuscated name j0.z_2: extends the real
// Fragment and maps the obfuscated members callers use. Each lifecycle pair works both ways: the
// real callback calls the obfuscated one, whose default hands on to the real Fragment code, so
// subclasses may override either spelling.
package j0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class z_2 extends fragment.FragmentBase {
    /** mCalled: set by overrides that do not call super. */
    public boolean T;
    private S_2 childManager;
    private S_2 parentManager;

    // onCreateView
    public View A(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    /** onCreateView as the screens written with the real names override it (no saved state). */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return A(inflater, container);
    }

    /** onActivityResult */
    public void w(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        w(requestCode, resultCode, data);
    }

    // onViewCreated
    public void K(View view) {
        onViewCreated(view);
    }

    /** onViewCreated as the screens written with the real names override it (no saved state). */
    public void onViewCreated(View view) {
        super.onViewCreated(view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        K(view);
    }

    // onStart: the app's code runs after the real onStart (where a DialogFragment shows its dialog)
    public void I() {
        T = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        I();
    }

    // onDestroy
    public void B() {
        T = true;
    }

    @Override
    public void onDestroy() {
        B();
        super.onDestroy();
    }

    // onDestroyView
    public void C() {
        T = true;
    }

    @Override
    public void onDestroyView() {
        C();
        super.onDestroyView();
    }

    // onGetLayoutInflater
    public LayoutInflater E(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return E(savedInstanceState);
    }

    // getContext
    public Context j() {
        return super.getContext();
    }

    @Override
    public Context getContext() {
        return j();
    }

    // onAttach(Activity)
    public void x(Activity activity) {
        T = true;
    }

    @Override
    public void onAttach(Activity activity) {
        x(activity);
        super.onAttach(activity);
    }

    // onAttach(Context)
    public void y(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Context context) {
        y(context);
    }

    /** getActivity */
    public g.j_2 h() {
        return (g.j_2) getActivity();
    }

    /** The host activity (getActivity), typed as the app's activities are. */
    public g.j_2 getHostActivity() {
        return (g.j_2) getActivity();
    }

    public g.j_2 getDrawerActivity() {
        return (g.j_2) getActivity();
    }

    /** getChildFragmentManager */
    public S_2 i() {
        if (childManager == null) {
            childManager = new S_2(getChildFragmentManager());
        }
        return childManager;
    }

    /** getParentFragmentManager */
    public S_2 m() {
        if (parentManager == null || parentManager.a != getParentFragmentManager()) {
            parentManager = new S_2(getParentFragmentManager());
        }
        return parentManager;
    }

    /** getViewLifecycleOwner */
    public androidx.lifecycle.LifecycleOwner p() {
        return getViewLifecycleOwner();
    }

    /** getLayoutInflater */
    public LayoutInflater k() {
        return getLayoutInflater();
    }

    /** requireActivity */
    public g.j_2 O() {
        return (g.j_2) requireActivity();
    }

    /** requireContext */
    public Context P() {
        return requireContext();
    }

    /** getString */
    public String o(int resId) {
        return getString(resId);
    }

    /** setArguments */
    public void T(Bundle args) {
        setArguments(args);
    }

    /** startActivity */
    public void W(Intent intent) {
        startActivity(intent);
    }

    /** mArguments, kept in step with setArguments (the service-mode screens read it as args). */
    public android.os.Bundle v;
    public android.os.Bundle args;

    @Override
    public void setArguments(android.os.Bundle args) {
        super.setArguments(args);
        v = args;
        this.args = args;
    }

    /** getResources */
    public android.content.res.Resources n() {
        return getResources();
    }

    /** registerForActivityResult, the launcher wrapped as j0.s_2. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public s_2 N(androidx.activity.result.contract.ActivityResultContract contract,
                 androidx.activity.result.ActivityResultCallback callback) {
        return new s_2(registerForActivityResult(contract, callback));
    }

    /** shouldShowRequestPermissionRationale for the Bluetooth scan permission (the only one asked this way). */
    public boolean V() {
        return shouldShowRequestPermissionRationale("android.permission.BLUETOOTH_SCAN");
    }
}
