/*
 * Creates a new FragmentInbox for each page, with its type set to the page position, and titles
 * each tab from the string at that position.
 */
package com.norlanix.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norlanix.Fragments.FragmentInbox;
import com.raldaria.raldaria.R;

/**
 * The four inbox pages; page i shows FragmentInbox of type i (Tasks, Docs, Groups, Team).
 */
public class InboxPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page count follows this array's length, so its order must match the types FragmentInbox
     * expects.
     */
    private static final int[] TITLES = {R.string.inbox_tasks, R.string.inbox_docs, R.string.inbox_groups, R.string.inbox_team};
    private final Context context;

    public InboxPagerAdapter(FragmentManager fm, Context context) {
        // Only the page on screen is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentInbox fragment = new FragmentInbox();
        fragment.setType(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
