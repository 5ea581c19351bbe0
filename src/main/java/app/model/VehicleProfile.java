package app.model;

import android.content.Context;
import android.content.SharedPreferences;

import holders.CarMarkHolder;
import belvafen.sdprog.R;

/**
 * The user's vehicle profile, kept in its own preferences file: the car (make, VIN, fuel), the
 * adapter name, the auto-connect choices and the first-run flags. Reading happens here; the
 * settings screen writes the fields back under the same keys. A make stored as "other" is shown
 * as the "other" entry of the make list (string 0x7f1201e8).
 */
public final class VehicleProfile {
    public static final String PREFERENCES = "vehicle";
    public final SharedPreferences preferences;
    public final CarMarkHolder carMark = new CarMarkHolder();
    public String comName;
    public boolean autoNone;
    public boolean autoSearch;
    public boolean autoConnect;
    public boolean selectMark;
    public boolean licenceAccepted;
    public boolean showWelcomeScreen;
    public boolean activated;

    public VehicleProfile(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String mark = preferences.getString("car.mark", null);
        carMark.mark = "other".equals(mark) ? context.getString(R.string.car_make_other) : mark;
        carMark.vin = preferences.getString("car.vin", null);
        String fuelName = preferences.getString("car.fuel.name", null);
        carMark.fuel = fuelName != null ? new TextValue(fuelName, preferences.getInt("car.fuel.id", 0)) : null;
        comName = preferences.getString("comName", null);
        autoNone = preferences.getBoolean("autoNone", false);
        autoSearch = preferences.getBoolean("autoSearch", false);
        autoConnect = preferences.getBoolean("autoConnect", false);
        selectMark = preferences.getBoolean("selectMark", false);
        licenceAccepted = preferences.getBoolean("licenceAccepted", false);
        showWelcomeScreen = preferences.getBoolean("showWelcomeScreen", true);
        activated = preferences.getBoolean("activated", false);
    }
}
