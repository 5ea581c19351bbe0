package app.extensions

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The TextInputLayout around this input (where field errors show), or null when it has none. */
fun TextInputEditText.inputLayout(): TextInputLayout? {
    var parent = parent
    while (parent is View) {
        if (parent is TextInputLayout) return parent
        parent = parent.parent
    }
    return null
}

/** The input's text; empty when it has none. */
fun TextInputEditText.inputText(): CharSequence = text ?: ""
