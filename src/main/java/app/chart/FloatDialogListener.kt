/*
 * Handles a dialog button for ChartFragment. Mode 0 sends 0.0, and any other mode reads the number
 * typed into the dialog's text1 field and sends it.
 */
package app.chart

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.common.AlertDialogs

class FloatDialogListener(val owner: ChartFragment, val mode: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> owner.sendValue(0.0f)
            else -> {
                // The cast requires an androidx AlertDialog; any other dialog type throws
                // ClassCastException.
                val ad = dialog as AlertDialog
                val newValue = ad.findViewById<EditText>(android.R.id.text1)
                owner.h()?.let { AlertDialogs.dismissAll(it) }
                // Missing, empty or unparsable text falls back to 0.0; "3.5" sends 3.5 and "abc"
                // sends 0.0.
                val num = newValue?.text?.toString()?.toFloatOrNull() ?: 0.0f
                owner.sendValue(num)
            }
        }
    }
}
