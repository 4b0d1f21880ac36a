package com.raldaria.raldaria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlanix.Activities.BaseActivityNew;

/**
 * The launcher. BaseActivityNew opens the main screen when the user is logged in (pref AppTurn 1)
 * and the landing screen otherwise; a link the app was opened with is handed on as deepLinkUrl.
 * The name also names the preferences file that holds regId and appVersion.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, BaseActivityNew.class);
        if (getIntent().getDataString() != null) {
            intent.putExtra("deepLinkUrl", getIntent().getDataString());
        }
        startActivity(intent);
        finish();
    }
}
