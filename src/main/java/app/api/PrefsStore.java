/*
 * Stores access and refresh tokens in SharedPreferences; the preferences field must be set before
 * any call.
 */
package app.api;

import android.content.SharedPreferences;

import app.model.TokenInfo;

public final class PrefsStore {
    
    public SharedPreferences preferences;
    
    public final void clear2() {
        // Removes every key in these preferences, not just the two tokens.
        this.preferences.edit().clear().apply();
    }
    
    public final void saveTokens(String token, String refresh) {
        this.preferences.edit().putString("token", token).putString("refresh", refresh).apply();
    }

    public final TokenInfo loadTokens() {
        String token = preferences.getString("token", "");
        String refresh = preferences.getString("refresh", "");
        // Missing or null values come back as empty strings, never as null.
        return new TokenInfo(token == null ? "" : token, refresh != null ? refresh : "");
    }
}
