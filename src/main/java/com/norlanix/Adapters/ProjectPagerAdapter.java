/*
 * Supplies the pages of a project tab pager: position 0 is a ProjectFragment wired to the shared
 * toolbar, position 1 is a FragmentMyTasks, and the caller fixes the page count.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.Fragments.FragmentMyTasks;
import com.norlanix.Fragments.Task_Section.ProjectFragment;

public class ProjectPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getItem builds fragments only for positions 0 and 1, so a count above 2 would make it return
     * null for the extra pages.
     */
    int numOfTabs; // declare number of tabs
    Context context;
    private final CustomTopToolbar customTopToolbar;


    public ProjectPagerAdapter(Context context, FragmentManager fm, int numOfTabs, CustomTopToolbar customTopToolbar) {
        super(fm);
        this.numOfTabs = numOfTabs;
        this.context = context;
        this.customTopToolbar = customTopToolbar;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // A new fragment is built each time the pager asks for this page; the fragment is
                // given the toolbar before it is returned.
                ProjectFragment projectFragment = new ProjectFragment();
                projectFragment.setCustomTopToolbar(customTopToolbar);
                return projectFragment;
            case 1:
                 return new FragmentMyTasks();

        }
        return null;
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
