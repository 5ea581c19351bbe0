package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of the login screen (layout my_fragment_layout): loginButton submits, passButton
 * opens the password reset, registerButton the registration, shopButton the shop, startButton
 * starts the demo, stopButton opens the compatibility list; typeMail / typePassword are the inputs
 * and version the info text.
 */
public final class ConnectionBinding extends app.connection.ConnectionBinding {
    public final ConstraintLayout root;
    public final MaterialButton submitButton;
    public final MaterialButton resetPasswordButton;
    public final MaterialButton registerButton;
    public final MaterialButton shopButton;
    public final MaterialButton demoButton;
    public final MaterialButton compatibilityButton;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextView infoText;

    public ConnectionBinding(ConstraintLayout root, MaterialButton loginButton, MaterialButton passButton,
            MaterialButton registerButton, MaterialButton shopButton, MaterialButton startButton,
            MaterialButton stopButton, TextInputEditText typeMail, TextInputEditText typePassword, TextView version) {
        super(typeMail, typePassword);
        this.root = root;
        this.submitButton = loginButton;
        this.resetPasswordButton = passButton;
        this.registerButton = registerButton;
        this.shopButton = shopButton;
        this.demoButton = startButton;
        this.compatibilityButton = stopButton;
        this.emailInput = typeMail;
        this.passwordInput = typePassword;
        this.infoText = version;
    }
}
