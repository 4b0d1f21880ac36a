/*
 * Offers three buttons, each of which logs an analytics event and opens another screen, closing
 * this one so Back does not return here. Login and skip both open LoginActivity and differ only in
 * the event they log.
 */
package com.norlanix.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.Analytics.EIAnalyticsConstants;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.raldaria.raldaria.R;

/**
 * Landing screen for a user who is not logged in: log in, sign up (create a team), or skip to the
 * log in screen.
 */
public class IntroductionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        findViewById(R.id.landingLogin).setOnClickListener(open(LoginActivity.class, EIAnalyticsConstants.LandingLoginButton));
        findViewById(R.id.landingSignUp).setOnClickListener(open(SignUpActivity.class, EIAnalyticsConstants.LandingSignUpButton));
        findViewById(R.id.landingSkip).setOnClickListener(open(LoginActivity.class, EIAnalyticsConstants.LandingSkipButton));
    }

    /**
     * Builds one listener per button from its target screen and event name; the event is logged
     * before the screen starts.
     */
    private View.OnClickListener open(final Class<?> screen, final String event) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EIAnalyticsFunctions.LogEvent(event);
                startActivity(new Intent(IntroductionActivity.this, screen));
                // Finished so Back from the opened screen leaves rather than returning to the
                // landing page.
                finish();
            }
        };
    }
}
