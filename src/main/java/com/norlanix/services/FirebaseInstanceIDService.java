/*
 * Receives InstanceID token refreshes. It stores the new token in the default SharedPreferences
 * under the key named by R.string.FirebaseToken and passes it to CommonFunctions.setPushToken.
 */
package com.norlanix.services;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {



    /**
     * Called when the InstanceID token is updated; stores the new token.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        Log.d("Firebase Token", "setting firebase token ");
        // Get updated InstanceID token.
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("Firebase Token", "setting firebase token ");
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SMEAppController.getInstance()).edit();
        editor.putString(SMEAppController.getInstance().getString(R.string.FirebaseToken), token);
        // commit() writes synchronously and blocks until the value is stored, unlike apply().
        editor.commit();
        CommonFunctions.setPushToken(token);

        Log.d("Firebase Token", "setting firebase token ");
    }

    public void sendRegistrationToServer(String token) {
    }
}
