/*
 * Builds an Inbox screen: a toolbar titled "Inbox", a four-tab TabLayout and a ViewPager of four
 * FragmentInbox pages given types 0 to 3. onCreateView inflates the layout and then calls
 * initViews, initTabLayoutMethods and initViewPagerAdapter in that order, because the last two use
 * the views that initViews binds. Selecting a tab moves the pager to the same index. A
 * TabLayoutOnPageChangeListener moves the tab strip when the pager is swiped, so both stay on the
 * same position.
 */
package com.norlanix.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldaria.raldaria.R;
import com.norlanix.Adapters.InboxPagerAdapter;
import com.norlanix.Adapters.MainViewPagerAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.CustomControls.CustomTopToolbar;

import java.util.ArrayList;

public class FragmentInboxViewPager extends Fragment {
    private String mParam1;
    private String mParam2;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private InboxPagerAdapter inboxPagerAdapter;
    private CustomTopToolbar topToolbar;
    CustomTopToolbar customTopToolbar;
    private LinearLayout controlLayout;
    ArrayList<Fragment> fragmentList;
    MainViewPagerAdapter chatListViewPagerAdapter;
    /**
     * Returns a fragment with no arguments Bundle, so nothing set here survives recreation by the
     * fragment manager.
     */
    public static FragmentInboxViewPager newInstance() {
        FragmentInboxViewPager fragment = new FragmentInboxViewPager();
        return fragment;
    }

    public FragmentInboxViewPager() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v= inflater.inflate(R.layout.fragment_inbox_view_pager, container, false);

        // Must run first: the two calls after it dereference tabLayout, viewPager and
        // controlLayout, which stay null until this binds them and would throw a
        // NullPointerException.
        initViews(v);
        initTabLayoutMethods();
        initViewPagerAdapter();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void initViews(View v){

        viewPager=(ViewPager)v.findViewById(R.id.viewpager);
        tabLayout=(TabLayout)v.findViewById(R.id.tabLayout);
        topToolbar=(CustomTopToolbar)v.findViewById(R.id.custom_top_bar) ;
        // controlLayout is only kept here so initTabLayoutMethods can pass it to
        // CommonFunctions.setTabLayoutColor.
        controlLayout=v.findViewById(R.id.teamControlLayout);
        topToolbar.setTitle("Inbox");
        // The search control, the menu control and the card are all hidden, leaving only the title
        // on this toolbar.
        topToolbar.getSearchViewControl().setVisibility(View.GONE);
        topToolbar.getMenuControl().setVisibility(View.GONE);
        topToolbar.getCardViewHide(View.GONE);
    }

    /**
     * If called, this replaces the MainViewPagerAdapter from initViewPagerAdapter with an
     * InboxPagerAdapter. TabLayout.setupWithViewPager then rebuilds the tabs from that adapter's
     * page titles in place of the four added in initTabLayoutMethods.
     */
    public void setAdapter(){
        InboxPagerAdapter inboxPagerAdapter=new InboxPagerAdapter(getChildFragmentManager(),getActivity());
        viewPager.setAdapter(inboxPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    public void initTabLayoutMethods(){
        // Tabs are added in positions 0 to 3, and each position is used directly as a pager index,
        // so this order must match the page order in initViewPagerAdapter.
        tabLayout.addTab(tabLayout.newTab().setText("Tasks"));
        tabLayout.addTab(tabLayout.newTab().setText("Docs"));
        tabLayout.addTab(tabLayout.newTab().setText("Groups"));
        tabLayout.addTab(tabLayout.newTab().setText("Team"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        CommonFunctions.setTabLayoutColor(tabLayout,getActivity(),controlLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, tapping "Groups" gives position 2, which shows the third
                // FragmentInbox, whose type is 2.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void initViewPagerAdapter() {
        // A new list is built on each call, so the adapter only ever sees these four pages.
        fragmentList = new ArrayList<>();
        FragmentInbox fragmentInbox1=new FragmentInbox();
        // Page types run 0, 1, 2, 3 in the same order as the tabs "Tasks", "Docs", "Groups" and
        // "Team".
        fragmentInbox1.setType(0);
       fragmentList.add(fragmentInbox1);

        FragmentInbox fragmentInbox2=new FragmentInbox();
        fragmentInbox2.setType(1);
        fragmentList.add(fragmentInbox2);

        FragmentInbox fragmentInbox3=new FragmentInbox();
        fragmentInbox3.setType(2);
        fragmentList.add(fragmentInbox3);

        FragmentInbox fragmentInbox4=new FragmentInbox();
        fragmentInbox4.setType(3);
        fragmentList.add(fragmentInbox4);

        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than in the activity.
        chatListViewPagerAdapter = new MainViewPagerAdapter(getActivity(),
                getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(chatListViewPagerAdapter);
        // A limit of 4 covers the three pages besides the current one, so all four pages are kept
        // alive and switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);
        // Completes the two-way link: swiping the pager selects the matching tab, which in turn
        // calls setCurrentItem with the index the pager already shows.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

}
