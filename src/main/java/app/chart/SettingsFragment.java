/*
 * Presents and stores the connection, vehicle, language, log and dashboard-widget settings of a
 * diagnostics screen. A builds an InfoBinding from the inflated layout. K fills the controls from
 * the view model and from several SharedPreferences files, then wires their listeners.
 * saveSettings writes the controls back, and C calls it before dropping the binding, so edits are
 * stored when the views go away. The binding, deviceType and selectPid are shared by all of these
 * methods, and those that touch views return quietly when the binding is null.
 */
package app.chart;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import analytics.Analytics;
import app.api.ApiManager;
import app.api.ConnectionType;
import app.carinfo.DeviceViewModel;
import app.model.KeyValuePair;
import app.model.OBDParameter;
import app.model.TextValue;
import app.model.VehicleProfile;
import app.ui3.DevicesDialogFragment;
import callbacks.ResultCallback;
import databinding.InfoBinding;
import belvafen.sdprog.SDPROGApplication;
import belvafen.sdprog.views.SpinnerSearchEditText;
import holders.CarMarkHolder;
import listeners.CheckedChangeListener;
import app.diag.ScreenView;
import helpers.ActivityUiUtils;
import utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import belvafen.sdprog.R;

public final class SettingsFragment extends HiltFragment {
    public ApiManager apiManager;
    /**
     * Holds the views only between A and C. Every method here that touches views checks it for
     * null first, so calls made after C change nothing on screen and save nothing.
     */
    public InfoBinding binding;
    /**
     * Device whose key is saved as btName and whose value is saved as btAddress when the address
     * checkbox is ticked. While it is null and the box is ticked, saveSettings keeps whatever
     * device was stored before.
     */
    public KeyValuePair currentDevice;
    /**
     * Created in K before the make search reads its carMark; saveSettings writes its fields back
     * through its own preferences.
     */
    public VehicleProfile vehicle;
    /**
     * Row of the language spinner chosen in K from the stored language_new code.
     */
    public int languagePosition;
    /**
     * Read from the "type" argument, with 0 when it is absent. The value 1 hides the protocol,
     * make and widget rows, shows the wait checkbox and makes saveSettings store NO_SERVICE_DATA.
     * Any value other than 0 limits the connection list to the two Bluetooth entries and changes
     * how rows map to stored values.
     */
    public int deviceType;
    /**
     * Launcher registered in K, paired with a ResultCallback tagged 12.
     */
    public j0.s_2 permissionLauncher;
    /**
     * PID of the parameter the widget shows. K loads it from widgetPid and uses it to pick the
     * widget row; saveSettings writes it back as it stands.
     */
    public String selectPid = "";
    /**
     * Parameters with analogEnable set, kept in view-model order. Index j matches row j of the
     * widget spinner, so this list and those rows must be rebuilt together.
     */
    public ArrayList<OBDParameter> analogParams = new ArrayList<>();

    /**
     * Inflates settings_form without attaching it to the parent and null-checks each required view
     * ID in a fixed order, one nested check per view. id is set before each lookup, so a null
     * result makes the exception name exactly the view that was missing. A few IDs are only
     * checked for presence, but a missing one still aborts. On success the views go into binding
     * and the root is returned.
     */
    @Override
    public final View A(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final View inflate = this.k().inflate(R.layout.settings_form, viewGroup, false);
        // Must always hold the ID of the lookup about to run; the message thrown at the end relies
        // on it.
        int id = R.id.btn_settings_bt_choose;
        final MaterialButton materialButton = (MaterialButton)e5.d_2.q(inflate, R.id.btn_settings_bt_choose);
        if (materialButton != null) {
            id = R.id.btn_settings_demo;
            final MaterialButton materialButton2 = (MaterialButton)e5.d_2.q(inflate, R.id.btn_settings_demo);
            if (materialButton2 != null) {
                id = R.id.btn_settings_logs_clear;
                final MaterialButton materialButton3 = (MaterialButton)e5.d_2.q(inflate, R.id.btn_settings_logs_clear);
                if (materialButton3 != null) {
                    id = R.id.btn_settings_logs_share;
                    final MaterialButton materialButton4 = (MaterialButton)e5.d_2.q(inflate, R.id.btn_settings_logs_share);
                    if (materialButton4 != null) {
                        id = R.id.check_settings_bt_address;
                        final CheckBox checkBox = (CheckBox)e5.d_2.q(inflate, R.id.check_settings_bt_address);
                        if (checkBox != null) {
                            id = R.id.check_settings_bt_off;
                            final CheckBox checkBox2 = (CheckBox)e5.d_2.q(inflate, R.id.check_settings_bt_off);
                            if (checkBox2 != null) {
                                id = R.id.check_settings_param_on;
                                final CheckBox checkBox3 = (CheckBox)e5.d_2.q(inflate, R.id.check_settings_param_on);
                                if (checkBox3 != null) {
                                    id = R.id.check_settings_wifi_off;
                                    final CheckBox checkBox4 = (CheckBox)e5.d_2.q(inflate, R.id.check_settings_wifi_off);
                                    if (checkBox4 != null) {
                                        id = R.id.check_settings_wait;
                                        final CheckBox checkBox5 = (CheckBox)e5.d_2.q(inflate, R.id.check_settings_wait);
                                        if (checkBox5 != null) {
                                            id = R.id.spinner_settings_connection;
                                            final SpinnerSearchEditText spinnerSearchEditText = (SpinnerSearchEditText)e5.d_2.q(inflate, R.id.spinner_settings_connection);
                                            if (spinnerSearchEditText != null) {
                                                id = R.id.edit_settings_ip;
                                                final TextInputEditText textInputEditText = (TextInputEditText)e5.d_2.q(inflate, R.id.edit_settings_ip);
                                                if (textInputEditText != null) {
                                                    id = R.id.edit_settings_port;
                                                    final TextInputEditText textInputEditText2 = (TextInputEditText)e5.d_2.q(inflate, R.id.edit_settings_port);
                                                    if (textInputEditText2 != null) {
                                                        id = R.id.frame_line_1;
                                                        final FrameLayout frameLayout = (FrameLayout)e5.d_2.q(inflate, R.id.frame_line_1);
                                                        if (frameLayout != null) {
                                                            id = R.id.frame_line_2;
                                                            final FrameLayout frameLayout2 = (FrameLayout)e5.d_2.q(inflate, R.id.frame_line_2);
                                                            if (frameLayout2 != null) {
                                                                id = R.id.frame_line_3;
                                                                final FrameLayout frameLayout3 = (FrameLayout)e5.d_2.q(inflate, R.id.frame_line_3);
                                                                if (frameLayout3 != null) {
                                                                    id = R.id.frame_line_4;
                                                                    final FrameLayout frameLayout4 = (FrameLayout)e5.d_2.q(inflate, R.id.frame_line_4);
                                                                    if (frameLayout4 != null) {
                                                                        id = R.id.frame_line_5;
                                                                        // This frame is not kept in the binding, but its
                                                                        // absence still ends inflation with the exception
                                                                        // below.
                                                                        if ((FrameLayout)e5.d_2.q(inflate, R.id.frame_line_5) != null) {
                                                                            id = R.id.frame_code_line;
                                                                            final FrameLayout frameLayout5 = (FrameLayout)e5.d_2.q(inflate, R.id.frame_code_line);
                                                                            if (frameLayout5 != null) {
                                                                                id = R.id.layout_settings_bluetooth;
                                                                                final LinearLayout linearLayout = (LinearLayout)e5.d_2.q(inflate, R.id.layout_settings_bluetooth);
                                                                                if (linearLayout != null) {
                                                                                    id = R.id.layout_settings_ip;
                                                                                    final LinearLayout linearLayout2 = (LinearLayout)e5.d_2.q(inflate, R.id.layout_settings_ip);
                                                                                    if (linearLayout2 != null) {
                                                                                        // The root itself is cast, so a layout whose top
                                                                                        // element is not a ScrollView fails here with a
                                                                                        // ClassCastException rather than the missing-view
                                                                                        // message.
                                                                                        final ScrollView scrollView = (ScrollView)inflate;
                                                                                        id = R.id.spinner_settings_car_mark;
                                                                                        final SpinnerSearchEditText spinnerSearchEditText2 = (SpinnerSearchEditText)e5.d_2.q(inflate, R.id.spinner_settings_car_mark);
                                                                                        if (spinnerSearchEditText2 != null) {
                                                                                            id = R.id.spinner_settings_language;
                                                                                            final SpinnerSearchEditText spinnerSearchEditText3 = (SpinnerSearchEditText)e5.d_2.q(inflate, R.id.spinner_settings_language);
                                                                                            if (spinnerSearchEditText3 != null) {
                                                                                                id = R.id.spinner_settings_protocol;
                                                                                                final SpinnerSearchEditText spinnerSearchEditText4 = (SpinnerSearchEditText)e5.d_2.q(inflate, R.id.spinner_settings_protocol);
                                                                                                if (spinnerSearchEditText4 != null) {
                                                                                                    id = R.id.spinner_settings_widget;
                                                                                                    final SpinnerSearchEditText spinnerSearchEditText5 = (SpinnerSearchEditText)e5.d_2.q(inflate, R.id.spinner_settings_widget);
                                                                                                    if (spinnerSearchEditText5 != null) {
                                                                                                        id = R.id.input_settings_ip;
                                                                                                        if ((TextInputLayout)e5.d_2.q(inflate, R.id.input_settings_ip) != null) {
                                                                                                            id = R.id.input_settings_car_mark;
                                                                                                            final TextInputLayout textInputLayout = (TextInputLayout)e5.d_2.q(inflate, R.id.input_settings_car_mark);
                                                                                                            if (textInputLayout != null) {
                                                                                                                id = R.id.input_settings_widget;
                                                                                                                final TextInputLayout textInputLayout2 = (TextInputLayout)e5.d_2.q(inflate, R.id.input_settings_widget);
                                                                                                                if (textInputLayout2 != null) {
                                                                                                                    id = R.id.input_settings_protocol;
                                                                                                                    final TextInputLayout textInputLayout3 = (TextInputLayout)e5.d_2.q(inflate, R.id.input_settings_protocol);
                                                                                                                    if (textInputLayout3 != null) {
                                                                                                                        id = R.id.text_settings_2;
                                                                                                                        if ((TextView)e5.d_2.q(inflate, R.id.text_settings_2) != null) {
                                                                                                                            id = R.id.text_settings_3;
                                                                                                                            final TextView textView = (TextView)e5.d_2.q(inflate, R.id.text_settings_3);
                                                                                                                            if (textView != null) {
                                                                                                                                id = R.id.text_settings_4;
                                                                                                                                final TextView textView2 = (TextView)e5.d_2.q(inflate, R.id.text_settings_4);
                                                                                                                                if (textView2 != null) {
                                                                                                                                    id = R.id.text_settings_5;
                                                                                                                                    if ((TextView)e5.d_2.q(inflate, R.id.text_settings_5) != null) {
                                                                                                                                        id = R.id.text_settings_7;
                                                                                                                                        final TextView textView3 = (TextView)e5.d_2.q(inflate, R.id.text_settings_7);
                                                                                                                                        if (textView3 != null) {
                                                                                                                                            id = R.id.text_settings_8;
                                                                                                                                            if ((TextView)e5.d_2.q(inflate, R.id.text_settings_8) != null) {
                                                                                                                                                id = R.id.text_settings_code;
                                                                                                                                                final TextView textView4 = (TextView)e5.d_2.q(inflate, R.id.text_settings_code);
                                                                                                                                                if (textView4 != null) {
                                                                                                                                                    id = R.id.text_settings_code_label;
                                                                                                                                                    final TextView textView5 = (TextView)e5.d_2.q(inflate, R.id.text_settings_code_label);
                                                                                                                                                    if (textView5 != null) {
                                                                                                                                                        id = R.id.text_info;
                                                                                                                                                        final TextView textView6 = (TextView)e5.d_2.q(inflate, R.id.text_info);
                                                                                                                                                        if (textView6 != null) {
                                                                                                                                                            // The arguments must follow the InfoBinding
                                                                                                                                                            // constructor's order. Swapping two views of the
                                                                                                                                                            // same type would still compile but would bind the
                                                                                                                                                            // wrong widget.
                                                                                                                                                            this.binding = new InfoBinding(scrollView, materialButton, materialButton2, materialButton3, materialButton4, checkBox, checkBox2, checkBox3, checkBox4, checkBox5, spinnerSearchEditText, textInputEditText, textInputEditText2, frameLayout, frameLayout2, frameLayout3, frameLayout4, frameLayout5, linearLayout, linearLayout2, spinnerSearchEditText2, spinnerSearchEditText3, spinnerSearchEditText4, spinnerSearchEditText5, textInputLayout, textInputLayout2, textInputLayout3, textView, textView2, textView3, textView4, textView5, textView6);
                                                                                                                                                            Intrinsics.checkNotNullExpressionValue(scrollView, "getRoot(...)");
                                                                                                                                                            return scrollView;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the last id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Saves the controls before clearing binding. saveSettings returns at once on a null binding,
     * so reversing these two steps would silently drop every edit made on the screen.
     */
    @Override
    public final void C() {
        this.T = true;
        this.saveSettings();
        this.binding = null;
    }

    /**
     * Fills the inflated controls and wires their listeners. The order matters: deviceType is set
     * before the connection list and its row mapping read it, vehicle is created before the make
     * search, and the preference restore sits behind a second binding check. The method ends by
     * refreshing the log buttons.
     */
    @Override
    public final void K(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Screen analytics are skipped when no context is available.
        final Context context = this.j();
        if (context != null) {
            Analytics.logScreen(context, ScreenView.SettingsView);
        }
        // Registered before the early return below, so the launcher exists even when no views are
        // filled.
        this.permissionLauncher = this.N(new e.a_2(0), new ResultCallback(12, this));
        final BaseBundle arguments = this.v;
        // A missing arguments bundle and a missing "type" key both give 0, the full layout.
        int type;
        if (arguments != null) {
            type = arguments.getInt("type", 0);
        }
        else {
            type = 0;
        }
        this.deviceType = type;
        final InfoBinding binding = this.binding;
        // With no views there is nothing to fill, although deviceType has already been recorded.
        if (binding == null) {
            return;
        }
        final CheckBox checkBoxParamOn = binding.checkBoxParamOn;
        // For type 1, the info text, protocol, make and widget sections are hidden together with
        // their divider lines, and textView7, line5 and the wait checkbox are shown in their
        // place.
        if (type == 1) {
            final View textViewInfo = binding.textViewInfo;
            Intrinsics.checkNotNullExpressionValue(textViewInfo, "textViewInfo");
            textViewInfo.setVisibility(View.GONE);
            final View line1 = binding.line1;
            Intrinsics.checkNotNullExpressionValue(line1, "line1");
            line1.setVisibility(View.GONE);
            final View protocol = binding.protocol;
            Intrinsics.checkNotNullExpressionValue(protocol, "textInputLayoutProtocol");
            protocol.setVisibility(View.GONE);
            final View textView4 = binding.textView4;
            Intrinsics.checkNotNullExpressionValue(textView4, "textView4");
            textView4.setVisibility(View.GONE);
            final View line2 = binding.line2;
            Intrinsics.checkNotNullExpressionValue(line2, "line2");
            line2.setVisibility(View.GONE);
            final View mark = binding.mark;
            Intrinsics.checkNotNullExpressionValue(mark, "textInputLayoutMark");
            mark.setVisibility(View.GONE);
            final View textView3 = binding.textView3;
            Intrinsics.checkNotNullExpressionValue(textView3, "textView3");
            textView3.setVisibility(View.GONE);
            final View line3 = binding.line3;
            Intrinsics.checkNotNullExpressionValue(line3, "line3");
            line3.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(checkBoxParamOn, "checkBoxParamOn");
            checkBoxParamOn.setVisibility(View.GONE);
            final View param = binding.param;
            Intrinsics.checkNotNullExpressionValue(param, "textInputLayoutParam");
            param.setVisibility(View.GONE);
            final View textView7 = binding.textView7;
            Intrinsics.checkNotNullExpressionValue(textView7, "textView7");
            textView7.setVisibility(View.VISIBLE);
            final View line5 = binding.line5;
            Intrinsics.checkNotNullExpressionValue(line5, "line5");
            line5.setVisibility(View.VISIBLE);
            final View checkWait = binding.checkWait;
            Intrinsics.checkNotNullExpressionValue(checkWait, "checkWait");
            checkWait.setVisibility(View.VISIBLE);
        }
        this.vehicle = new VehicleProfile(this.O());
        final L.d_2 viewModelLazy = this.viewModelC;
        final MaterialButton buttonDemo = binding.buttonDemo;
        // In demo mode the demo button is relabelled to offer leaving demo mode; otherwise it
        // keeps its layout text.
        if (((DeviceViewModel)viewModelLazy.getValue()).isDemoMode()) {
            buttonDemo.setText(this.o(R.string.settings_exit_demo));
        }
        binding.buttonLogsShare.setOnClickListener(new LogSettingsListener(this, 1));
        binding.buttonLogsClear.setOnClickListener(new LogSettingsListener(this, 0));
        // Protocol rows are the obd_protocols array in resource order. The saved protocol value is
        // a row position, so reordering the array changes what already-stored values select.
        final String[] stringArray = this.n().getStringArray(R.array.obd_protocols);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        final List protocols = kotlin.collections.ArraysKt.toList(stringArray);
        final SpinnerSearchEditText protocolSpinner = binding.protocolSpinner;
        protocolSpinner.items = protocols;
        protocolSpinner.selectionListener = new PermissionDialogCallback(this, 1);
        final String[] stringArray2 = this.n().getStringArray(R.array.car_makes);
        Intrinsics.checkNotNullExpressionValue(stringArray2, "getStringArray(...)");
        final List marks = kotlin.collections.ArraysKt.toList(stringArray2);
        final SpinnerSearchEditText carMarkSpinner = binding.carMarkSpinner;
        carMarkSpinner.items = marks;
        // Finds the first make row equal to the profile's make. markIndex ends at -1 when nothing
        // matches, including when the profile or its make is null. For example, with makes [A, B,
        // C] and make B, the loop breaks with markIndex 1.
        final Iterator iterator = marks.iterator();
        int markIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                markIndex = -1;
                break;
            }
            final String next = (String)iterator.next();
            final VehicleProfile vehicle = this.vehicle;
            final CarMarkHolder carMark;
            String mark;
            if (vehicle != null && (carMark = vehicle.carMark) != null) {
                mark = (String)carMark.mark;
            }
            else {
                mark = null;
            }
            if (Intrinsics.areEqual(next, mark)) {
                break;
            }
            ++markIndex;
        }
        carMarkSpinner.setSelectedItemAt(markIndex);
        carMarkSpinner.selectionListener = new app.chart.ResultCallback(this, 1);
        List list;
        // For type 0, the spinner row equals the stored connection value: Bluetooth 0, Wi-Fi 1,
        // USB 2, BLE 3. Other types show only BLE at row 0 and Bluetooth at row 1, and the load
        // and save code translate between those rows and the stored values.
        if (this.deviceType == 0) {
            list = kotlin.collections.CollectionsKt.listOf(new String[] { "Bluetooth", "Wi-Fi", "USB", "Bluetooth 4.0 (BLE)" });
        }
        else {
            list = kotlin.collections.CollectionsKt.listOf(new String[] { "Bluetooth 4.0 (BLE)", "Bluetooth" });
        }
        final SpinnerSearchEditText connectionSpinner = binding.connectionSpinner;
        connectionSpinner.items = list;
        connectionSpinner.selectionListener = new PermissionDialogCallback(this, 2);
        final app.chart.ResultCallback spinnerSelectListener = new app.chart.ResultCallback(this, 2);
        final SpinnerSearchEditText widgetSpinner = binding.widgetSpinner;
        widgetSpinner.selectionListener = spinnerSelectListener;
        binding.checkBoxBTAddress.setOnCheckedChangeListener(new CheckedChangeListener(1, binding));
        binding.buttonBtChoose.setOnClickListener(new LogSettingsListener(this, 2));
        checkBoxParamOn.setOnCheckedChangeListener(new CheckedChangeListener(2, this));
        // The code is read from its own "code" preferences file. An empty or absent code hides its
        // label, its value and its divider line together, so no blank row is left.
        final String string = this.O().getSharedPreferences("code", Context.MODE_PRIVATE).getString("code", "");
        final TextView textViewCode = binding.textViewCode;
        textViewCode.setText(string);
        if (TextUtils.isEmpty(string)) {
            textViewCode.setVisibility(View.GONE);
            binding.textViewCodeLabel.setVisibility(View.GONE);
            binding.codeLine.setVisibility(View.GONE);
        }
        // The demo button's click listener is attached only after the label choice above, whatever
        // the mode.
        buttonDemo.setOnClickListener(new LogSettingsListener(this, 3));
        final int sdkInt = Build.VERSION.SDK_INT;
        // From API 31 the Bluetooth-off and Wi-Fi-off options are hidden. Their stored values are
        // still restored into the hidden boxes below and saved again by saveSettings.
        if (sdkInt >= 31) {
            final View checkBoxBTOff = binding.checkBoxBTOff;
            Intrinsics.checkNotNullExpressionValue(checkBoxBTOff, "checkBoxBTOff");
            checkBoxBTOff.setVisibility(View.GONE);
            final View checkBoxWiFiOff = binding.checkBoxWiFiOff;
            Intrinsics.checkNotNullExpressionValue(checkBoxWiFiOff, "checkBoxWiFiOff");
            checkBoxWiFiOff.setVisibility(View.GONE);
        }
        // Fifteen languages, each named in its own language because getDisplayLanguage is given
        // the same locale it is called on; for example, de yields the German name for German. The
        // row chosen below comes from AppUtils.getLanguageIndex and points into this list by
        // position.
        final Locale pl = new Locale("pl");
        final Locale en = new Locale("en");
        final Locale ro = new Locale("ro");
        final Locale hu = new Locale("hu");
        final Locale hi = new Locale("hi");
        final Locale es = new Locale("es");
        final Locale pt = new Locale("pt");
        final Locale de = new Locale("de");
        final Locale ru = new Locale("ru");
        final Locale bg = new Locale("bg");
        final Locale bs = new Locale("bs");
        final Locale cs = new Locale("cs");
        final Locale hr = new Locale("hr");
        final Locale sk = new Locale("sk");
        final Locale sr = new Locale("sr");
        final List languages = kotlin.collections.CollectionsKt.listOf(new String[] { pl.getDisplayLanguage(pl), en.getDisplayLanguage(en), ro.getDisplayLanguage(ro), hu.getDisplayLanguage(hu), hi.getDisplayLanguage(hi), es.getDisplayLanguage(es), pt.getDisplayLanguage(pt), de.getDisplayLanguage(de), ru.getDisplayLanguage(ru), bg.getDisplayLanguage(bg), bs.getDisplayLanguage(bs), cs.getDisplayLanguage(cs), hr.getDisplayLanguage(hr), sk.getDisplayLanguage(sk), sr.getDisplayLanguage(sr) });
        final boolean demoMode = ((DeviceViewModel)viewModelLazy.getValue()).isDemoMode();
        final SpinnerSearchEditText languageSpinner = binding.languageSpinner;
        // The language cannot be changed while demo mode is active.
        if (demoMode) {
            languageSpinner.setEnabled(false);
        }
        languageSpinner.setItems(languages, true);
        final Context context2 = this.j();
        SharedPreferences sharedPreferences;
        if (context2 != null) {
            sharedPreferences = context2.getSharedPreferences("settings_new", Context.MODE_PRIVATE);
        }
        else {
            sharedPreferences = null;
        }
        final SDPROGApplication instance = SDPROGApplication.instance;
        String language;
        // Falls back to en when there is no context, no preferences file or no stored language.
        if (sharedPreferences == null || (language = sharedPreferences.getString("language_new", "en")) == null) {
            language = "en";
        }
        languageSpinner.setSelectedItemAt(this.languagePosition = AppUtils.getLanguageIndex(language));
        languageSpinner.selectionListener = new LanguagePickListener(this);
        // The field is read again. If it has been cleared in the meantime, the restore is skipped,
        // but the log buttons are still refreshed at the end.
        final InfoBinding binding2 = this.binding;
        if (binding2 != null) {
            // Protocol, network, connection, Bluetooth and widget choices come from the "settings"
            // file, the same file saveSettings writes.
            final SharedPreferences sharedPreferences2 = this.O().getSharedPreferences("settings", Context.MODE_PRIVATE);
            final int protocolIndex = sharedPreferences2 != null ? sharedPreferences2.getInt("protocol", 0) : 0;
            binding2.protocolSpinner.setSelectedItemAt(protocolIndex);
            final boolean boolean1 = sharedPreferences2.getBoolean("wifi_off", false);
            binding2.checkBoxWiFiOff.setChecked(boolean1);
            // These defaults are the same fallbacks saveSettings stores for an invalid address or
            // port.
            final String s2 = sharedPreferences2.getString("ip", "192.168.0.10");
            binding2.editIp.setText(s2);
            final String s3 = sharedPreferences2.getString("port", "35000");
            binding2.editPort.setText(s3);
            int i;
            // Example for a type other than 0: stored 3 selects row 0 (BLE). Stored 0, or a 1 or 2
            // left over from type 0, selects row 1 (Bluetooth).
            if (this.deviceType == 0) {
                i = sharedPreferences2.getInt("connection", 0);
            }
            else {
                final int int1 = sharedPreferences2.getInt("connection", 0);
                final ConnectionType bluetooth = ConnectionType.BLUETOOTH;
                // only BLE (stored as 3) and classic Bluetooth are offered here
                i = int1 == 3 ? 0 : 1;
            }
            binding2.connectionSpinner.setSelectedItemAt(i);
            final boolean boolean2 = sharedPreferences2.getBoolean("bt_off", false);
            binding2.checkBoxBTOff.setChecked(boolean2);
            final String string2 = sharedPreferences2.getString("btAddress", "");
            final String string3 = sharedPreferences2.getString("btName", "");
            // Ticked exactly when a non-empty address is stored; a null address counts as empty.
            binding2.checkBoxBTAddress.setChecked((string2 != null ? string2.length() : 0) > 0);
            final int addressLength = string2 != null ? string2.length() : 0;
            final MaterialButton button = binding2.buttonBtChoose;
            String s4;
            // With an address stored, the button shows the device name followed by the address in
            // brackets. Without one, the button is hidden and given the generic prompt text.
            if (addressLength > 0) {
                s4 = string3 + " (" + string2 + ")";
            }
            else {
                Intrinsics.checkNotNullExpressionValue(button, "buttonBTChoose");
                button.setVisibility(View.GONE);
                s4 = this.o(R.string.choose_bluetooth_device);
            }
            button.setText(s4);
            // Passes the raw stored value rather than the spinner row, because
            // updateConnectionLayout uses the stored numbering, in which 0 is Bluetooth and 1 is
            // Wi-Fi.
            this.updateConnectionLayout(sharedPreferences2.getInt("connection", 0));
            final boolean boolean3 = sharedPreferences2.getBoolean("isWidgetActive", true);
            // From API 23, a missing overlay permission forces the widget off whatever was stored.
            // Below API 23, the stored value is used, defaulting to true.
            final boolean widgetActive = sdkInt >= 23 && !Settings.canDrawOverlays((ContextWrapper)this.j()) ? false : boolean3;
            binding2.checkBoxParamOn.setChecked(widgetActive);
            // Fallback widget PID used when none has been stored.
            this.selectPid = sharedPreferences2.getString("widgetPid", "0C");
            // A null model list leaves analogParams empty and the widget spinner with no rows.
            final List list2 = (List)((DeviceViewModel)viewModelLazy.getValue()).models.d();
            this.analogParams = new ArrayList<>();
            if (list2 != null) {
                for (final OBDParameter next2 : (List<OBDParameter>)list2) {
                    if (next2.analogEnable) {
                        this.analogParams.add(next2);
                    }
                }
            }
            final int size = this.analogParams.size();
            final String[] array = new String[size];
            int selected = 0;
            // Builds a label of the form "description (shortName)" for each parameter and
            // remembers the row whose pid equals selectPid. A later match overwrites an earlier
            // one, and with no match row 0 stays selected. For example, pids [X, Y] with selectPid
            // Y give selected 1.
            for (int j = 0; j < size; ++j) {
                final OBDParameter value = this.analogParams.get(j);
                // Null fields are concatenated as the text "null", so a parameter with description
                // D and a null shortName gives "D (null)".
                array[j] = (value != null ? value.description : null) + " (" + (value != null ? value.shortName : null) + ")";
                boolean equal;
                if (value != null) {
                    final String pid = value.pid;
                    if (pid != null) {
                        String selectPid = this.selectPid;
                        if (selectPid == null) {
                            selectPid = "";
                        }
                        // A compareTo result of 0 means the strings are equal. A null selectPid is
                        // compared as the empty string instead of causing a throw.
                        equal = pid.compareTo(selectPid) == 0;
                    }
                    else {
                        equal = false;
                    }
                }
                else {
                    equal = false;
                }
                if (equal) {
                    selected = j;
                }
            }
            final List names = kotlin.collections.ArraysKt.toList(array);
            final SpinnerSearchEditText widgetSpinner2 = binding2.widgetSpinner;
            // Rows are set before the selection so that the index refers to the new rows.
            widgetSpinner2.setItems(names, true);
            widgetSpinner2.setSelectedItemAt(selected);
        }
        // Runs even when the restore above was skipped, and checks binding on its own.
        this.updateLogsBtnState();
    }

    /**
     * Enables both log buttons unless the Logs folder under the app's files directory exists and
     * lists no files. A missing or unreadable folder, or no context, leaves listFiles null, and
     * both buttons are then enabled. Nothing happens when either button is missing from the
     * binding. For example, an existing folder with 0 files disables both buttons, while 2 files
     * or no folder at all enables both.
     */
    public final void updateLogsBtnState() {
        final InfoBinding binding = this.binding;
        File[] listFiles = null;
        if ((binding != null ? binding.buttonLogsClear : null) != null && (binding != null ? binding.buttonLogsShare : null) != null) {
            final Context context = this.j();
            if (context != null) {
                final File file = new File(context.getFilesDir(), "Logs");
                if (file.exists()) {
                    listFiles = file.listFiles();
                }
            }
            View shareButton;
            if (listFiles != null && listFiles.length == 0) {
                // nothing to share or clear
                final InfoBinding binding1 = this.binding;
                if (binding1 != null) {
                    final View clearButton = binding1.buttonLogsClear;
                    if (clearButton != null) {
                        clearButton.setEnabled(false);
                    }
                }
                // binding is read again before each button, and a null at this point ends the
                // update with the clear button already set.
                final InfoBinding binding3 = this.binding;
                if (binding3 == null) {
                    return;
                }
                shareButton = binding3.buttonLogsShare;
                if (shareButton == null) {
                    return;
                }
                shareButton.setEnabled(false);
            }
            else {
                final InfoBinding binding1 = this.binding;
                if (binding1 != null) {
                    final View clearButton = binding1.buttonLogsClear;
                    if (clearButton != null) {
                        clearButton.setEnabled(true);
                    }
                }
                final InfoBinding binding3 = this.binding;
                if (binding3 == null) {
                    return;
                }
                shareButton = binding3.buttonLogsShare;
                if (shareButton == null) {
                    return;
                }
                shareButton.setEnabled(true);
            }
        }
    }

    /**
     * Writes the vehicle profile and the "settings" file from the current controls. Both editors
     * use apply(), so the writes are queued rather than finished when this returns. Nothing is
     * written once the views are gone.
     */
    public final void saveSettings() {
        final InfoBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // Only type 1 shows checkWait, so NO_SERVICE_DATA is written only for that type.
        if (this.deviceType == 1) {
            this.getPrefManager().putBoolean("NO_SERVICE_DATA", binding.checkWait.isChecked());
        }
        final VehicleProfile vehicle = this.vehicle;
        int connection = 0;
        if (vehicle != null) {
            final Context o = this.O();
            final SharedPreferences sharedPreferences = vehicle.preferences;
            // The profile's preferences must be present; a null throws here before any profile
            // value is written.
            Intrinsics.checkNotNull(sharedPreferences);
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            final CarMarkHolder carMark = vehicle.carMark;
            String mark;
            if (carMark != null) {
                mark = (String)carMark.mark;
            }
            else {
                mark = null;
            }
            // The localised "other" make is stored as the fixed key other, so the stored value
            // does not depend on the interface language. Every other make is stored as shown, and
            // a null make stores null.
            final String string = o.getString(R.string.car_make_other);
            String mark2 = mark;
            if (Intrinsics.areEqual(mark, string)) {
                mark2 = "other";
            }
            edit.putString("car.mark", mark2);
            edit.putString("comName", vehicle.comName);
            edit.putBoolean("autoNone", vehicle.autoNone);
            edit.putBoolean("autoSearch", vehicle.autoSearch);
            edit.putBoolean("autoConnect", vehicle.autoConnect);
            edit.putBoolean("selectMark", vehicle.selectMark);
            String vin;
            if (carMark != null) {
                vin = (String)carMark.vin;
            }
            else {
                vin = null;
            }
            edit.putString("car.vin", vin);
            final TextValue fuel;
            int code;
            // With no make or no fuel, fuel id 0 and a null fuel name are stored.
            if (carMark != null && (fuel = (TextValue)carMark.fuel) != null) {
                code = fuel.code;
            }
            else {
                code = 0;
            }
            edit.putInt("car.fuel.id", code);
            final TextValue fuel2;
            String text;
            if (carMark != null && (fuel2 = (TextValue)carMark.fuel) != null) {
                text = fuel2.text;
            }
            else {
                text = null;
            }
            edit.putString("car.fuel.name", text);
            edit.putBoolean("licenceAccepted", vehicle.licenceAccepted);
            edit.putBoolean("showWelcomeScreen", vehicle.showWelcomeScreen);
            edit.putBoolean("activated", vehicle.activated);
            // The profile edits are queued before the settings file is written; the two files are
            // saved independently.
            edit.apply();
        }
        // The settings file is written even when there is no vehicle profile.
        final SharedPreferences.Editor edit2 = this.O().getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        edit2.putInt("protocol", binding.protocolSpinner.getSelectedPosition());
        final String f0 = ActivityUiUtils.getText(binding.editIp);
        String s;
        // Only text matching Patterns.IP_ADDRESS is kept. Anything else, including an empty field,
        // stores the same default address that K shows when none is stored.
        if (Patterns.IP_ADDRESS.matcher(f0).matches()) {
            s = f0;
        }
        else {
            s = "192.168.0.10";
        }
        edit2.putString("ip", s);
        final String f2 = ActivityUiUtils.getText(binding.editPort);
        // Example: 35000 is kept, while 65535 or 70000 store 35000. Empty or non-numeric text
        // throws NumberFormatException, which also stores 35000.
        try {
            if (Integer.parseInt(f2) < 65535) {
                edit2.putString("port", f2);
            }
            else {
                edit2.putString("port", "35000");
            }
        }
        catch (NumberFormatException ex) {
            edit2.putString("port", "35000");
        }
        // For type 0 the row is stored as it is. For other types, row 0 stores 3 and any other row
        // leaves connection at its initial 0; for example, picking Bluetooth at row 1 stores 0.
        final int deviceType = this.deviceType;
        final SpinnerSearchEditText connectionSpinner = binding.connectionSpinner;
        if (deviceType == 0) {
            connection = connectionSpinner.getSelectedPosition();
        }
        else if (connectionSpinner.getSelectedPosition() == 0) {
            // BLE is stored as 3, classic Bluetooth as 0
            connection = 3;
        }
        edit2.putInt("connection", connection);
        edit2.putBoolean("bt_off", binding.checkBoxBTOff.isChecked());
        final CompoundButton checkBoxBTAddress = binding.checkBoxBTAddress;
        final KeyValuePair currentDevice;
        // Ticked with a chosen device stores that device. Ticked without one keeps the previously
        // stored address and name. Unticked clears both.
        if (checkBoxBTAddress.isChecked() && (currentDevice = this.currentDevice) != null) {
            String value;
            if (currentDevice != null) {
                value = currentDevice.value;
            }
            else {
                value = null;
            }
            String key;
            if (currentDevice != null) {
                key = currentDevice.key;
            }
            else {
                key = null;
            }
            edit2.putString("btAddress", value);
            edit2.putString("btName", key);
        }
        else if (!checkBoxBTAddress.isChecked()) {
            edit2.putString("btAddress", "");
            edit2.putString("btName", "");
        }
        edit2.putBoolean("wifi_off", binding.checkBoxWiFiOff.isChecked());
        edit2.putBoolean("isWidgetActive", binding.checkBoxParamOn.isChecked());
        // selectPid is written as loaded in K, unless it has been changed since.
        edit2.putString("widgetPid", this.selectPid);
        edit2.apply();
    }

    /**
     * Switches rows by stored connection value: 0 shows the Bluetooth rows and hides the
     * address/port rows, 1 shows the address/port rows and hides Bluetooth, and any other value,
     * such as 2 or 3, hides both. For example, n = 1 returns early after showing layoutIp, while n
     * = 3 falls through and hides both.
     */
    public final void updateConnectionLayout(final int n) {
        final InfoBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        final ConnectionType bluetooth = ConnectionType.BLUETOOTH;
        final View layoutIp = binding.layoutIp;
        final View layoutBluetooth = binding.layoutBluetooth;
        if (n == 0) {
            layoutBluetooth.setVisibility(View.VISIBLE);
        }
        else {
            final ConnectionType bluetooth2 = ConnectionType.BLUETOOTH;
            if (n != 3) {
                final ConnectionType bluetooth3 = ConnectionType.BLUETOOTH;
                if (n == 1) {
                    layoutBluetooth.setVisibility(View.GONE);
                    layoutIp.setVisibility(View.VISIBLE);
                    return;
                }
            }
            layoutBluetooth.setVisibility(View.GONE);
        }
        layoutIp.setVisibility(View.GONE);
    }

    /**
     * Turns the devices returned by AppUtils.getBondedDevices into KeyValuePair entries, with the
     * name as key and the address as value. It then shows them in a DevicesDialogFragment without
     * a checkbox, listened to by a PermissionDialogCallback tagged 3.
     */
    public final void showDevicesDialog() {
        final Iterable bondedDevices = (Iterable)AppUtils.getBondedDevices(this.j());
        final ArrayList devices = new ArrayList<>(n4.k_2.u0(bondedDevices, 10));
        for (final BluetoothDevice device : (Iterable<BluetoothDevice>)bondedDevices) {
            final KeyValuePair pair = new KeyValuePair();
            // BluetoothDevice.getName may return null; the entry is still added, with a null key.
            pair.key = device.getName();
            pair.value = device.getAddress();
            devices.add(pair);
        }
        final PermissionDialogCallback listener = new PermissionDialogCallback(this, 3);
        final DevicesDialogFragment dialog = new DevicesDialogFragment();
        dialog.items = devices;
        dialog.showCheckBox = false;
        dialog.listener = listener;
        // Shown under the tag "DevicesDialogFragment".
        dialog.b0(this.i(), "DevicesDialogFragment");
    }

    /**
     * After the superclass handling, a missing overlay permission on API 23 and above unticks the
     * widget checkbox, whatever request code n and result n2 arrived with. The box therefore does
     * not stay ticked when the user comes back without granting the permission.
     */
    @Override
    public final void w(final int n, final int n2, final Intent intent) {
        super.w(n, n2, intent);
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays((ContextWrapper)this.j())) {
            final InfoBinding binding = this.binding;
            if (binding != null) {
                final CompoundButton checkBoxParamOn = binding.checkBoxParamOn;
                if (checkBoxParamOn != null) {
                    checkBoxParamOn.setChecked(false);
                }
            }
        }
    }
}
