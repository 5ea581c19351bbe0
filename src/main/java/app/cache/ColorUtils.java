package app.cache;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Hex and locale helpers. Hex values are read as unsigned, so "FFFFFFFF" parses (to -1 as int);
 * callers mask with 0xFFFFFFFFL where they need the unsigned value.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int parseHex(String hex) {
        return Integer.parseUnsignedInt(hex, 16);
    }

    public static long parseHexLong(String hex) {
        return Long.parseUnsignedLong(hex, 16);
    }

    public static long hexToLong(String hex) {
        return parseHexLong(hex);
    }

    public static String toHex(int value) {
        return Integer.toHexString(value);
    }

    public static String toHexString(int value) {
        return Integer.toHexString(value);
    }

    // Bosnian and Serbian share the Croatian texts.
    public static String parseLanguage(String language) {
        return (language == null || language.isEmpty()) ? "en"
            : ("bs".equals(language) || "sr".equals(language)) ? "hr" : language;
    }

    public static String languageTag(String language) {
        return language.toLowerCase(Locale.ROOT);
    }

    /** The app's language: the default locale that applyLocale set at start-up. */
    public static String getLanguage() {
        return parseLanguage(Locale.getDefault().getLanguage());
    }

    public static String currentLanguage() {
        return getLanguage();
    }

    public static String language() {
        return getLanguage();
    }

    public static String defaultLanguage() {
        return getLanguage();
    }

    public static String getLanguageCode() {
        return getLanguage();
    }

    /**
     * This device's id for the backend (login, daily registration, revocation): a UUID derived
     * from the build's identity, so every call gives the same one.
     */
    public static String getDeviceId() {
        String identity = android.os.Build.BOARD + android.os.Build.BRAND + android.os.Build.DEVICE
                + android.os.Build.MANUFACTURER + android.os.Build.MODEL + android.os.Build.PRODUCT
                + android.os.Build.HARDWARE + android.os.Build.ID;
        return java.util.UUID.nameUUIDFromBytes(identity.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
    }

    public static String deviceInfo() {
        return getDeviceId();
    }

    /** Makes locale the default and the locale of context's resources. */
    public static void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void setLocale(Context context, Locale locale) {
        applyLocale(context, locale);
    }

    /** Permission check as ContextCompat.checkSelfPermission: 0 = granted, -1 = denied. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission);
    }

    public static boolean isBluetoothEnabled(Context context) {
        android.bluetooth.BluetoothManager manager = (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getAdapter() != null && manager.getAdapter().isEnabled();
    }

    public static boolean isLocationEnabled(Context context) {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }

    /** The colour of resource id in the context's theme (ContextCompat.getColor). */
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
