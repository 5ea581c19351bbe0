/*
 * Builds the login screen. A inflates the layout, checks that every required child view exists and
 * wraps them in a ConnectionBinding. K clears a stored preferences file and attaches click
 * listeners, and B drops the binding. The viewModel and prefManager fields are filled by
 * HiltAuthFragmentBase.inject during attach.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;
import binding.ConnectionBinding;

import app.api.ApiManager;
import app.ui.ViewClickHandler;

import views.ViewFinder;

import belvafen.sdprog.R;

public final class LoginFragment extends HiltAuthFragmentBase {

    /**
     * Non-null only between A and B; K reads it and skips wiring when it is null.
     */
    public ConnectionBinding binding;
    /**
     * Filled by HiltAuthFragmentBase.inject from the component's ApiManager provider.
     */
    public ApiManager viewModel;

    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The inflater parameter is only null-checked. Inflation uses the fragment's own
        // getLayoutInflater, and the view is not attached to viewGroup.
        View inflate = getLayoutInflater().inflate(R.layout.my_fragment_layout, viewGroup, false);
        // missingId always names the view being looked up, so the exception at the end reports the
        // first one absent. For example, if loginButton and passButton are found but
        // registerButton is not, the chain stops with missingId set to registerButton.
        int missingId = R.id.loginButton;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(inflate, R.id.loginButton);
        if (materialButton != null) {
            missingId = R.id.passButton;
            MaterialButton materialButton2 = (MaterialButton) ViewFinder.findChildView(inflate, R.id.passButton);
            if (materialButton2 != null) {
                missingId = R.id.registerButton;
                MaterialButton materialButton3 = (MaterialButton) ViewFinder.findChildView(inflate, R.id.registerButton);
                if (materialButton3 != null) {
                    missingId = R.id.shopButton;
                    MaterialButton materialButton4 = (MaterialButton) ViewFinder.findChildView(inflate, R.id.shopButton);
                    if (materialButton4 != null) {
                        missingId = R.id.startButton;
                        MaterialButton materialButton5 = (MaterialButton) ViewFinder.findChildView(inflate, R.id.startButton);
                        if (materialButton5 != null) {
                            missingId = R.id.stopButton;
                            MaterialButton materialButton6 = (MaterialButton) ViewFinder.findChildView(inflate, R.id.stopButton);
                            if (materialButton6 != null) {
                                missingId = R.id.typeMail;
                                TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChildView(inflate, R.id.typeMail);
                                if (textInputEditText != null) {
                                    missingId = R.id.typePassword;
                                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewFinder.findChildView(inflate, R.id.typePassword);
                                    if (textInputEditText2 != null) {
                                        missingId = R.id.version;
                                        TextView textView = (TextView) ViewFinder.findChildView(inflate, R.id.version);
                                        if (textView != null) {
                                            missingId = R.id.version_text;
                                            // version_text must exist, but it is not kept in the
                                            // binding.
                                            if (((TextView) ViewFinder.findChildView(inflate, R.id.version_text)) != null) {
                                                // The layout root must be a ConstraintLayout, or
                                                // this cast throws.
                                                ConstraintLayout rootView = (ConstraintLayout) inflate;
                                                ConnectionBinding connectionBinding = new ConnectionBinding(rootView, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, materialButton6, textInputEditText, textInputEditText2, textView);
                                                this.binding = connectionBinding;
                                                Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                                                return rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void B() {
        super.B();
        // Cleared after the base teardown, so the fragment holds no views once B returns.
        this.binding = null;
    }

    @Override
    public final void K(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each run of K removes every entry in the private "code" preferences file. With no
        // context the clear is skipped and the wiring still happens.
        Context context = h();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("code", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.clear();
                // apply writes the cleared state asynchronously, so K does not wait on storage.
                edit.apply();
            }
        }
        ConnectionBinding currentBinding = this.binding;
        // Codes 0 to 5 map to ButtonClickListener's branches, one per button. The info text
        // instead gets a ViewClickHandler that receives the binding itself.
        if (currentBinding != null) {
            ((MaterialButton) currentBinding.submitButton).setOnClickListener(new ButtonClickListener(this, 0));
            ((MaterialButton) currentBinding.registerButton).setOnClickListener(new ButtonClickListener(this, 1));
            ((MaterialButton) currentBinding.compatibilityButton).setOnClickListener(new ButtonClickListener(this, 2));
            ((MaterialButton) currentBinding.resetPasswordButton).setOnClickListener(new ButtonClickListener(this, 3));
            ((MaterialButton) currentBinding.demoButton).setOnClickListener(new ButtonClickListener(this, 4));
            ((MaterialButton) currentBinding.shopButton).setOnClickListener(new ButtonClickListener(this, 5));
            ((TextView) currentBinding.infoText).setOnClickListener(new ViewClickHandler(14, currentBinding));
        }
    }
}
