/*
 * Stores and reads a single client id string in the default shared preferences under the literal
 * key "clientId". The setter commits synchronously, and the getter returns an empty string when
 * nothing has been saved.
 */
package com.norlanix.Commons;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.raldaria.raldaria.SMEAppController;

public class CommonPrefrences {
    public static void setClientId(String clientId)
    {
        SharedPreferences uiPreferences = PreferenceManager.getDefaultSharedPreferences(SMEAppController.getInstance());
        SharedPreferences.Editor editor = uiPreferences.edit();
        editor.putString("clientId", clientId);

        editor.commit();
    }
    public static String getClientId() {
        SharedPreferences uiPreferences = PreferenceManager
                .getDefaultSharedPreferences(SMEAppController.getInstance());

        return uiPreferences.getString("clientId", "");
    }
}
