/*
 * View model that chooses which screen use case to publish and keeps a license flag in preferences
 * in step with it. The constructor picks the mode-change event when a non-empty token is stored,
 * and the terms event otherwise. setViewUseCase ignores a value equal to the current one, and
 * otherwise applies preference side effects before publishing.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModel;

import app.api.PrefManager;
import app.api.PrefsStore;

public final class ServiceModeViewModel extends ViewModel {
    public final PrefManager prefs;

    public final B_2 viewState = new B_2();

    public ServiceModeViewModel(PrefsStore sessionManager, PrefManager prefManager) {
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        this.prefs = prefManager;
        String string = sessionManager.preferences.getString("token", "");
        setViewUseCase(string != null && string.length() != 0 ? D3.ModeChangeEvent.INSTANCE : D3.TermsEvent.INSTANCE);
    }

    public final void setViewUseCase(ViewUseCase viewUseCase) {
        Intrinsics.checkNotNullParameter(viewUseCase, "viewUseCase");
        if (!viewUseCase.equals(this.viewState.d())) {
            // The flag is read before any change, so its earlier value drives both the restore
            // after a wipe and the terms redirect below.
            boolean shown = this.prefs.preferences.getBoolean("shownLicense", false);
            if (viewUseCase.equals(D3.RefreshEvent.INSTANCE)) {
                // Wipe all preferences except the decrypt key and the license flag
                String decryptKey = this.prefs.preferences.getString("decryptKey", (String) null);
                SharedPreferences preferences = this.prefs.preferences;
                // The clear and the re-insert are separate edits applied in this order, so the
                // decrypt key written afterwards survives the wipe.
                preferences.edit().clear().apply();
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("decryptKey", decryptKey);
                edit.apply();
                this.prefs.setBoolean("shownLicense", shown);
            }
            if (viewUseCase.equals(D3.TermsEvent.INSTANCE)) {
                this.prefs.setBoolean("shownLicense", true);
            }
            // Example: if terms are requested with shownLicense already true, RefreshEvent is
            // published instead. Publishing it this way does not run the wipe above.
            if (viewUseCase.equals(D3.TermsEvent.INSTANCE) &&
                    shown) {
                this.viewState.f(D3.RefreshEvent.INSTANCE);
            } else {
                this.viewState.f(viewUseCase);
            }
        }
    }
}
