/*
 * Holds the connection screen's views, handed in already found by the caller; it does no lookup or
 * inflation of its own, and each field is fixed at construction.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

/** View binding of the connection screen (layout fragment_connection). */
public final class ConnectionBinding {
    public final RelativeLayout root;
    public final MaterialButton btnConnect;
    public final MaterialButton btnStartUpload;
    public final MaterialButton btnConnectDemo;
    /** The fault-code status button (btn_stop_upload). */
    public final MaterialButton btnQuit;
    public final ImageView iconSettings;
    public final ImageView ivStatus;
    public final AppCompatTextView statusText;
    public final TextView tvValue;
    public final TextView versionName;

    /**
     * Arguments are stored as given; their order matters because four of them share the
     * MaterialButton type, so a swap still compiles.
     */
    public ConnectionBinding(RelativeLayout root, MaterialButton btnConnect, MaterialButton btnStartUpload,
                             MaterialButton btnConnectDemo, MaterialButton btnQuit, ImageView iconSettings,
                             ImageView ivStatus, AppCompatTextView statusText, TextView tvValue, TextView versionName) {
        this.root = root;
        this.btnConnect = btnConnect;
        this.btnStartUpload = btnStartUpload;
        this.btnConnectDemo = btnConnectDemo;
        this.btnQuit = btnQuit;
        this.iconSettings = iconSettings;
        this.ivStatus = ivStatus;
        this.statusText = statusText;
        this.tvValue = tvValue;
        this.versionName = versionName;
    }

    /**
     * Returns the same RelativeLayout passed to the constructor.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
