/*
 * Supplies the two tabs of the home pager: a pinned page at position 0 and a favourites page at
 * position 1, titled from tabTitles.
 */
package com.norlanix.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norlanix.Fragments.FragmentFavourites;
import com.norlanix.Fragments.PinnedFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public int PAGE_COUNT = 0;
    private String tabTitles[] = new String[2];
    private Context context;

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        tabTitles[0] = "Pinned";
        tabTitles[1] = "Favourites";
        // PAGE_COUNT is derived from the title array, so it is 2. The field is public and not
        // final, and getCount returns whatever it currently holds.
        PAGE_COUNT=tabTitles.length;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
       if (position == 0) {
            return PinnedFragment.newInstance("", "");
        }
       else if (position == 1) {
            return FragmentFavourites.newInstance("", "");
        }
        // Any position other than 0 or 1 falls back to a new pinned page.
        return PinnedFragment.newInstance("", "");
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // The title array is indexed directly, so only positions 0 and 1 have titles.
        return  tabTitles[position];
    }
}
