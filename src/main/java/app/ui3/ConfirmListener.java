/*
 * Callback run when an alert dialog's positive button is pressed.
 */
package app.ui3;

public interface ConfirmListener {
    void onConfirm();
}
