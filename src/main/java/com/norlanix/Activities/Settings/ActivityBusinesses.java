package com.norlanix.Activities.Settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norlanix.Fragments.FragmentAddNewBusiness;
import com.norlanix.Fragments.FragmentBusinessList;
import com.raldaria.raldaria.R;

/**
 * Hosts the business screens, opened from the Businesses row in settings: FragmentBusinessList
 * first, and the screens it opens, which all swap R.id.frame_Business_list. "Add new business"
 * opens FragmentAddNewBusiness, which goes on to the location and member forms.
 */
public class ActivityBusinesses extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesses);
        findViewById(R.id.btn_addNewBusiness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_Business_list, new FragmentAddNewBusiness()).addToBackStack("newBusiness").commit();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_Business_list, new FragmentBusinessList()).commit();
        }
    }
}
