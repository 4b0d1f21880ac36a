/*
 * Projects screen with a toolbar and a two-tab pager: "Projects" and "My Tasks". onCreateView
 * binds the views and sets the toolbar. onActivityCreated then builds the tabs and the pager, each
 * inside its own try block, so a failure in one is logged and does not stop the other. Calling
 * setIsMyTask(true) before onActivityCreated opens the pager on the "My Tasks" page.
 * onActivityResult passes each result on to every child ProjectFragment.
 */
package com.norlanix.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldaria.raldaria.R;
import com.norlanix.Adapters.ProjectPagerAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.Fragments.Task_Section.ProjectFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentProjectPager extends Fragment {

    TabLayout tableLayout;
    public CustomTopToolbar customTopToolbar;
    ViewPager viewPager;
    private LinearLayout chatControlLayout;
    ProjectPagerAdapter mainViewPagerAdapter;
    ArrayList<Fragment> fragments=new ArrayList<>();
    /**
     * Read only once, in setupViewPager; setting it after onActivityCreated does not change the
     * page shown.
     */
    private boolean isMyTask=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_project_pager_layout,container,false);
        initViews(view);
        return view;
    }
    public void initViews(View view)
    {
        tableLayout=(TabLayout)view.findViewById(R.id.tabLayout);
        viewPager=(ViewPager)view.findViewById(R.id.pagerView);
        // The same toolbar instance is handed to the pages and to the adapter, so they can all
        // change it.
        customTopToolbar= view.findViewById(R.id.topToolbar);
        chatControlLayout=(LinearLayout)view.findViewById(R.id.chatControlLayout);
        customTopToolbar.setTitle("Projects");
        // The menu control becomes an add button; setupTabs hides it again for user type "4".
        customTopToolbar.getMenuControl().setImageResource(R.drawable.ic_action_add);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Separate try blocks: if setupTabs throws, for example from a null user type, the pager
        // is still built and the error is only logged.
        try
        {
            setupTabs();
        }catch (Exception ex){
            Log.e("FragmentProjectPager", "Tab setup failed", ex);
        }
        try
        {
            setupViewPager();
        }catch (Exception ex){
            Log.e("FragmentProjectPager", "Pager setup failed", ex);
        }
    }
    private void setupTabs(){
        tableLayout.addTab(tableLayout.newTab().setText("Projects"));
        tableLayout.addTab(tableLayout.newTab().setText("My Tasks"));
        tableLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        CommonFunctions.setTabLayoutColor(tableLayout,getActivity(),chatControlLayout);
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This check runs after the tab listener is attached. If getUserType() returns null,
        // equals throws, the catch in onActivityCreated logs it and the menu stays visible.
        if(CommonFunctions.getUserType().equals("4")){
            customTopToolbar.getMenuControl().setVisibility(View.GONE);
        }
    }

    private void setupViewPager(){
        fragments=new ArrayList<>();
        ProjectFragment fragment1=new ProjectFragment();
        fragment1.setCustomTopToolbar(customTopToolbar);
        fragments.add(fragment1);

        FragmentMyTasks fragment2=new FragmentMyTasks();
        fragment2.setCustomTopToolbar(customTopToolbar);
        fragments.add(fragment2);

        // The adapter gets a page count of 2, which matches the two tabs at indexes 0 and 1.
        mainViewPagerAdapter=new ProjectPagerAdapter(getActivity(),getChildFragmentManager(),2, customTopToolbar);
        viewPager.setAdapter(mainViewPagerAdapter);
        // Swiping the pager selects the matching tab, keeping both on the same index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tableLayout));
        if(isMyTask){
            // Index 1 is the "My Tasks" tab.
            viewPager.setCurrentItem(1);
        }
    }

    public void setIsMyTask(boolean isMyTask){
        this.isMyTask=isMyTask;
    }


    /**
     * Inside onActivityResult the parameter with the same name shadows this field.
     */
    private final int requestCode=10001;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its requestCode, goes to each ProjectFragment among the child
        // fragments. Other children, such as FragmentMyTasks, get nothing from here.
        List<Fragment> fragmentList=getChildFragmentManager().getFragments();
        if(fragmentList.size()>=1){
            for(Fragment fragment:fragmentList){
                if(fragment instanceof ProjectFragment){
                    fragment.onActivityResult(requestCode,resultCode,data);
                }
            }
        }
        // super is called only after the children have been given the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
