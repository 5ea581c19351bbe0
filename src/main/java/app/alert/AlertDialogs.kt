package app.alert

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * The screens' one-button notices: a title, a message and a button that runs the callback.
 * reqCode is the caller's number for the notice; the notice itself does not use it.
 */
object AlertDialogs {
    @JvmStatic
    @JvmOverloads
    fun show(act: Activity, title: String?, message: String?, button: String?, callback: (() -> Any?)?, reqCode: Int = 0) {
        val builder = AlertDialog.Builder(act)
        if (message == null) {
            builder.setMessage(title)
        } else {
            builder.setTitle(title).setMessage(message)
        }
        builder.setCancelable(false)
            .setPositiveButton(button ?: act.getString(android.R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                callback?.invoke()
            }
            .show()
    }
}

/** The notice on this activity; with only one text it is the message. */
fun Activity.showAlertDialog(title: String?, message: String? = null, button: String? = null, callback: (() -> Any?)? = null) =
    AlertDialogs.show(this, title, message, button, callback)
