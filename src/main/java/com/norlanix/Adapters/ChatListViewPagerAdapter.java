/*
 * Supplies chat-list pages to a ViewPager: recent, team, group and client-portal fragments, each
 * built with the shared top toolbar. The caller passes the page count. Saved adapter state is
 * ignored on restore.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.Fragments.FragmentClientPortal;
import com.norlanix.Fragments.FragmentGroupList;
import com.norlanix.Fragments.FragmentRecentList;
import com.norlanix.Fragments.FragmentTeamList;

public class ChatListViewPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    int numOfTabs;
    private CustomTopToolbar customTopToolbar;

    public ChatListViewPagerAdapter(Context context, FragmentManager fm, int numOfTabs, CustomTopToolbar customTopToolbar) {
        super(fm);
        this.context = context;
        this.numOfTabs = numOfTabs;
        this.customTopToolbar = customTopToolbar;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 3 map to the four fragments; any other position returns null.
        switch (position) {
            case 0:
                return FragmentRecentList.newInstance(customTopToolbar);
            case 1:
                return FragmentTeamList.newInstance(customTopToolbar);
            case 2:
                return FragmentGroupList.newInstance(customTopToolbar);
            case 3:
                return FragmentClientPortal.newInstance(customTopToolbar);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {

        return numOfTabs;
    }
    /**
     * Left empty, so the saved fragment state passed in is not reapplied and pages are built again
     * through getItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}
}
