package app.chart;

import android.app.Activity;
import android.content.Context;

import java.util.Locale;

import app.cache.ColorUtils;
import app.ui.OnItemPickListener;
import databinding.InfoBinding;
import utils.AppUtils;

/**
 * The settings screen's language choice: a language other than the current one is stored as
 * "language_new" in the "settings_new" prefs (read at start and on configuration changes), applied,
 * and the screen's activity is recreated in it.
 */
public final class LanguagePickListener implements OnItemPickListener {
    public final SettingsFragment fragment;

    public LanguagePickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemPicked(int position, Object item) {
        // The picker's position counts in its filtered list; the language is found in the full one.
        InfoBinding binding = fragment.binding;
        if (binding != null) {
            position = binding.languageSpinner.items.indexOf(item);
        }
        Activity activity = fragment.getActivity();
        if (activity == null || position == fragment.languagePosition
                || position < 0 || position >= AppUtils.LANGUAGES.size()) {
            return;
        }
        fragment.languagePosition = position;
        String code = AppUtils.LANGUAGES.get(position);
        activity.getSharedPreferences("settings_new", Context.MODE_PRIVATE).edit().putString("language_new", code).apply();
        ColorUtils.setLocale(activity, new Locale(code));
        activity.recreate();
    }
}
