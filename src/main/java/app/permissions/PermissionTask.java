/*
 * Runnable that performs one of three deferred actions, chosen by the task code. Task 0 fills a
 * grant-result array from checkPermission and delivers it to the activity's permission callback.
 * Task 1 calls E on a bottom sheet behavior with a view and the stored int. Any other task applies
 * a typeface and style to a text view. The same int field serves as the style in one branch and as
 * the request code in another.
 */
package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PermissionTask implements Runnable {
    public final int task;
    public final Object p2;
    public final Object p1;
    public final int restoreStartOffset;

    /**
     * Arguments come in the order int, task, p2, p1, which differs from the order the fields are
     * declared in.
     */
    public PermissionTask(int restoreStartOffset, int task, Object p2, Object p1) {
        this.task = task;
        this.p2 = p2;
        this.p1 = p1;
        this.restoreStartOffset = restoreStartOffset;
    }

    @Override
    public final void run() {
        switch (task) {
            default: {
                Typeface typeface = (Typeface) p1;
                // The stored int is used here as the style argument to setTypeface, such as
                // Typeface.BOLD.
                int i = restoreStartOffset;
                ((TextView) p2).setTypeface(typeface, i);
                return;
            }
            case 1: {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) p1;
                View view = (View) p2;
                int i = restoreStartOffset;
                bottomSheetBehavior.E(view, i, false);
                return;
            }
            case 0:
                // Reports the current grant state of each requested permission back to the activity
                String[] permissions = (String[]) p2;
                int[] grantResults = new int[permissions.length];

                Activity activity = (Activity) p1;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();

                // After the loop, the stored int goes back as the request code. The activity must
                // also be a BusMode, or the cast throws.
                int permissionCount = permissions.length;
                for (int i = 0; i < permissionCount; i++) {
                    // Each entry is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the
                    // permission at the same index.
                    grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                }

                ((BusMode) activity).onRequestPermissionsResult(restoreStartOffset, permissions, grantResults);
                break;
        }
    }

    /**
     * Shortcut for the bottom-sheet branch, with task fixed at 1.
     */
    public PermissionTask(BottomSheetBehavior bottomSheetBehavior, View view, int restoreStartOffset) {
        this.task = 1;
        this.p1 = bottomSheetBehavior;
        this.p2 = view;
        this.restoreStartOffset = restoreStartOffset;
    }
}
