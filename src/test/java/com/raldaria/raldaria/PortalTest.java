/*
 * Robolectric tests that drive the app's screens against a test server, plus one test that
 * exercises the portal list adapter on its own. The three server tests sign up an owner and seed
 * external members, portals and projects straight through PortalRoutes, using the business id the
 * app holds after sign-up. Each then reinstalls, logs in as the member and checks which portal tab
 * views are visible. Portals are given tab types as numbers, and the second test shows that
 * switching off Feed leaves types 2 and 3 stored, so type 1 is the Feed tab. Every wait allows up
 * to twenty seconds for server round trips.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.email;
import static com.raldaria.raldaria.AppSteps.signUp;
import static com.raldaria.raldaria.AppSteps.waitForScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.CreateRequestJob;
import com.norlanix.Activities.PortalViewActivity;
import com.norlanix.Activities.Team.ActivityAddTeamMembers;
import com.norlanix.Adapters.PortalListAdapter;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.DataModels.Team.PortalResponce;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.PortalRoutes;
import com.raldaria.standin.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** External members, client portals and their tabs, and a portal member's job request; against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    /**
     * Runs once before any test in the class, so every test reaches the server through the same
     * AppDriver setup.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    @Test
    public void anExternalMemberInvitedFromTheExternalPageShowsThereAndGetsThePortalTabs() throws Exception {
        Activity home = signUp(email(), "secret1", "Ann Lee", "Omega");
        // Page 2 is the External page of the Team tab.
        openTeamPage(home, 2);
        home.findViewById(R.id.buttonPopup).performClick();
        AppDriver.idle();
        // findViewById returns the first matching view in a depth-first search, so this clicks the
        // cartButton1 of the first child under the recycler.
        home.findViewById(R.id.informationRecycleView).findViewById(R.id.cartButton1).performClick();
        Activity invite = AppDriver.follow(home);
        assertTrue(invite instanceof ActivityAddTeamMembers);
        String invitee = email();
        ((EditText) invite.findViewById(R.id.etResetPasswordOld)).setText(invitee);
        ((EditText) invite.findViewById(R.id.titleEdittext)).setText("Client");
        ((Spinner) invite.findViewById(R.id.memberSpinner)).setSelection(2);
        // The invitee must be added to the list before the invite button is pressed, which sends
        // the whole list.
        invite.findViewById(R.id.addInviteeBtn).performClick();
        invite.findViewById(R.id.invideMembersBtn).performClick();
        // The invite screen finishing is taken as the sign that the invite was sent.
        AppDriver.waitUntil("the invite sent", invite::isFinishing, 20_000);
        // Control goes back to the home screen so that its External list can refresh and show the
        // invitee.
        AppDriver.returnFrom(invite);
        AppDriver.waitUntil("the invitee on the External page", () -> TeamJobsTest.cell(home, TeamTest.name(invitee)) != null, 20_000);
        // Reads the external member as the app stored it locally; the test expects the invitee to
        // be the first, and only, entry.
        TeamMemberModelResponse member = SMEAppController.getDBAdapter().getExternalMembers("4").get(0);
        assertEquals(invitee, member.getUserEmail());
        // The owner gives the new member a portal with the Feed and Task tabs; the invitee accepts.
        PortalRoutes.addPortal(CommonFunctions.GetBusinessId(), "Clients", List.of(member.getUserId()), 1, 2);
        PortalRoutes.acceptInvitation(invitee, "secret1");
        // A fresh install before logging in as the invitee means the screen is built for the
        // invitee's account and not from the owner's state.
        AppSteps.newInstall();
        AppSteps.logIn(invitee, "secret1");
        Activity portal = waitForScreen(BaseActivityNew.class);
        // Only tab types 1 and 2 are granted here; in the next test type 3 keeps fileView visible,
        // so fileView turning GONE shows the portal tabs were applied.
        AppDriver.waitUntil("the Files tab hidden", () -> portal.findViewById(R.id.fileView).getVisibility() == View.GONE, 20_000);
        assertEquals(View.VISIBLE, portal.findViewById(R.id.clientPortalTabs).getVisibility());
        // A portal member sees the portal tab bar in place of the regular main table layout.
        assertEquals(View.GONE, portal.findViewById(R.id.main_table_layout).getVisibility());
        assertEquals(View.VISIBLE, portal.findViewById(R.id.feedView).getVisibility());
        assertEquals(View.VISIBLE, portal.findViewById(R.id.projectView).getVisibility());
    }

    @Test
    public void aPortalTabTurnedOffInThePortalViewIsGoneFromTheMembersPortal() throws Exception {
        Activity home = signUp(email(), "secret1", "Bo Chen", "Sigma");
        String member = email();
        Store.Account m = PortalRoutes.addExternalMember(CommonFunctions.GetBusinessId(), "Cal Dunn", member, "secret1");
        // The portal starts with tab types 1, 2 and 3, so its Feed switch begins checked.
        String portalId = PortalRoutes.addPortal(CommonFunctions.GetBusinessId(), "Clients", List.of(m.id), 1, 2, 3);
        openTeamPage(home, 3);
        // Page 3 is the Portal page, and the portal's name is shown upper-cased there.
        AppDriver.waitUntil("the portal's cell", () -> TeamJobsTest.cell(home, "CLIENTS") != null, 20_000);
        TeamJobsTest.cell(home, "CLIENTS").performClick();
        Activity view = AppDriver.follow(home);
        assertTrue(view instanceof PortalViewActivity);
        AppDriver.waitUntil("the Feed switch", () -> TeamJobsTest.switchOf(view, "Feed") != null, 20_000);
        assertTrue(TeamJobsTest.switchOf(view, "Feed").isChecked());
        TeamJobsTest.switchOf(view, "Feed").setChecked(false);
        view.findViewById(R.id.update).performClick();
        // Unchecking Feed and pressing Update removes type 1, leaving [2, 3] on the server; the
        // wait polls until the stored list matches.
        AppDriver.waitUntil("the tabs stored", () -> PortalRoutes.tabTypes(portalId).equals(List.of(2, 3)), 20_000);
        AppSteps.newInstall();
        AppSteps.logIn(member, "secret1");
        Activity portal = waitForScreen(BaseActivityNew.class);
        // With type 1 gone, the member's Feed view is hidden while the Files view (type 3) stays
        // visible.
        AppDriver.waitUntil("the Feed tab hidden", () -> portal.findViewById(R.id.feedView).getVisibility() == View.GONE, 20_000);
        assertEquals(View.VISIBLE, portal.findViewById(R.id.fileView).getVisibility());
    }

    @Test
    public void anExternalMembersJobRequestIsATaskOfThePortalsProject() throws Exception {
        signUp(email(), "secret1", "Dee Ellis", "Tau");
        String member = email();
        Store.Account m = PortalRoutes.addExternalMember(CommonFunctions.GetBusinessId(), "Eli Ford", member, "secret1");
        // This portal is given tab type 6 only, and the project added next belongs to it.
        String portalId = PortalRoutes.addPortal(CommonFunctions.GetBusinessId(), "Clients", List.of(m.id), 6);
        int projectId = PortalRoutes.addProject(portalId, "Site work");
        AppSteps.newInstall();
        AppSteps.logIn(member, "secret1");
        Activity home = waitForScreen(BaseActivityNew.class);
        // The more view, then the change-portal button, then Next, lead from the home screen to
        // the job request screen.
        home.findViewById(R.id.moreView).performClick();
        AppDriver.idle();
        home.findViewById(R.id.btnChangePortal).performClick();
        AppDriver.idle();
        home.findViewById(R.id.buttonNext).performClick();
        Activity request = AppDriver.follow(home);
        assertTrue(request instanceof CreateRequestJob);
        Spinner projects = request.findViewById(R.id.typeSpinner);
        // The spinner's adapter loads asynchronously; exactly one entry is expected, the one
        // project added to the portal.
        AppDriver.waitUntil("the portal's projects", () -> projects.getAdapter() != null && projects.getAdapter().getCount() == 1, 20_000);
        assertEquals("Site work", projects.getSelectedItem());
        ((EditText) request.findViewById(R.id.name)).setText("Fix the gate");
        ((EditText) request.findViewById(R.id.description)).setText("It sticks");
        request.findViewById(R.id.btnOkTaskFilter).performClick();
        AppDriver.waitUntil("the request sent", request::isFinishing, 20_000);
        AppDriver.returnFrom(request);
        // After the request screen closes, the home list shows the request's name and description.
        AppDriver.waitUntil("the request in the list", () -> TeamJobsTest.cell(home, "Fix the gate") != null, 20_000);
        assertTrue(TeamJobsTest.cell(home, "It sticks") != null);
        // On the server the request became the project's only task.
        assertEquals(List.of("Fix the gate"), PortalRoutes.taskNames(projectId));
    }

    @Test
    public void aRecycledPortalRowShowsAndSwitchesToItsOwnPortal() {
        // Two portals are built so that a row made for the first can be reused for the second.
        ArrayList<PortalResponce> portals = new ArrayList<>();
        for (String name : List.of("Alpha", "Beta")) {
            PortalResponce portal = new PortalResponce();
            portal.setGroupId(name + "-id");
            portal.setGroupNameComplete(name);
            portals.add(portal);
        }
        PortalListAdapter adapter = new PortalListAdapter(Robolectric.buildActivity(Activity.class).setup().get(), portals);
        adapter.setOnItemInteraction(false);
        adapter.setOnItemInteraction(groupId -> { });
        // The row for position 1 is built by recycling the view made for position 0; the name must
        // rebind to "BETA" (upper-cased) and not stay "ALPHA".
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("BETA", ((TextView) row.findViewById(R.id.tvGroupName)).getText().toString());
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppDriver.idle();
        // The switch stores the recycled row's own group id, "Beta-id", as the client id.
        assertEquals("Beta-id", CommonPrefrences.getClientId());
    }

    /** Opens the Team tab's page (0 Team, 1 Group, 2 External, 3 Portal). */
    private static void openTeamPage(Activity home, int page) {
        // Clicking the Team button and idling lets the tab layout exist before a page is picked;
        // TabLayout.getTabAt returns null for an out-of-range page, so a bad index fails here.
        home.findViewById(R.id.IB_Team_Layout_new).performClick();
        AppDriver.idle();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(page).select();
        AppDriver.idle();
    }
}
