/*
 * Robolectric tests of team management: a member's access rights, deleting members and groups, a
 * member who joins while the Team tab is open, the profile photo upload and the task notification
 * settings. Most setup goes straight into the server's data through the route classes. The app is
 * then installed afresh and logged in again, so it loads that data as a real start would. Results
 * are checked on screen and in what the server stored. The helpers cell, clickCell and switchOf
 * search the whole view tree, gathered by views, for list rows and switches by their text.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.email;
import static com.raldaria.raldaria.AppSteps.signUp;
import static com.raldaria.raldaria.AppSteps.waitForScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.norlanix.Activities.ActivityProfile;
import com.norlanix.Activities.ActivityTeamMemberProfile;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.raldaria.standin.AccessRoutes;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.ChatRoutes;
import com.raldaria.standin.NotificationRoutes;
import com.raldaria.standin.ProfileRoutes;
import com.raldaria.standin.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The team's further jobs: access rights, external members and portals, deleting, the profile
 * photo, task notification settings, businesses and locations; against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    @Test
    public void turningOffAMembersChatRightHidesTheirChatTab() throws Exception {
        String member = email();
        // The member's account is kept for its id, which the server-side right is checked against.
        Store.Account m = teamWithMember("Ivy Owens", "Kappa", "Mia Ray", member);
        Activity home = waitForScreen(BaseActivityNew.class);
        home.findViewById(R.id.IB_Team_Layout_new).performClick();
        AppDriver.waitUntil("the member's cell", () -> cell(home, "Mia Ray") != null, 20_000);
        clickCell(home, "Mia Ray");
        Activity profile = AppDriver.follow(home);
        assertTrue(profile instanceof ActivityTeamMemberProfile);
        AppDriver.waitUntil("the Chat switch", () -> switchOf(profile, "Chat") != null, 20_000);
        // Turning the Chat switch off is checked on the server first: the business's "AccessChat"
        // right for the member must read false.
        switchOf(profile, "Chat").setChecked(false);
        String businessId = CommonFunctions.GetBusinessId();
        AppDriver.waitUntil("the stored right", () -> !AccessRoutes.right(businessId, m.id, "AccessChat"), 20_000);
        // A new install followed by the member's login shows the member's own main screen. Chat is
        // hidden there, while Tasks stays visible.
        AppSteps.newInstall();
        AppSteps.logIn(member, "secret1");
        Activity memberHome = waitForScreen(BaseActivityNew.class);
        AppDriver.waitUntil("the Chat tab hidden",
                () -> memberHome.findViewById(R.id.IB_chatButton_layout_new).getVisibility() == View.GONE, 20_000);
        assertEquals(View.VISIBLE, memberHome.findViewById(R.id.IB_Tasks_layout_new).getVisibility());
    }

    @Test
    public void deletingAMemberTakesThemOffTheTeamTab() throws Exception {
        teamWithMember("Hal Ames", "Lambda", "Nia Ross", email());
        Activity home = waitForScreen(BaseActivityNew.class);
        home.findViewById(R.id.IB_Team_Layout_new).performClick();
        AppDriver.waitUntil("the member's cell", () -> cell(home, "Nia Ross") != null, 20_000);
        clickCell(home, "Nia Ross");
        Activity profile = AppDriver.follow(home);
        profile.findViewById(R.id.delete_team_member).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the profile closed", profile::isFinishing, 20_000);
        AppDriver.waitUntil("the member gone from the Team tab", () -> cell(home, "Nia Ross") == null, 20_000);
        assertTrue(cell(home, "Hal Ames") != null);
    }

    @Test
    public void aMemberWhoJoinedAfterTheTeamTabOpenedOpensFromTheirCell() throws Exception {
        teamWithMember("Hal Ames", "Nu", "Nia Ross", email());
        Activity home = waitForScreen(BaseActivityNew.class);
        home.findViewById(R.id.IB_Team_Layout_new).performClick();
        AppDriver.waitUntil("the member's cell", () -> cell(home, "Nia Ross") != null, 20_000);
        // The member is added on the server after the Team tab has already loaded. Only the pull
        // to refresh below makes the app list them.
        Store.Account olu = AccessRoutes.addMember(CommonFunctions.GetBusinessId(), "Olu Park", email(), "secret1");
        ChatJobsTest.pull(home.findViewById(R.id.teamSwiprRefreshLayout));
        AppDriver.waitUntil("the new member's cell", () -> cell(home, "Olu Park") != null, 20_000);
        clickCell(home, "Olu Park");
        assertTrue(AppDriver.follow(home) instanceof ActivityTeamMemberProfile);
        // Opening the new cell records that member's id as the clicked user, so the profile shows
        // the new member and not another.
        assertEquals(olu.id, ConstantVars.clickedUserId);
    }

    @Test
    public void deletingAGroupTakesItOffTheGroupPage() throws Exception {
        teamWithMember("Kim Bell", "Mu", "Oli Pratt", email(), "Movers");
        Activity home = waitForScreen(BaseActivityNew.class);
        home.findViewById(R.id.IB_Team_Layout_new).performClick();
        AppDriver.idle();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppDriver.waitUntil("the group's cell", () -> cell(home, "MOVERS") != null, 20_000);
        // The group's name shows below its Delete button, not under it.
        View movers = cell(home, "MOVERS");
        // The group name's container must start at or below the bottom of the Delete button.
        assertTrue(((View) movers.findViewById(R.id.tvGroupName).getParent()).getTop() >= movers.findViewById(R.id.delete_group).getBottom());
        // A group's row offers no portal link, which nothing handles.
        assertFalse(movers.findViewById(R.id.gotoClientPortal_tv).isShown());
        cell(home, "MOVERS").findViewById(R.id.delete_group).performClick();
        AppDriver.waitUntil("the group gone from the Group page", () -> cell(home, "MOVERS") == null, 20_000);
        assertTrue(cell(home, "MU") != null);
    }

    @Test
    public void pickingAProfilePhotoUploadsItAndTheProfileShowsIt() throws Exception {
        String email = email();
        Activity settings = openSettings(signUp(email, "secret1", "Pat Quinn", "Nu"));
        AppSteps.clickText(settings, "View profile");
        Activity profile = AppDriver.follow(settings);
        assertTrue(profile instanceof ActivityProfile);
        profile.findViewById(R.id.edit_picture_ImageView).performClick();
        // The storage permission is granted before "Choose from gallery" is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnChooseFromGallery).performClick();
        // The gallery intent the app started for a result is answered with a 40 × 30 JPEG written
        // to a temporary file and returned as a file URI with RESULT_OK.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        File photo = File.createTempFile("portrait", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Once the server has a non-empty URL for the picture, the local database and the picture
        // view must both hold that same URL, and fetching it must return bytes.
        AppDriver.waitUntil("the server's copy of the URL", () -> !ProfileRoutes.profilePicture(email).isEmpty(), 20_000);
        String url = ProfileRoutes.profilePicture(email);
        assertEquals(url, SMEAppController.getDBAdapter().getUserDetails().getProfilePicture());
        // The picture view loads the URL it was given.
        assertEquals(url, AppSteps.imageUrl(profile.findViewById(R.id.picture_ImageView)));
        try (InputStream served = new URL(url).openStream()) {
            assertTrue(served.readAllBytes().length > 0);
        }
    }

    @Test
    public void aTaskNotificationTurnedOffStaysOffWhenTheScreenReopens() {
        Activity settings = openSettings(signUp(email(), "secret1", "Pat Quinn", "Xi"));
        AppSteps.clickText(settings, "Task notifications");
        AppDriver.waitUntil("the settings", () -> cell(settings, "New Task Created") != null, 20_000);
        // A switch has the row's width, room for its label beside the toggle.
        View mobile = cell(settings, "New Task Created").findViewById(R.id.mobile);
        // The mobile switch has exactly its parent's width.
        assertEquals(((View) mobile.getParent()).getWidth(), mobile.getWidth());
        ((CompoundButton) cell(settings, "New Task Created").findViewById(R.id.email)).setChecked(false);
        AppDriver.waitUntil("the settings saved",
                () -> NotificationRoutes.saved(CommonFunctions.GetBusinessId(), CommonFunctions.getUserId()), 20_000);
        ((AppCompatActivity) settings).getSupportFragmentManager().popBackStack();
        AppDriver.idle();
        AppSteps.clickText(settings, "Task notifications");
        AppDriver.waitUntil("the settings again", () -> cell(settings, "New Task Created") != null, 20_000);
        assertFalse(((CompoundButton) cell(settings, "New Task Created").findViewById(R.id.email)).isChecked());
        assertTrue(((CompoundButton) cell(settings, "New Task Created").findViewById(R.id.chat)).isChecked());
    }

    /** Opens Settings from the main screen's More tab. */
    private static Activity openSettings(Activity home) {
        home.findViewById(R.id.IB_More_layout_new).performClick();
        AppDriver.idle();
        home.findViewById(R.id.settings_button).performClick();
        return AppDriver.follow(home);
    }

    /**
     * Signs the owner up, adds the member (who logs in with "secret1") and a group of both to the
     * team in the server's data (and the further groups, of the owner alone), and logs the owner in again on a new install.
     */
    private static Store.Account teamWithMember(String owner, String team, String name, String email, String... groups) throws Exception {
        // The owner gets an address of its own, separate from the member's.
        String ownerEmail = email();
        signUp(ownerEmail, "secret1", owner, team);
        String businessId = CommonFunctions.GetBusinessId();
        Store.Account m = AccessRoutes.addMember(businessId, name, email, "secret1");
        // The group named after the team holds the owner and the member. The further groups hold
        // the owner alone.
        ChatRoutes.addGroup(businessId, team, CommonFunctions.getUserId(), List.of(CommonFunctions.getUserId(), m.id));
        for (String group : groups) {
            ChatRoutes.addGroup(businessId, group, CommonFunctions.getUserId(), List.of(CommonFunctions.getUserId()));
        }
        // Installing afresh and logging in again makes the app load the team that was just built
        // on the server.
        AppSteps.newInstall();
        AppSteps.logIn(ownerEmail, "secret1");
        return m;
    }

    /** The shown cell (or row) of an adapter view under the activity whose texts hold the text. */
    static View cell(Activity activity, String text) {
        // Gathers every view under the window, then checks the children of each shown AdapterView.
        // Texts are trimmed and compared exactly, and the first matching child wins. Only the rows
        // currently laid out count, so a row outside the list's drawn children gives null.
        List<View> all = new ArrayList<>();
        views(activity.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof AdapterView && v.isShown()) {
                AdapterView<?> list = (AdapterView<?>) v;
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (AppSteps.textsUnder(list.getChildAt(i)).stream().anyMatch(t -> t.trim().equals(text))) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    static void clickCell(Activity activity, String text) {
        View cell = cell(activity, text);
        // cell returns a direct child of the list, so its parent is the AdapterView. The click
        // then goes through the list with the row's position and item id, as a tap would.
        AdapterView<?> list = (AdapterView<?>) cell.getParent();
        int position = list.getPositionForView(cell);
        list.performItemClick(cell, position, list.getItemIdAtPosition(position));
        AppDriver.idle();
    }

    /** The switch in the row that shows the label. */
    static CompoundButton switchOf(Activity activity, String label) {
        List<View> all = new ArrayList<>();
        views(activity.getWindow().getDecorView(), all);
        for (View v : all) {
            // A CompoundButton is itself a TextView, so it is skipped as a label. For each label
            // with the text, the label's parent is searched for a switch, and the first label with
            // one wins.
            if (v instanceof TextView && !(v instanceof CompoundButton) && label.equals(((TextView) v).getText().toString())) {
                CompoundButton s = AppDriver.find((View) v.getParent(), CompoundButton.class);
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    static void views(View v, List<View> into) {
        // Adds the view before its children, so the list is in depth-first tree order.
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }
}
