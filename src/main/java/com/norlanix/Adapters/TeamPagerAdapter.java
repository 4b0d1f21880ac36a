/*
 * Gives the team section four fixed tabs. Each getItem call builds a new fragment with empty text
 * arguments, and tabTitles sets both the page count and each page title.
 */
package com.norlanix.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norlanix.Fragments.FragmentExternal;
import com.norlanix.Fragments.FragmentGroups;
import com.norlanix.Fragments.FragmentPortals;
import com.norlanix.Fragments.FragmentTeam;

/**
 * Team section tabs: 0 Team, 1 Group, 2 External, 3 Portal.
 */
public class TeamPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length is the page count. A new tab needs a title here and a case in getItem, or it
     * falls to the Team fragment.
     */
    private String tabTitles[] = {"Team", "Group", "External", "Portal"};

    public TeamPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return FragmentGroups.newInstance("", "");
            case 2:
                return FragmentExternal.newInstance("", "");
            case 3:
                return FragmentPortals.newInstance("", "");
            // Position 0 comes here, and so does any position without its own case.
            default:
                return FragmentTeam.newInstance("", "");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
