/*
 * Makes a new fragment for each page position the pager asks for; the number of pages is whatever
 * tab count the caller passes in.
 */
package com.norlanix.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norlanix.Fragments.DoneTasksFragment;
import com.norlanix.Fragments.InProgressTasksFragment;
import com.norlanix.Fragments.PendingTasksFragment;

/**
 * Pages of the assigned-tasks screen, in the order of its tabs: 0 Done, 1 In Progress, 2 Pending.
 */
public class AssignedTaskPagerAdapter extends FragmentStatePagerAdapter {
    int numOfTabs;
    Context context;

    public AssignedTaskPagerAdapter(Context context, FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DoneTasksFragment();
            case 1:
                return new InProgressTasksFragment();
            // Every position from 2 up gets a Pending page, so a tab count above three repeats it.
            default:
                return new PendingTasksFragment();
        }
    }

    @Override
    public int getCount() {
        // This count must match the tab layout's count for the tabs and pages to line up.
        return numOfTabs;
    }
}
