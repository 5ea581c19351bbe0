/*
 * Builds an AlertDialog whose ListView shows OBD parameters from the activity-scoped
 * DeviceViewModel, one row for each distinct pid. When showOnlyAvailable is set, only parameters
 * with analogEnable are shown. The shown list is kept in selectedParameters in row order, so a
 * click position passed to itemClickListener maps to the same index there. Both fields are read
 * during Z, so they have to be set before the dialog is built.
 */
package app.ui3

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import app.carinfo.DeviceViewModel
import app.model.OBDParameter
import belvafen.sdprog.R
import j0.r_2

/**
 * Dialogo di selezione parametri OBD.
 */
class ParameterPickerDialog : r_2() {

    val viewModel: DeviceViewModel by activityViewModels()

    /**
     * Replaced with the shown list each time Z runs; index i matches row i.
     */
    @JvmField var selectedParameters:ArrayList<OBDParameter>? = null
    @JvmField var itemClickListener: AdapterView.OnItemClickListener? = null

    @JvmField var showOnlyAvailable = false

    override fun Z(): Dialog {
        val builder = AlertDialog.Builder(h(), R.style.AppDialogTheme)
        val view = View.inflate(h(), R.layout.parameter_picker, null) as ListView

        // A null list leads to an empty dialog.
        val allParams = viewModel.models.d() as List<OBDParameter>?

        // Rimuovi duplicati e filtra se necessario (es. solo quelli abilitati)
        val uniqueParams = HashMap<String, OBDParameter>()
        allParams?.forEach { param ->
            if (!showOnlyAvailable || param.analogEnable) {
                // The first parameter seen for each pid is kept, and later duplicates are dropped.
                if (!uniqueParams.containsKey(param.pid)) {
                    uniqueParams[param.pid] = param
                }
            }
        }

        // HashMap iteration order is not the source order, so rows can appear in any order;
        // selectedParameters follows that same order.
        val params = ArrayList(uniqueParams.values)
        selectedParameters = params
        // Each row reads "description (shortName)".
        val names = Array(selectedParameters!!.size) { "${selectedParameters!![it].description} (${selectedParameters!![it].shortName})" }

        view.adapter = ArrayAdapter<String>(O(), R.layout.single_item, names)
        view.onItemClickListener = itemClickListener

        builder.setView(view)
        return builder.create()
    }
}
