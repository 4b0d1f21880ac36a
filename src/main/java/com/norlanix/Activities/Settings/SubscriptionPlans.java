/*
 * Fills a grid with the subscription plans through SubscriptionPlansGridviewAdapter, and reveals a
 * no-plans notice when ConstantVars.subscriptionsList holds none.
 */
package com.norlanix.Activities.Settings;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlanix.Adapters.SubscriptionPlansGridviewAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.raldaria.raldaria.R;

/**
 * Shows the plans held in ConstantVars.subscriptionsList. Display only: nothing is bought here.
 */
public class SubscriptionPlans extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_plans);
        CommonFunctions.setStatusBarColor(this);
        GridView plansGrid = (GridView) findViewById(R.id.gridView_subscriptionPlans);
        plansGrid.setAdapter(new SubscriptionPlansGridviewAdapter(this));
        // Checked once, at creation: a list that fills later leaves the notice showing, and one
        // that empties later never shows it.
        if (ConstantVars.subscriptionsList.isEmpty()) {
            findViewById(R.id.tvNoSubscriptionPlans).setVisibility(View.VISIBLE);
        }
    }
}
