/*
 * Wraps the app's private preferences file, named by the app_name string, and reads the stored
 * auth token from it.
 */
package com.melnenia.topup.extras;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnenia.topup.R;

public class SharedPreferenceManager {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SharedPreferenceManager(Context context) {
        String SHARED_PREF_NAME = context.getString(R.string.app_name);
        preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // One editor is created here and shared by every caller.
        editor = preferences.edit();
    }

    public final String getAuthToken() {
        // Returns "" when no token has been saved.
        return preferences.getString("auth_token", "");
    }

}
