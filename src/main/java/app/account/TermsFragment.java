/*
 * Shows the terms text. A inflates a layout with a button and a text view and keeps them in a
 * ConnectionListener. K reads the terms from a raw resource chosen by language, puts the text into
 * the text view and then hooks up the button. B drops the binding.
 */
package app.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import app.cache.ColorUtils;
import app.ui.ViewClickHandler;

import views.ViewFinder;

import belvafen.sdprog.R;
import belvafen.sdprog.SDPROGApplication;

import common.ConnectionListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class TermsFragment extends HiltFragmentBase {

    public ConnectionListener binding;

    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.my_forms_layout, viewGroup, false);
        // missingId tracks the current lookup, so the exception names the first absent view.
        int missingId = R.id.infoButton;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(inflate, R.id.infoButton);
        if (materialButton != null) {
            missingId = R.id.infoText;
            TextView textView = (TextView) ViewFinder.findChildView(inflate, R.id.infoText);
            if (textView != null) {
                LinearLayout layout = (LinearLayout) inflate;
                // The root must be a LinearLayout for this cast to succeed.
                ConnectionListener listener = new ConnectionListener(layout, materialButton, textView, 11);
                this.binding = listener;
                Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                return layout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void B() {
        super.B();
        this.binding = null;
    }

    @Override
    public final void K(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = P();
        StringBuilder builder = new StringBuilder();
        try {
            SDPROGApplication application = SDPROGApplication.instance;
            // The text is kept as a raw resource per language
            InputStream openRawResource;
            // The language code "pl" selects terms_pl; every other value selects terms_en.
            if (ColorUtils.getLanguage().compareTo("pl") == 0) {
                openRawResource = context.getResources().openRawResource(R.raw.terms_pl);
            } else {
                openRawResource = context.getResources().openRawResource(R.raw.terms_en);
            }
            Intrinsics.checkNotNull(openRawResource);
            // Bytes are decoded with the platform's default charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine strips line endings, so each one is restored here. Two lines "a" and
                // "b" give "a", newline, "b", newline, ending with a trailing newline.
                builder.append(readLine);
                builder.append("\n");
            }
            bufferedReader.close();
        } catch (Exception e) {
        }
        // Any exception while reading is swallowed, so the text view gets whatever was read before
        // it, possibly nothing.
        ConnectionListener textBinding = this.binding;
        if (textBinding != null) {
            TextView textView = (TextView) textBinding.text;
            if (textView != null) {
                textView.setText(builder.toString());
            }
        }
        // The binding is read again, with its own null check, before the button gets its handler.
        ConnectionListener buttonBinding = this.binding;
        if (buttonBinding != null) {
            MaterialButton materialButton2 = (MaterialButton) buttonBinding.button;
            if (materialButton2 != null) {
                materialButton2.setOnClickListener(new ViewClickHandler(13, this));
            }
        }
    }
}
