/*
 * Shows the user's wiki sections in a list and, when one is tapped, that section's tree in a
 * fragment beneath a breadcrumb. Both loads go through
 * CommunicationMethods.CallServiceWithCustomRequest, each after setting ConstantVars.serviceCalled
 * to name the call. Their answers arrive as local broadcasts, caught by two receivers registered
 * in onCreate and removed in onDestroy. The sections receiver rebuilds the list adapter, and the
 * detail receiver swaps the list for a new FragmentWikiSection. Navigation state lives in static
 * ConstantVars fields: sectionID, sectionName and breadCrumList, whose first entry is the tapped
 * section.
 */
package com.norlanix.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norlanix.Adapters.WikiSectionListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.DataModels.BreadCrum;
import com.norlanix.DataModels.UserSections;
import com.norlanix.Fragments.FragmentWikiSection;
import com.norlanix.serviceRequestModels.Wiki.GetUserSectionByIdRequest;
import com.norlanix.serviceRequestModels.Wiki.GetUserSectionsRequest;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

/**
 * The wiki: the user's sections (UserWikiSections, kept in USER_SECTIONS). Tapping one loads its
 * tree (WikiSectionDetail) and shows it in FragmentWikiSection under a breadcrumb trail.
 */
public class ActivityWikiSection extends AppCompatActivity {
    /**
     * The section list, hidden while a tree is shown and shown again by Back.
     */
    ListView lvWiki;
    /**
     * Hosts FragmentWikiSection; onResume and onBackPressed check whether it is visible to know
     * that a tree is on screen.
     */
    FrameLayout wikiFrame;
    /**
     * Holds the breadcrumb text views; openSection writes only the root crumb.
     */
    LinearLayout layoutBreadCrum;
    /**
     * Rebuilt on each sections broadcast; item taps read its userSection list by position.
     */
    WikiSectionListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_section);
        lvWiki = (ListView) findViewById(R.id.lvWiki);
        wikiFrame = (FrameLayout) findViewById(R.id.wiki_framelayout);
        layoutBreadCrum = (LinearLayout) findViewById(R.id.layoutBreadCrum);
        // The wiki keeps its folder in ConstantVars.sectionID; a Files folder id left in
        // sectionId must not become the parent of notes written here.
        ConstantVars.sectionId = null;
        // An adapter is set at once, before any server answer arrives.
        showSections();
        lvWiki.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSection(adapter.userSection.get(position));
            }
        });
        // The manager is app-wide, so the receivers stay registered until onDestroy removes them.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(SMEAppController.getInstance());
        broadcasts.registerReceiver(sectionsReceiver, new IntentFilter(CommunicationConstants.BCRGETALLUSERSECTIONS));
        broadcasts.registerReceiver(sectionDetailReceiver, new IntentFilter(CommunicationConstants.BCRGETALLUSERSECTIONSDETAILS));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back to a section's tree (from a new or edited note or folder): its tree is reloaded,
        // and its answer shows the tree again. Only one call at a time: the answer is read by
        // the call made last.
        // The folder shown is the last crumb's (a tap on a note also sets sectionID to the note).
        if (wikiFrame.getVisibility() == View.VISIBLE && !ConstantVars.breadCrumList.isEmpty()) {
            ConstantVars.sectionID = ConstantVars.breadCrumList.get(ConstantVars.breadCrumList.size() - 1).getSectionID();
            // The whole tree is fetched from the root crumb: with crumbs [Root, Sub], sectionID
            // becomes Sub's id, but Root's tree is reloaded.
            loadTree(ConstantVars.breadCrumList.get(0).getSectionID());
            // Returning here skips the section-list reload while a tree is on screen.
            return;
        }
        // Reloaded on every return, so a section added or edited in ActivityAddWikiSection shows.
        GetUserSectionsRequest request = new GetUserSectionsRequest();
        request.setDeviceToken(PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.AppToken), ""));
        request.setBusinessSelected(CommonFunctions.GetBusinessId());
        // Set before the call, so the shared field names the sections request.
        ConstantVars.serviceCalled = CommunicationConstants.GetAllUserSectionsServiceCalled;
        CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceGetAllUserSections, CommonFunctions.convertToJson(request));
    }

    private void showSections() {
        // A new adapter is built and set each time, which is how a sections answer refreshes the
        // list.
        adapter = new WikiSectionListAdapter(this);
        lvWiki.setAdapter(adapter);
    }

    private void openSection(UserSections section) {
        // The tapped section becomes the current one in the shared fields before its tree is
        // requested.
        ConstantVars.sectionID = section.getSectionID();
        ConstantVars.sectionName = section.getSectionName();
        // The trail restarts with the tapped section as its only crumb, which is the root onResume
        // reloads from.
        ConstantVars.breadCrumList.clear();
        BreadCrum root = new BreadCrum();
        root.setSectionID(section.getSectionID());
        root.setSectionName(section.getSectionName());
        ConstantVars.breadCrumList.add(root);
        // The old crumb views are removed so only the new root's " / name " label shows.
        layoutBreadCrum.removeAllViews();
        TextView crumb = new TextView(this);
        crumb.setText(" / " + section.getSectionName() + " ");
        crumb.setTextSize(20);
        crumb.setTextColor(Color.WHITE);
        layoutBreadCrum.addView(crumb);
        loadTree(section.getSectionID());
    }

    private void loadTree(String sectionId) {
        GetUserSectionByIdRequest request = new GetUserSectionByIdRequest();
        request.setSectionID(sectionId);
        ConstantVars.serviceCalled = CommunicationConstants.GetUserSectionsDetailsServiceCalled;
        CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceGetUserSectionDetails, CommonFunctions.convertToJson(request));
    }

    BroadcastReceiver sectionsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showSections();
        }
    };

    BroadcastReceiver sectionDetailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Answers that arrive while the activity is finishing are dropped;
            // commitAllowingStateLoss lets the swap go through even after state has been saved.
            if (isFinishing()) return;
            lvWiki.setVisibility(View.GONE);
            wikiFrame.setVisibility(View.VISIBLE);
            // The fragment replaces the frame without a back stack entry, so Back from the first
            // level is handled by onBackPressed below.
            getSupportFragmentManager().beginTransaction().replace(R.id.wiki_framelayout, new FragmentWikiSection()).commitAllowingStateLoss();
        }
    };

    @Override
    public void onBackPressed() {
        // With no fragment back stack and the tree showing, Back returns to the section list and
        // clears the trail instead of leaving; otherwise super handles it, popping any back stack
        // entry first.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && wikiFrame.getVisibility() == View.VISIBLE) {
            wikiFrame.setVisibility(View.GONE);
            lvWiki.setVisibility(View.VISIBLE);
            layoutBreadCrum.removeAllViews();
            ConstantVars.breadCrumList.clear();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Both receivers are removed here; otherwise the app-wide manager keeps delivering to this
        // activity after it is gone.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(SMEAppController.getInstance());
        broadcasts.unregisterReceiver(sectionsReceiver);
        broadcasts.unregisterReceiver(sectionDetailReceiver);
        super.onDestroy();
    }
}
