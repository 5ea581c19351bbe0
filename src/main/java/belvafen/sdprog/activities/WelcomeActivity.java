/*
 * Shows a welcome screen that Back cannot close; the continue button clears the welcome flag in
 * the app settings, saves them and closes the screen.
 */
package belvafen.sdprog.activities;

import android.os.Bundle;
import android.view.View;

import pl.sdprog.R;

import base.BaseActivity;
import settings.AppSettings;

/**
 * Pierwsze uruchomienie
 */


public class WelcomeActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    public final void onBackPressed() {
        // Cofanie jest zablokowane
    }

    public void butContinueClick(View view) {
        AppSettings appSettings = new AppSettings(this);
        appSettings.showWelcome = false;
        // The settings are saved before finish, so the cleared flag is stored before the screen
        // goes away.
        appSettings.save(this);
        finish();
    }
}
