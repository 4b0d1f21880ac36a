package com.norlanix.Activities.Settings;

import android.os.Bundle;

import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Fragments.FragmentSettings;

/**
 * Opens the shell on the settings screen. FragmentSettings needs the shell as its host (cart,
 * newContentFrame).
 */
public class ActivitySettings extends BaseActivityNew {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientPortalTabsClick(KEY_FRAGMENT_TAG_SETTINGS, new FragmentSettings());
    }
}
