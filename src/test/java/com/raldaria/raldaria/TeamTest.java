/*
 * Each test signs up its own account through AppSteps, taps views on the home screen and on each
 * activity that a tap starts (found with AppDriver.follow), then checks what the app stored
 * through its database adapter, the toasts it showed or the text on screen. Server replies arrive
 * asynchronously, so checks poll with AppDriver.waitUntil and fail after 10 000 ms. The invite
 * flow is shared by several tests. It first waits until the app's live-updates connection has
 * joined the business group, so the server's notice of the team change can reach the app and make
 * it reload its team.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.email;
import static com.raldaria.raldaria.AppSteps.signUp;
import static com.raldaria.raldaria.AppSteps.waitForScreen;

import static com.raldaria.raldaria.AppSteps.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.norlanix.Activities.ActivityProfile;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Team.ActivityAddTeamMembers;
import com.norlanix.Activities.Team.CreateNewGroupActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.ChatRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The team, group, profile and settings jobs, from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, before any test signs up, so every test talks to the same
        // server.
        AppDriver.serverUrl();
    }

    @Test
    public void invitingAMemberAddsThemToTheTeam() {
        Activity home = signUp(email(), "secret1", "Ann Lee", "Alpha");
        // A first try, cancelled: two members added, the second edited after the first is deleted.
        clickText(home, "Invite Team");
        // follow returns the activity that the tap on home started, here the invite form.
        Activity cancelled = AppDriver.follow(home);
        addInvitee(cancelled, email());
        addInvitee(cancelled, email());
        ViewGroup rows = cancelled.findViewById(R.id.addTeamMemberLayout);
        // The test expects these steps to leave one row. Editing row 1 takes it off the list,
        // deleting row 0 empties the list, and adding the edited email gives a single row: 2 → 1 →
        // 0 → 1.
        rows.getChildAt(1).findViewById(R.id.btnEditGroupSelected).performClick();
        rows.getChildAt(0).findViewById(R.id.btnDeleteShareGroupSelected).performClick();
        String edited = email();
        addInvitee(cancelled, edited);
        assertEquals(1, rows.getChildCount());
        assertEquals(edited, ((TextView) rows.getChildAt(0).findViewById(R.id.tvSelectGroupName)).getText().toString());
        // Cancelling throws the list away, so the assertion below finds that neither the edited
        // email nor the two others joined the team.
        cancelled.findViewById(R.id.toolbarCancel).performClick();
        AppDriver.returnFrom(cancelled);
        String invitee = email();
        invite(home, invitee);
        // The server tells the team's connections, and the app reloads its team.
        AppDriver.waitUntil("the invitee in the team", () -> teamEmails().contains(invitee), 10_000);
        assertFalse(teamEmails().contains(edited));
        // The test expects two members, the account's own user and the one invitee; nothing from
        // the cancelled form adds to the count.
        assertEquals(2, SMEAppController.getDBAdapter().getAllTeamMembers().size());
    }

    @Test
    public void creatingAGroupWithAPickedMemberStoresItWithBoth() {
        Activity home = signUp(email(), "secret2", "Bo Chen", "Beta");
        String invitee = email();
        invite(home, invitee);
        AppDriver.waitUntil("the invitee in the team", () -> teamEmails().contains(invitee), 10_000);
        AppDriver.settle();
        // Settling and then reopening the app gives a home screen built after the invitee was
        // stored, and the group screen it opens picks from that team.
        home = relaunch();
        AppDriver.settle();
        clickText(home, "Create Group");
        Activity create = AppDriver.follow(home);
        assertTrue(create instanceof CreateNewGroupActivity);
        ((EditText) create.findViewById(R.id.et_GroupTitle)).setText("Builders");
        ((EditText) create.findViewById(R.id.et_groupDescription)).setText("They build");
        // textAdd is tapped twice: once before any member is picked and once after clickItem. The
        // test waits for the screen to finish only after the second tap.
        create.findViewById(R.id.textAdd).performClick();
        AppDriver.idle();
        // An invitee who has set no name shows under the part of the email before the @ (see
        // name).
        clickItem(create.findViewById(R.id.gridView_groupmembers), R.id.tvGroupName, name(invitee));
        create.findViewById(R.id.textAdd).performClick();
        AppDriver.waitUntil("the group created", create::isFinishing, 10_000);
        // The expected text must match the app's toast exactly, spelling included.
        assertEquals("Sucessfuly group created", ShadowToast.getTextOfLatestToast());
        // What the server answered is stored: the group, with its creator and the picked member.
        Groups group = SMEAppController.getDBAdapter().getGroups().stream()
                .filter(g -> "Builders".equals(g.getGroupName())).findFirst().get();
        // Two members: the creator and the picked invitee.
        assertEquals(2, SMEAppController.getDBAdapter().getGroupsMember(group.getGroupId()).size());
    }

    /** Taps the grid's cell whose text view (by id) shows the text. */
    static void clickItem(GridView grid, int textId, String text) {
        // Only laid-out children are searched, and i is used as the adapter position. This holds
        // only while the grid shows its items from the first one; a scrolled-off cell is never
        // found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text.equals(((TextView) grid.getChildAt(i).findViewById(textId)).getText().toString())) {
                // performItemClick calls the grid's OnItemClickListener as a real tap would, with
                // the view, its position and its item id.
                grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
                AppDriver.idle();
                return;
            }
        }
        // Reached when no visible cell's text equals the wanted text.
        throw new AssertionError("No cell " + text);
    }

    /** The name an invited email gets until its owner sets one: the part before the @. */
    static String name(String email) {
        // Cuts at the first '@'. A string with no '@' makes indexOf return -1, and substring then
        // throws StringIndexOutOfBoundsException.
        return email.substring(0, email.indexOf('@'));
    }

    @Test
    public void editingTheCellNumberInTheProfileStoresIt() {
        Activity home = signUp(email(), "secret3", "Cy Diaz", "Gamma");
        openSettings(home);
        clickText(home, "View profile");
        Activity profile = AppDriver.follow(home);
        // The failure message lists home's texts, showing what screen the tap left behind.
        assertTrue(profile + " " + AppDriver.texts(home), profile instanceof ActivityProfile);
        // Joining before the edit lets the team update that the server sends afterwards reach this
        // app.
        liveUpdatesJoined();
        profile.findViewById(R.id.number_layout).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_txt_profile)).setText("555 0101");
        edit.findViewById(R.id.btnUpdateProfile).performClick();
        // Three stages are checked in turn: the local copy of the user, the text on the profile
        // screen, and the team the server sends back.
        AppDriver.waitUntil("the stored number",
                () -> "555 0101".equals(SMEAppController.getDBAdapter().getUserDetails().getCellNumber()), 10_000);
        AppDriver.waitUntil("the number in the profile", () -> AppDriver.texts(profile).contains("555 0101"), 10_000);
        // The server kept it: the team it sends back holds the number.
        AppDriver.waitUntil("the team reloaded", () -> {
            for (TeamMemberModelResponse m : SMEAppController.getDBAdapter().getAllTeamMembers()) {
                if ("555 0101".equals(m.getCellNumber())) {
                    return true;
                }
            }
            return false;
        }, 10_000);
    }

    @Test
    public void changingThePasswordInSettingsLetsTheNewOneLogIn() {
        String email = email();
        Activity home = signUp(email, "secret4", "Di Evans", "Delta");
        openSettings(home);
        clickText(home, "Reset password");
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.etResetPasswordOld)).setText("secret4");
        ((EditText) reset.findViewById(R.id.etResetPasswordNew)).setText("secret44");
        // The count is taken before the tap, so the wait below only passes on a toast shown after
        // it, not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        reset.findViewById(R.id.btnOkProjectEdit).performClick();
        AppDriver.waitUntil("the toast", () -> ShadowToast.shownToastCount() > toasts, 10_000);
        assertEquals("Successfully Changed", ShadowToast.getTextOfLatestToast());
        // Logging in again from a fresh install with the new password shows the server, and not
        // only the device, holds the change.
        AppSteps.newInstall();
        AppSteps.logIn(email, "secret44");
        waitForScreen(BaseActivityNew.class);
    }

    @Test
    public void pickingAThemeColourStoresItAndTicksTheTile() {
        Activity home = signUp(email(), "secret5", "Ed Fox", "Epsilon");
        openSettings(home);
        home.findViewById(R.id.color9).performClick();
        // Tapping tile 9 stores position 9; the tick of tile 9 shows and tile 1's stays hidden.
        assertEquals(9, CommonFunctions.getColorPosition());
        assertTrue(home.findViewById(R.id.checkbox9).isShown());
        assertTrue(!home.findViewById(R.id.checkbox1).isShown());
    }

    /** Waits until the app's live-updates connection has joined its team's group, which the team's changes reach. */
    static void liveUpdatesJoined() {
        // A connection counts as joined by its connection id and the group name "business:"
        // followed by the business id.
        AppDriver.waitUntil("the team's live updates", () -> ChatRoutes.joined(
                SMEAppController.getInstance().getHubConnectionLive().getConnectionId(), "business:" + CommonFunctions.GetBusinessId()), 10_000);
    }

    /** Invites the email from the dashboard's Team card. */
    static void invite(Activity home, String email) {
        liveUpdatesJoined();
        clickText(home, "Invite Team");
        Activity invite = AppDriver.follow(home);
        assertTrue(invite instanceof ActivityAddTeamMembers);
        addInvitee(invite, email);
        assertTrue(AppDriver.texts(invite).contains(email));
        // The invite is taken as sent once the screen finishes; waitUntil fails after 10 000 ms
        // otherwise.
        invite.findViewById(R.id.invideMembersBtn).performClick();
        AppDriver.waitUntil("the invite sent", invite::isFinishing, 10_000);
    }

    /** Types the email (and a title) into the invite form and adds it to the list. */
    static void addInvitee(Activity invite, String email) {
        ((EditText) invite.findViewById(R.id.etResetPasswordOld)).setText(email);
        ((EditText) invite.findViewById(R.id.titleEdittext)).setText("Builder");
        // idle lets the work the click posted run before the caller reads the list.
        invite.findViewById(R.id.addInviteeBtn).performClick();
        AppDriver.idle();
    }

    /**
     * Reads the stored team on every call, so a waitUntil that polls it sees newly reloaded
     * members.
     */
    static List<String> teamEmails() {
        List<String> emails = new ArrayList<>();
        for (TeamMemberModelResponse m : SMEAppController.getDBAdapter().getAllTeamMembers()) {
            emails.add(m.getUserEmail());
        }
        return emails;
    }

    /** Opens the app again (the earlier screens closed), as from the home screen. */
    static Activity relaunch() {
        AppDriver.closeAll();
        Activity home = AppDriver.launch();
        // launch may return a screen other than home, or one already finishing on its way
        // elsewhere. In either case the method waits for BaseActivityNew to appear.
        return home instanceof BaseActivityNew && !home.isFinishing() ? home : waitForScreen(BaseActivityNew.class);
    }

    static void openSettings(Activity home) {
        // idle runs the click's posted work, so the settings views are in place before the caller
        // taps them.
        home.findViewById(R.id.moreView).performClick();
        AppDriver.idle();
    }

}
