/*
 * Hands a pager fragments from a list the caller builds and owns. Page count and order follow that
 * list, and the Context argument is not kept.
 */
package com.norlanix.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a fragment list built by the caller, in the caller's tab order.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The very list the caller passed, so later changes to it change what getItem and getCount
     * answer.
     */
    private ArrayList<Fragment> fragmentList;

    public MainViewPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
