package app.dialog

import P1.b_2
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import g.e_2
import j0.r_2
import belvafen.sdprog.R

class MessageDialogFragment : r_2() {
    var title: String? = null
    var message: String? = null
    var positiveButtonText: String? = null
    var neutralButtonText: String? = null
    var negativeButtonText: String? = null
    /**
     * These default to empty functions, so calling one that was never set does nothing.
     */
    @JvmField var positiveCallbacks: () -> Unit = {}
    @JvmField var negativeCallbacks: () -> Unit = {}
    @JvmField var cancelCallbacks: () -> Unit = {}

    override fun I() {
        super.I()
        (x0?.findViewById<View>(android.R.id.message) as TextView).setMovementMethod(LinkMovementMethod.getInstance())
    }

    override fun Z(): Dialog {
        val builder = b_2(O(), R.style.AppDialogTheme)
        (builder.r as e_2).also {
            it.m = false
            it.d = title
            positiveButtonText?.let { button ->
                builder.g(button, DialogClickListener(this, 2))
            }
            negativeButtonText?.let { button ->
                builder.h(button, DialogClickListener(this, 0))
            }
            it.f = message?.let { str ->
                var text = str.trim()
                if (!TextUtils.isEmpty(text)) {
                    // Splitting "<p>Hi</p>" on "<p>" gives "" and "Hi</p>", which is two parts and
                    // so counts as one paragraph. "<p>A</p><p>B</p>" gives three parts and keeps
                    // its tags, and text with no <p> gives one part and is left unchanged.
                    val lines = text.split("<p>".toRegex()).dropLastWhile { line -> line.isEmpty() }
                    // A single paragraph: unwrap it from its <p> tags
                    if ((lines.toTypedArray().size - 1) == 1) {
                        text = text.replace("<p>", "")
                        text = text.replace("</p>", "")
                    }
                    // For example, <font style="color:red;"> becomes <font color="red">.
                    text = text.replace("<font style=\"color:", "<font color=\"")
                    text = text.replace(";\">", "\">")
                    // HTML parsing would otherwise fold newlines into spaces.
                    text = text.replace("\n", "<br>")
                    text = text.trim { c -> c <= ' ' }
                    val spanned = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(text, 0) else Html.fromHtml(text)
                    // Link spans from the markup are saved before Linkify runs and set again
                    // afterwards, so anchors from the HTML stay alongside links found in the plain
                    // text.
                    val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
                    val spannable = SpannableString(spanned.trim())
                    Linkify.addLinks(spannable, 3)
                    try {
                        for (span in spans) {
                            spannable.setSpan(span, spanned.getSpanStart(span), spanned.getSpanEnd(span), 0)
                        }
                    } catch (e: Exception) {
                    }
                    spannable
                } else {
                    SpannableString(text)
                }
            }
        }
        builder.i(neutralButtonText, DialogClickListener(this, 2))
        return builder.a()
    }

    override fun onCancel(dialog: DialogInterface) {
        cancelCallbacks()
    }
}
