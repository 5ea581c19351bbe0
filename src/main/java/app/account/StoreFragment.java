/*
 * Builds the store screen. A inflates the layout, requires a store button, an icon and a text
 * view, and keeps the button and the root in an AppCallbackAdapter. K attaches the button's click
 * handler, and B discards the adapter. Only the button is used again after inflation.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import app.support.AppCallbackAdapter;
import app.ui.ViewClickHandler;

import views.ViewFinder;

import belvafen.sdprog.R;

public final class StoreFragment extends HiltDetailFragmentBase {

    public AppCallbackAdapter binding;

    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.my_fragment_sklep, viewGroup, false);
        // missingId follows the lookup chain, so the exception names whichever view was missing
        // first. For example, it names ic_android when the button exists but the icon does not.
        int missingId = R.id.bt_store;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(inflate, R.id.bt_store);
        if (materialButton != null) {
            missingId = R.id.ic_android;
            if (((ImageView) ViewFinder.findChildView(inflate, R.id.ic_android)) != null) {
                missingId = R.id.tx_buy_device;
                if (((TextView) ViewFinder.findChildView(inflate, R.id.tx_buy_device)) != null) {
                    // The root must be a LinearLayout, otherwise this cast throws.
                    LinearLayout layout = (LinearLayout) inflate;
                    AppCallbackAdapter callbackAdapter = new AppCallbackAdapter(9, materialButton, layout);
                    this.binding = callbackAdapter;
                    Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                    return layout;
                }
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
        AppCallbackAdapter currentBinding = this.binding;
        if (currentBinding != null) {
            // Both null checks let K do nothing when B has already cleared the adapter or no
            // target is set.
            MaterialButton materialButton = (MaterialButton) currentBinding.target;
            if (materialButton != null) {
                materialButton.setOnClickListener(new ViewClickHandler(15, this));
            }
        }
    }
}
