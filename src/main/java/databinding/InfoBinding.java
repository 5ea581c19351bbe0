/*
 * Holds direct references to every view of the settings screen so the screen's code can reach them
 * without further lookups. The constructor only stores what it is given and does no lookups of its
 * own, so whoever builds the binding must pass the views in the right parameter slots. getRoot
 * hands back the ScrollView to use as the screen's content. infoText is not a parameter: it is the
 * same object as buttonBtChoose. As a result, text written through either field appears on that
 * one button. The check-box listener reads buttonBtChoose from this binding to show or hide the
 * device chooser.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import belvafen.sdprog.views.SpinnerSearchEditText;

/**
 * View binding of the settings screen (layout 0x7f0c0059), in lookup order. Sections: protocol
 * (header textViewInfo, line1, protocol), car make (textView4, line2, mark), floating gauge
 * (textView3, line3, checkBoxParamOn, param), service-mode wait option (textView7, line5,
 * checkWait), activation code (codeLine). The chosen Bluetooth device is shown on buttonBtChoose
 * (infoText).
 */
public final class InfoBinding {
    public final ScrollView root;
    public final MaterialButton buttonBtChoose;
    public final MaterialButton buttonDemo;
    public final MaterialButton buttonLogsClear;
    public final MaterialButton buttonLogsShare;
    /**
     * CheckedChangeListener of kind 1 makes buttonBtChoose visible while this box is checked and
     * gone while it is not.
     */
    public final CheckBox checkBoxBTAddress;
    public final CheckBox checkBoxBTOff;
    /**
     * When this box is checked, CheckedChangeListener of kind 2 opens the system
     * overlay-permission screen if the permission is missing.
     */
    public final CheckBox checkBoxParamOn;
    public final CheckBox checkBoxWiFiOff;
    public final CheckBox checkWait;
    public final SpinnerSearchEditText connectionSpinner;
    public final TextInputEditText editIp;
    public final TextInputEditText editPort;
    public final FrameLayout line1;
    public final FrameLayout line2;
    public final FrameLayout line3;
    public final FrameLayout line5;
    public final FrameLayout codeLine;
    public final LinearLayout layoutBluetooth;
    public final LinearLayout layoutIp;
    public final SpinnerSearchEditText carMarkSpinner;
    public final SpinnerSearchEditText languageSpinner;
    public final SpinnerSearchEditText protocolSpinner;
    public final SpinnerSearchEditText widgetSpinner;
    public final TextInputLayout mark;
    public final TextInputLayout param;
    public final TextInputLayout protocol;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView7;
    public final TextView textViewCode;
    public final TextView textViewCodeLabel;
    public final TextView textViewInfo;
    /**
     * Declared as a TextView but always the same object as buttonBtChoose, which works because a
     * MaterialButton is a TextView.
     */
    public final TextView infoText;

    /**
     * Takes every view except infoText. Many parameters share a type, so swapping two arguments of
     * the same type still compiles and silently binds the wrong view.
     */
    public InfoBinding(ScrollView root, MaterialButton buttonBtChoose, MaterialButton buttonDemo,
                       MaterialButton buttonLogsClear, MaterialButton buttonLogsShare, CheckBox checkBoxBTAddress,
                       CheckBox checkBoxBTOff, CheckBox checkBoxParamOn, CheckBox checkBoxWiFiOff, CheckBox checkWait,
                       SpinnerSearchEditText connectionSpinner, TextInputEditText editIp, TextInputEditText editPort,
                       FrameLayout line1, FrameLayout line2, FrameLayout line3, FrameLayout line5, FrameLayout codeLine,
                       LinearLayout layoutBluetooth, LinearLayout layoutIp, SpinnerSearchEditText carMarkSpinner,
                       SpinnerSearchEditText languageSpinner, SpinnerSearchEditText protocolSpinner,
                       SpinnerSearchEditText widgetSpinner, TextInputLayout mark, TextInputLayout param,
                       TextInputLayout protocol, TextView textView3, TextView textView4, TextView textView7,
                       TextView textViewCode, TextView textViewCodeLabel, TextView textViewInfo) {
        this.root = root;
        this.buttonBtChoose = buttonBtChoose;
        this.buttonDemo = buttonDemo;
        this.buttonLogsClear = buttonLogsClear;
        this.buttonLogsShare = buttonLogsShare;
        this.checkBoxBTAddress = checkBoxBTAddress;
        this.checkBoxBTOff = checkBoxBTOff;
        this.checkBoxParamOn = checkBoxParamOn;
        this.checkBoxWiFiOff = checkBoxWiFiOff;
        this.checkWait = checkWait;
        this.connectionSpinner = connectionSpinner;
        this.editIp = editIp;
        this.editPort = editPort;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line5 = line5;
        this.codeLine = codeLine;
        this.layoutBluetooth = layoutBluetooth;
        this.layoutIp = layoutIp;
        this.carMarkSpinner = carMarkSpinner;
        this.languageSpinner = languageSpinner;
        this.protocolSpinner = protocolSpinner;
        this.widgetSpinner = widgetSpinner;
        this.mark = mark;
        this.param = param;
        this.protocol = protocol;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView7 = textView7;
        this.textViewCode = textViewCode;
        this.textViewCodeLabel = textViewCodeLabel;
        this.textViewInfo = textViewInfo;
        // Aliases the chooser button instead of taking a view of its own. Replacing this line with
        // a separate view would stop device text from appearing on the button.
        this.infoText = buttonBtChoose;
    }

    /**
     * The ScrollView given as the first constructor argument. It is the view the screen installs.
     */
    public ScrollView getRoot() {
        return root;
    }
}
