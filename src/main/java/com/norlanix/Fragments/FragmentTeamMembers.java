/*
 * Hosts the team screen: a TabLayout with Team, Group, External and Portal tabs, tied both ways to
 * a ViewPager that pages FragmentTeam, FragmentGroups, FragmentExternal and FragmentPortals.
 * onCreateView finds the controls and styles the toolbar, then onActivityCreated adds the tabs,
 * sets the toolbar and popup listeners and builds the pager, in that order. The host activity is
 * cast to BaseActivityNew throughout: starting the fragment requests the team members and sets
 * invite type 0, page changes adjust the invite type, and resuming shows or hides the cart from a
 * saved preference. The toolbar menu offers invite and create-group actions except to user type
 * "4".
 */
package com.norlanix.Fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldaria.raldaria.R;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Team.ActivityAddTeamMembers;
import com.norlanix.Activities.Team.CreateNewGroupActivity;
import com.norlanix.Adapters.MainViewPagerAdapter;
import com.norlanix.Adapters.TeamPagerAdapter;
import com.norlanix.Commons.CartPreferences;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonServices;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.CustomControls.HoverEffectButton;

import java.util.ArrayList;

public class FragmentTeamMembers extends Fragment {

    TextView tam_txt_view;
    HoverEffectButton plusButton;

    TextView btnTeam, btnGroups, btnExternal,btn_Portal;
    ImageView teamNIMageView;
    private ImageView buttonPopup;
    CustomTopToolbar customTopToolbar;
    ArrayList<Fragment> fragmentList;

    private LinearLayout teamControlLayout;
    final String welcomeScreenShownPref = "welcomeScreenShown";
    public ViewPager viewPager;
    MainViewPagerAdapter mainViewPagerAdapter;
    TabLayout tabLayout;
    int openedFragment;

    SharedPreferences mPrefs;

    public FragmentTeamMembers() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If inflation or control setup throws, the exception is passed on with its cause.
        View v=null;
        try {
            v = inflater.inflate(R.layout.fragment_team_list,
                    container, false);

            initializeControls(v);
        }
        catch (Exception ex){
            throw new RuntimeException(ex);
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tabs exist before the pager is built, so the page listener added in
        // initViewPagerAdapter finds all four in place; all three calls use views found in
        // onCreateView.
        initTabLayoutMethods();
        setUpClickListener();
        initViewPagerAdapter();
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // Runs on every start, and the reply is not handled here; if the host is not a
            // BaseActivityNew the cast throws, and that exception, like any other, is dropped.
            CommonServices.callServiceToGetTeamMembers();
            ((BaseActivityNew) getActivity()).setInviteType(0);
        }
        catch (Exception ex){}
    }

    private void setViewPagerAdapter() {
        viewPager.setAdapter(new TeamPagerAdapter(getChildFragmentManager(),getActivity()));
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    ((BaseActivityNew) getActivity()).setInviteType(i);
                }else if (i == 2) {
                    ((BaseActivityNew) getActivity()).setInviteType(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The saved flag picks the call: true runs InitRecycleView, false runs CartGone;
            // errors are dropped.
            if (CartPreferences.GetTeamPopUp()){
                ((BaseActivityNew) getActivity()).InitRecycleView();

            }else {

                ((BaseActivityNew) getActivity()).CartGone();
            }
        }
        catch (Exception ex){}
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {


            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs inside onCreateView, so getActivity is attached for the font asset; a missing asset
     * throws and becomes the RuntimeException there.
     */
    public void initializeControls(View v) {

        tam_txt_view = (TextView) v.findViewById(R.id.tam_txt_view);

        plusButton = (HoverEffectButton) v.findViewById(R.id.chatButton);

        btnTeam = (TextView) v.findViewById(R.id.btn_Team);

        btnGroups = (TextView) v.findViewById(R.id.btn_Groups);

        btnExternal = (TextView) v.findViewById(R.id.btn_External);
        
        btn_Portal = (TextView)v.findViewById(R.id.btn_Portal);

        teamNIMageView = (ImageView) v.findViewById(R.id.teamNImageView);
        buttonPopup = (ImageView) v.findViewById(R.id.buttonPopup);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        tabLayout = (TabLayout)v.findViewById(R.id.tabLayout);

        teamControlLayout = (LinearLayout) v.findViewById(R.id.teamControlLayout);

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        tam_txt_view.setTypeface(typeface);



        openedFragment = 1;

        customTopToolbar = (CustomTopToolbar) v.findViewById(R.id.custom_top_bar);
        // Here the toolbar shows only its title and menu; the search view and card view are
        // hidden.
        customTopToolbar.setTitle("Team");
        customTopToolbar.getSearchViewControl().setVisibility(View.GONE);
        customTopToolbar.getCardViewHide(View.GONE);

    }


    private void setUpClickListener() {


        // The popup button calls CartGone and then InitRecycleView on the host, in that order.
        buttonPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivityNew) getActivity()).CartGone();
                ((BaseActivityNew) getActivity()).InitRecycleView();

            }
        });

        customTopToolbar.getMenuControl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new popup is built on each tap, anchored to the tapped menu control and filled
                // from chat_menu; invite_team opens ActivityAddTeamMembers with ExternalMember 0,
                // create_group opens CreateNewGroupActivity, and any other item returns false and
                // is left unhandled.
                PopupMenu popup = new PopupMenu(getActivity(), v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.invite_team) {
                            Intent intent = new Intent(getActivity(), ActivityAddTeamMembers.class);
                            intent.putExtra("ExternalMember", 0 );
                            startActivity(intent);
                            return true;
                        } else if (itemId == R.id.create_group) {
                            Intent intent = new Intent(getContext(), CreateNewGroupActivity.class);
                            startActivity(intent);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                popup.inflate(R.menu.chat_menu);
                popup.show();

            }
        });

        // external users (type 4) get no invite/create menu
        if (CommonFunctions.getUserType().equals("4")) {
            customTopToolbar.getMenuControl().setVisibility(View.GONE);
        }

    }


    /**
     * All three of these methods replace the child fragment in frame_layout_teamsection with a
     * slide-in entry and no exit animation; only this one also logs the user type and hides the
     * plus button.
     */
    public void callTeamFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, 0).replace(R.id.frame_layout_teamsection, fragment).commit();
        Log.i("userType",""+CommonFunctions.getUserType());

        plusButton.setVisibility(View.GONE);

    }

    public void callGroupFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, 0).replace(R.id.frame_layout_teamsection, fragment).commit();

    }

    public void callExternalMember(Fragment fragment) {
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, 0).replace(R.id.frame_layout_teamsection, fragment).commit();
    }

    public void initTabLayoutMethods()
    {
        // Tab order matches the page order in initViewPagerAdapter, so tab i shows page i.
        tabLayout.addTab(tabLayout.newTab().setText("Team"));
        tabLayout.addTab(tabLayout.newTab().setText("Group"));
        tabLayout.addTab(tabLayout.newTab().setText("External"));
        tabLayout.addTab(tabLayout.newTab().setText("Portal"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        CommonFunctions.setTabLayoutColor(tabLayout,getActivity(),teamControlLayout);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab to page; the TabLayoutOnPageChangeListener added later carries swipes back
                // from page to tab, keeping both in step.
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

    public void initViewPagerAdapter()
    {

        // The pager uses the child fragment manager, so these pages belong to this fragment rather
        // than to the activity.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(FragmentTeam.newInstance("",""));
        fragmentList.add(FragmentGroups.newInstance("",""));
        fragmentList.add(FragmentExternal.newInstance("",""));
        fragmentList.add(FragmentPortals.newInstance("",""));

        mainViewPagerAdapter = new MainViewPagerAdapter(getActivity(),getChildFragmentManager(),fragmentList);

        viewPager.setAdapter(mainViewPagerAdapter);
        // A limit of 4 with only 4 pages keeps all of them instantiated once made, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Only pages 0 and 2 change the invite type, to 0 and 1; pages 1 and 3 keep the
                // last value, so moving from page 2 to page 3 leaves it at 1.
                if (i == 0) {
                    ((BaseActivityNew) getActivity()).setInviteType(0);
                } else if (i == 2) {
                    ((BaseActivityNew) getActivity()).setInviteType(1);
                }
            }
        });
    }
}
