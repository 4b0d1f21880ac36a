package com.norlanix.Activities;

import android.os.Bundle;

import com.norlanix.Fragments.FragmentTeamMembers;

/**
 * Opens the shell on the team section (team, groups, externals, portals), whose pages need the
 * shell as their host.
 */
public class ActivityTeamMembers extends BaseActivityNew {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientPortalTabsClick(KEY_FRAGMENT_TAG_TEAM, new FragmentTeamMembers());
    }
}
