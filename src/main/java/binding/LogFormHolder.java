package binding;

import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import belvafen.sdprog.views.SpinnerSearchEditText;

/**
 * View binding of the support form (LogActivity, layout 0x7f0c001c), in lookup order: close
 * 0x7f09006d, send 0x7f090088, consent 0x7f09009d, the inputs 0x7f0900e3..0x7f0900e6 (company,
 * e-mail confirmation, e-mail, message), the phone and adapter-type pickers 0x7f0900e7/0x7f0900e8
 * and the name 0x7f0900eb. The sender reads the form under its field names: the phone picker is
 * the second required contact field (phoneInput) and the adapter type is deviceInput.
 */
public final class LogFormHolder {
    public final ConstraintLayout root;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final CheckBox checkBox;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputEditText fourthInput;
    public final SpinnerSearchEditText optionSpinner;
    public final SpinnerSearchEditText connectionSpinner;
    public final TextInputEditText fifthInput;
    public final TextInputEditText nameInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText confirmEmailInput;
    public final TextInputEditText companyInput;
    public final TextInputEditText messageInput;
    public final TextInputEditText deviceInput;
    public final CheckBox agreeCheckBox;

    public LogFormHolder(ConstraintLayout root, MaterialButton firstButton, MaterialButton secondButton, CheckBox checkBox,
                         TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput,
                         TextInputEditText fourthInput, SpinnerSearchEditText optionSpinner,
                         SpinnerSearchEditText connectionSpinner, TextInputEditText fifthInput) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.checkBox = checkBox;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.optionSpinner = optionSpinner;
        this.connectionSpinner = connectionSpinner;
        this.fifthInput = fifthInput;
        this.companyInput = firstInput;
        this.confirmEmailInput = secondInput;
        this.emailInput = thirdInput;
        this.messageInput = fourthInput;
        this.nameInput = fifthInput;
        this.phoneInput = optionSpinner;
        this.deviceInput = connectionSpinner;
        this.agreeCheckBox = checkBox;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
