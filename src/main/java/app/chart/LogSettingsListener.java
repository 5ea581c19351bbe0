/*
 * Handles clicks on the settings screen for a SettingsFragment, with the branch chosen by
 * caseIndex. Case 0 deletes the entries of the app's internal "Logs" folder and refreshes the logs
 * button. Case 1 opens LogActivity unless that folder exists and is empty. Case 2 checks the
 * runtime permission that device scanning needs for the running API level before showing the
 * devices dialog. Any other value either leaves demo mode by restarting MainActivity in a fresh
 * task, or asks the user to confirm deregistration.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.ui3.AlertDialogFragment;
import belvafen.sdprog.activities.LogActivity;
import belvafen.sdprog.activities.MainActivity;
import app.carinfo.DeviceViewModel;

import java.io.File;
import belvafen.sdprog.R;

public final class LogSettingsListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value above 2 takes the default branch.
     */
    public final int caseIndex;

    public LogSettingsListener(SettingsFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner     = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                SettingsFragment owner = this.owner;
                Context context = owner.j();
                if (context != null) {
                    // Only the folder's direct entries are deleted; the "Logs" folder itself is
                    // kept, and a missing folder or a null context simply skips deletion.
                    File file2 = new File(context.getFilesDir(), "Logs");
                    if (file2.exists()) {
                        File[] fileArray = file2.listFiles();
                        if (fileArray != null) {
                            for (File file3 : fileArray) {
                                file3.delete();
                            }
                        }
                    }
                }
                // The toast is shown in every case, even when nothing was deleted because the
                // context was null or the folder was absent.
                Toast.makeText(owner.h(), owner.o(R.string.logs_cleared), Toast.LENGTH_SHORT).show();
                owner.updateLogsBtnState();
                break;
            }
            case 1: {
                SettingsFragment owner = this.owner;
                Context context = owner.j();
                File logsDir;
                File[] files;
                if (context != null && (logsDir = new File(context.getFilesDir(), "Logs")).exists()) {
                    files = logsDir.listFiles();
                } else {
                    files = null;
                }
                // An existing but empty folder shows the "no logs" toast. A null array, from a
                // missing folder, a null context or a failed listing, still opens LogActivity.
                // Example: with no Logs folder at all, files is null and the activity starts.
                if (files != null && files.length == 0) {
                    Toast.makeText(owner.h(), owner.o(R.string.no_logs), Toast.LENGTH_SHORT).show();
                } else {
                    Activity activity = owner.h();
                    if (activity != null) {
                        activity.startActivity(new Intent(activity, LogActivity.class), null);
                        activity.overridePendingTransition(belvafen.sdprog.R.anim.enter_from_right, belvafen.sdprog.R.anim.exit_fade_out);
                    }
                }
                break;
            }
            case 2: {
                SettingsFragment owner = this.owner;
                // On API 31 and up, the BLUETOOTH_SCAN check applies. From 23 to 30,
                // ACCESS_FINE_LOCATION applies. Below 23, or when the check passes, control falls
                // through to showDevicesDialog.
                int n = Build.VERSION.SDK_INT;
                if (n >= 31) {
                    if (!e5.d_2.D(owner.P(), "android.permission.BLUETOOTH_SCAN")) {
                        // When V() returns false, both Bluetooth permissions are requested through
                        // the launcher. Otherwise the user gets a toast and is sent to the app's
                        // system settings page.
                        if (!owner.V()) {
                            j0.s_2 launcher = owner.permissionLauncher;
                            if (launcher == null) {
                                // permissionLauncher must be assigned before any click. If it is
                                // still null, a Kotlin UninitializedPropertyAccessException naming
                                // "launcherPermission" is thrown.
                                Intrinsics.throwUninitializedPropertyAccessException("launcherPermission");
                                throw null;
                            }
                            launcher.a(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
                            break;
                        }
                        Toast.makeText(owner.P(), owner.o(R.string.permission_in_settings), Toast.LENGTH_SHORT).show();
                        // Builds a "package:<package name>" URI, the form the
                        // APPLICATION_DETAILS_SETTINGS action expects for opening this app's
                        // details page.
                        Uri uri = new Uri.Builder().scheme("package").opaquePart(owner.P().getPackageName()).build();
                        owner.W(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
                        break;
                    }
                } else if (n >= 23 && !e5.d_2.D(owner.P(), "android.permission.ACCESS_FINE_LOCATION")) {
                    // An OK-only explanation dialog is shown. Its confirm goes to
                    // PermissionDialogCallback type 0, whose onConfirm requests
                    // ACCESS_FINE_LOCATION through the same launcher.
                    PermissionDialogCallback callback = new PermissionDialogCallback(owner, 0);
                    String message = owner.o(R.string.location_permission_message);
                    String positiveText = owner.o(R.string.action_ok);
                    AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                    alertDialogFragment.listener = callback;
                    alertDialogFragment.message = message;
                    alertDialogFragment.negativeText = null;
                    alertDialogFragment.positiveText = positiveText;
                    alertDialogFragment.b0(owner.m(), "Dialog");
                    break;
                }
                // Reached when the permission check passes, or when the API level is below 23.
                owner.showDevicesDialog();
                break;
            }
            default: {
                SettingsFragment owner = this.owner;
                if (((DeviceViewModel) owner.viewModelC.getValue()).isDemoMode()) {
                    ((DeviceViewModel) owner.viewModelC.getValue()).setParsedValue(null);
                    Activity activity = owner.h();
                    if (activity != null) {
                        Context applicationContext = activity.getApplicationContext();
                        Intent intent = new Intent(applicationContext, MainActivity.class);
                        // 268468224 is 0x10008000, which is FLAG_ACTIVITY_NEW_TASK (0x10000000)
                        // plus FLAG_ACTIVITY_CLEAR_TASK (0x8000). MainActivity therefore starts in
                        // a new task and the existing activity stack is cleared.
                        intent.addFlags(268468224);
                        activity.startActivity(intent, null);
                        activity.overridePendingTransition(belvafen.sdprog.R.anim.enter_from_right, belvafen.sdprog.R.anim.exit_fade_out);
                    }
                } else {
                    // Outside demo mode, a Yes/No confirmation dialog is shown, and its answer
                    // goes to ResultCallback with index 0.
                    ResultCallback callback = new ResultCallback(owner, 0);
                    String message = owner.o(R.string.deregister_confirm_message);
                    String negativeText = owner.o(R.string.answer_no);
                    String positiveText = owner.o(R.string.answer_yes);
                    AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                    alertDialogFragment.listener = callback;
                    alertDialogFragment.message = message;
                    alertDialogFragment.negativeText = negativeText;
                    alertDialogFragment.positiveText = positiveText;
                    alertDialogFragment.b0(owner.m(), "Dialog");
                }
            }
        }
    }

    /**
     * Assigned in the constructor; every branch reads all its views, strings and activity through
     * this fragment.
     */
    public final SettingsFragment owner;
}
