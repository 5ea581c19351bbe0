/*
 * Turns a text input into a spinner-like picker: typing and focus are switched off, and a tap
 * opens a dialog that lists the items under a search box. The chosen item is kept in selectedItem
 * and selectedPosition and shown as text through its toString. In the dialog, FilterTextWatcher
 * and ItemClickHandler both receive one ArrayAdapter and this field, and the click handler also
 * gets the dialog. Code can also pick an item by index, with or without notifying
 * selectionListener.
 */
package belvafen.sdprog.views

import P1.b_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import com.google.android.material.textfield.TextInputEditText
import belvafen.sdprog.R
import g.e_2
import app.ui.FilterTextWatcher
import app.ui.ItemClickHandler
import app.ui.OnItemPickListener

class SpinnerSearchEditText<T> (context: Context, attrs: AttributeSet)
    : TextInputEditText(context, attrs) {

    @JvmField var selectionListener: OnItemPickListener? = null

    @JvmField var items: List<T> = emptyList()
    @JvmField var selectedItem: T? = null;
    /**
     * Starts at DEFAULT_INDEX (0) before anything is chosen, so a value of 0 alone does not prove
     * a pick was made.
     */
    @JvmField var selectedPosition = DEFAULT_INDEX;

    /**
     * Without focus the keyboard never opens, and a tap goes straight to the click listener.
     */
    init {

        // Disable user input
        isFocusableInTouchMode = false
        isFocusable = false
        
        isLongClickable = false
        inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        setOnClickListener { showSearchDialog(this) }
    }

    fun setItems(items: List<T>, indexInit: Boolean) {
        this.items = items;
        // With indexInit false or an empty list, the earlier selection and text stay as they were,
        // even when the new list lacks them.
        if(indexInit && items.isNotEmpty()) {
            setText(items[0].toString())
            selectedItem = items[0]
            selectedPosition = 0
        }
    }

    private fun getActivity(): Activity? {
        var context = context
        // Walks down baseContext links until an Activity turns up. A chain with none gives null,
        // and then no dialog opens.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }

        return null
    }

    fun <T> getItems(): List<T>{
        return items as List<T>
    }

    fun getSelectedItem(): T {
        return selectedItem as T;
    }

    fun getSelectedPosition(): Int{
        return selectedPosition
    }

    fun setSelectedItemAt(position: Int) {
        // A negative or too-large index, such as 5 in a three-item list, makes getOrNull give null
        // and changes nothing.
        items.getOrNull(position)?.let {
            selectedItem = it
            selectedPosition = position
            setText(it.toString())
        }
    }

    fun setSelectedItemAtWithCallback(position: Int) {
        items.getOrNull(position)?.let {
            selectedItem = it
            selectedPosition = position
            setText(it.toString())
            selectionListener?.onItemPicked(selectedPosition, selectedItem);
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0;

        fun <T> showSearchDialog(spinnerSearchEditText: SpinnerSearchEditText<T>){

            spinnerSearchEditText.getActivity()?.let {

                val dialogBuilder = b_2(it, 0)
                val dialogView = View.inflate(spinnerSearchEditText.getActivity(), R.layout.select_spinner_item, null)
                val dialogParams = dialogBuilder.r as e_2
                dialogParams.r = dialogView
                dialogParams.q = 0

                val alertDialog = dialogBuilder.a()
                // The adapter gets its own list filled from items, so filtering it in the dialog
                // leaves the field's items untouched.
                val itemsAdapter = ArrayAdapter<T>(
                        spinnerSearchEditText.context,
                        R.layout.items_spinner_alert,
                        R.id.textView,
                        ArrayList<T>())

                for(i in spinnerSearchEditText.items) {
                    itemsAdapter.add(i)
                }

                // The non-null assertions throw if select_spinner_item lacks these ids.
                val alertDialogListView = dialogView.findViewById<ListView>(R.id.alertSearchListView)!!
                val alertDialogSearchEditText = dialogView.findViewById<EditText>(R.id.editSearch)!!

                alertDialogListView.adapter = itemsAdapter
                alertDialogListView.onItemClickListener = ItemClickHandler(
                        spinnerSearchEditText,
                        itemsAdapter,
                        alertDialog,
                        0)

                alertDialogSearchEditText.addTextChangedListener(FilterTextWatcher(
                        itemsAdapter,
                        spinnerSearchEditText,
                        0))

                alertDialog.show()
            }
        }
    }
}
