/*
 * Robolectric tests that drive the app's screens against a server set up once through
 * AppDriver.serverUrl(). They change the server's data directly through AccountJobRoutes and
 * ChatRoutes. Every test starts from mainScreen, which signs up, adds members, reinstalls and logs
 * in until the main screen shows. Each test then clicks views, uses AppDriver.waitUntil to wait up
 * to 20_000 for a condition, and checks texts, dialogs, preferences and the member list read from
 * SMEAppController's database. The test that raises the store version puts it back in a finally
 * block.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.email;
import static com.raldaria.raldaria.AppSteps.signUp;
import static com.raldaria.raldaria.AppSteps.waitForScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.LoginActivity;
import com.norlanix.Commons.CartPreferences;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Fragments.FragmentChat;
import com.norlanix.Fragments.Task_Section.FragmentTaskDetail;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.services.FirebaseMesssagingService;
import com.raldaria.standin.AccountJobRoutes;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.ChatRoutes;
import com.raldaria.standin.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Log out, change team and the plan gate, push notifications, the update prompt, live updates, tips and the More tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Every account these tests sign up with uses this password, and the log-out test checks its
     * stored hash.
     */
    private static final String PASSWORD = "secret1";

    /**
     * Runs once, before any test of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    /**
     * Logs out from settings, checks that the token and AppTurn are cleared, then logs in again
     * with the same account.
     */
    @Test
    public void logOutReturnsToLogInAndLogsInAgain() {
        String email = email();
        Activity home = mainScreen(email, "Ann Lee", "Crew");
        openSettings(home);
        home.findViewById(R.id.btnSettingsLogout).performClick();
        Activity login = waitForScreen(LoginActivity.class);
        assertEquals("", CommonFunctions.GetAppToken());
        // AppTurn is read with 0 as the default, so a removed key passes as well as a stored 0.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(login)
                .getInt(login.getString(R.string.AppTurn), 0));
        AppSteps.typeLogin(login, email, PASSWORD);
        waitForScreen(BaseActivityNew.class);
        // Only the first word of the full name given at sign-up is expected back as the first
        // name.
        assertEquals("Ann", SMEAppController.getDBAdapter().getUserDetails().getFirstName());
        // The last login is kept with the password's hash, not the password.
        assertEquals(CommonFunctions.getHash(PASSWORD).toLowerCase(), PreferenceManager.getDefaultSharedPreferences(login)
                .getString(login.getString(R.string.LastLoginPassword), ""));
    }

    /**
     * The user is in their own team and in a second team whose plan is marked expired on the
     * server. After a new install, the login must show a picker in which the expired team can be
     * chosen.
     */
    @Test
    public void anExpiredTeamIsRefusedAtLogIn() {
        String email = email();
        mainScreen(email, "Bo Chen", "Delta");
        Store.Business lapsed = otherTeam("Lapsed", "Oz Owner");
        AccountJobRoutes.setPlanExpired(lapsed.id, true);
        AppSteps.newInstall();
        AppSteps.logIn(email, PASSWORD);
        // null is passed because no earlier picker is open that must be skipped.
        Dialog picker = teamPicker(null);
        // Each team's row shows its member count beside "Members:".
        AppDriver.idle();
        // getChildAt returns only rows the list has laid out, which is why the idle comes first. A
        // width above 0 means the count view took up room.
        assertTrue(((ListView) picker.findViewById(R.id.gridView_selectBusiness)).getChildAt(0).findViewById(R.id.tv_totalteamMembers).getWidth() > 0);
        pickTeam(picker, "Lapsed");
        planExpiredAlert();
        // AppDriver.nextScreen() must give null, meaning picking the expired team started no
        // screen.
        assertNull(AppDriver.nextScreen());
    }

    /**
     * Sets up three teams: the user's own, an expired one and an open one. The user logs into the
     * own team, then uses Change team in settings.
     */
    @Test
    public void changeTeamRefusesAnExpiredTeamAndSwitchesToAnother() {
        String email = email();
        Activity home = mainScreen(email, "Cy Diaz", "Echo");
        // Only the expired team's id is needed, so its Business object is not kept.
        AccountJobRoutes.setPlanExpired(otherTeam("Lapsed", "Oz Owner").id, true);
        Store.Business open = otherTeam("Open", "Pia Park");
        AppSteps.newInstall();
        AppSteps.logIn(email, PASSWORD);
        pickTeam(teamPicker(null), "Echo");
        home = waitForScreen(BaseActivityNew.class);
        openSettings(home);
        // Captured before Change team is clicked, so teamPicker waits for a picker other than the
        // one left over from the login.
        Dialog loginPicker = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.btnChangeTeam).performClick();
        Dialog picker = teamPicker(loginPicker);
        // The current team's row carries its mark.
        AppDriver.idle();
        View echo = AppSteps.holding(AppSteps.withText(picker.getWindow().getDecorView(), "Echo"), R.id.bussiness_groupselected);
        assertTrue(echo.findViewById(R.id.bussiness_groupselected).isShown());
        pickTeam(picker, "Lapsed");
        // cancel closes the alert. The same picker is used for the next pick, so it must still be
        // open underneath.
        planExpiredAlert().cancel();
        // The expired team's owner is missing from the local member list, so the refused pick did
        // not load that team's members.
        assertFalse(teamNames().contains("Oz Owner"));
        pickTeam(picker, "Open");
        // The switch shows when the open team's owner appears among the local members. Only then
        // is the business id compared.
        AppDriver.waitUntil("the team Open", () -> teamNames().contains("Pia Park"), 20_000);
        assertEquals(open.id, CommonFunctions.GetBusinessId());
    }

    /**
     * With a single team, pressing Change team and then going Back from settings must leave the
     * stored business id unchanged.
     */
    @Test
    public void changeTeamWithOneTeamLogsInAgainAfterSettingsIsLeft() {
        Activity home = mainScreen(email(), "Jo King", "Iota");
        String team = CommonFunctions.GetBusinessId();
        openSettings(home);
        home.findViewById(R.id.btnChangeTeam).performClick();
        home.onBackPressed();
        // AppDriver.settle runs before the id is read, so work started by going back has had its
        // turn.
        AppDriver.settle();
        assertEquals(team, CommonFunctions.GetBusinessId());
    }

    /**
     * A chat push naming another member of the team must, once its notification is tapped, open
     * the chat with that member.
     */
    @Test
    public void aChatPushOpensThatChat() {
        Activity home = mainScreen(email(), "Di Evans", "Fox", "Bo Two");
        String associateId = null;
        // Scans every stored member and keeps the associate id of the one with that full name. It
        // stays null if no member matches.
        for (TeamMemberModelResponse m : SMEAppController.getDBAdapter().getAllTeamMembers()) {
            associateId = "Bo Two".equals(m.getUserNameComplete()) ? m.getAssociateId() : associateId;
        }
        // The push carries action 250, the member's associate id and an empty additional id. Its
        // notification must show the sender's name and the message.
        Activity opened = openPush(push("250", associateId, "", "Bo Two", "Are you there?"), "Bo Two", "Are you there?");
        AppDriver.waitUntil("the chat with Bo", () -> fragment(opened, FragmentChat.class) != null, 20_000);
        // The chat screen shows only the member's first name.
        assertTrue(AppDriver.texts(opened).contains("Bo"));
    }

    /**
     * A project and a task are created on the server as the signed-in user. A push naming that
     * task must then open its detail.
     */
    @Test
    public void aTaskPushOpensThatTask() throws IOException {
        mainScreen(email(), "Ed Fox", "Gamma");
        // The reply is read as JSON, and its createProject object holds the new projectId.
        JsonObject project = post("Task/CreateNewProject", "projectName=Dock&projectLevel=1").getAsJsonObject("createProject");
        String projectId = project.get("projectId").getAsString();
        // URLEncoder turns spaces into plus signs, so the name goes as Paint+the+rails and decodes
        // back to the original.
        String taskId = post("Services/CreateTask", "projectId=" + projectId + "&taskName=" + URLEncoder.encode("Paint the rails", "UTF-8"))
                .getAsJsonObject("createTask").get("taskId").getAsString();
        // Action 400 carries the task id as action_Id and the project id as the additional id.
        Activity opened = openPush(push("400", taskId, projectId, "Task assigned", "Paint the rails"), "Task assigned", "Paint the rails");
        // The wait ends only when the detail fragment is visible and the task's name is on screen.
        AppDriver.waitUntil("the task's detail", () -> fragment(opened, FragmentTaskDetail.class) != null
                && AppDriver.texts(opened).contains("Paint the rails"), 20_000);
    }

    @Test
    public void aNewerVersionOnTheStoreShowsTheUpdatePrompt() {
        // The server's current store version is saved so the finally block can restore it, whether
        // or not the wait succeeds.
        String installed = AccountJobRoutes.storeVersion();
        AccountJobRoutes.setStoreVersion("99.0.0");
        try {
            mainScreen(email(), "Flo Gray", "Zeta");
            // The update prompt is recognised as a showing dialog that contains R.id.updateApp.
            AppDriver.waitUntil("the update prompt", () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.updateApp) != null;
            }, 20_000);
        } finally {
            // Restoring the version here keeps the raised value from reaching later tests.
            AccountJobRoutes.setStoreVersion(installed);
        }
    }

    /**
     * Another member renames themself through the server with their own token, and the new name
     * must reach this user's member list.
     */
    @Test
    public void anotherMembersRenameReachesTheTeamList() throws IOException {
        mainScreen(email(), "Gus Hale", "Eta", "Hal Ives");
        Store.Account hal = account("Hal Ives");
        // Live updates are joined before the rename is sent, so the app is already listening when
        // the change happens.
        TeamTest.liveUpdatesJoined();
        AppSteps.send("POST", "Services/UpdateUserDetails", hal.token, "application/json", "{\"firstName\":\"Hal\",\"lastName\":\"Irving\"}");
        AppDriver.waitUntil("the new name in the team", () -> teamNames().contains("Hal Irving"), 20_000);
        // The old name must be gone too, showing the member was renamed rather than added a second
        // time.
        assertFalse(teamNames().contains("Hal Ives"));
    }

    /**
     * The chat tips show on the first chat click after login. Dismissing them is stored, so after
     * a relaunch the chat click shows no tips.
     */
    @Test
    public void tipsShowAfterTheFirstLogInAndADismissedOneStaysAway() {
        Activity home = mainScreen(email(), "Ida Jones", "Theta");
        home.findViewById(R.id.IB_chatButton_layout_new).performClick();
        // R.id.cart is the tips view, and it must become visible within the wait.
        AppDriver.waitUntil("the chat tips", () -> home.findViewById(R.id.cart).isShown(), 20_000);
        home.findViewById(R.id.cancel).performClick();
        AppDriver.idle();
        assertFalse(home.findViewById(R.id.cart).isShown());
        // Dismissing sets the chat pop-up preference to false, and that preference stays set for
        // the relaunch below.
        assertFalse(CartPreferences.GetChatPopUp());

        Activity next = TeamTest.relaunch();
        next.findViewById(R.id.IB_chatButton_layout_new).performClick();
        AppDriver.idle();
        assertFalse(next.findViewById(R.id.cart).isShown());
    }

    /**
     * Opens each of the six More entries in turn from the main screen and checks that its screen
     * shows the expected text.
     */
    @Test
    public void eachEntryOfTheMoreMenuOpensItsScreen() throws IOException {
        Activity home = mainScreen(email(), "Jo King", "Iota");
        // Creates a Docs section so the Docs screen has one to show. It is expected below in
        // capitals, as HANDBOOK.
        post("Wiki/AddThisSection", "SectionName=Handbook");
        // The grid's Feed, Docs, Team and Tasks, then the profile and settings buttons, each from the More tab;
        // what each screen shows: the feed's title, a section of the Docs, the Team page's tabs, the dashboard's tasks, the profile, the settings.
        List<String> shows = List.of("Feed", "HANDBOOK", "External", "My Tasks", "About me", "Change team");
        for (int entry = 0; entry < 6; entry++) {
            // Each round starts by opening the More tab, because the check below needs the menu
            // gone once an entry is chosen.
            home.findViewById(R.id.IB_More_layout_new).performClick();
            AppDriver.idle();
            // Entries 0 to 3 are clicked as grid items, with position and id both equal to the
            // entry. Entries 4 and 5 are the profile and settings buttons.
            if (entry < 4) {
                ((GridView) home.findViewById(R.id.menuGridLayout)).performItemClick(null, entry, entry);
            } else {
                home.findViewById(entry == 4 ? R.id.profile_button : R.id.settings_button).performClick();
            }
            // follow can give back home itself, and in that case the back step below does nothing.
            Activity screen = AppDriver.follow(home);
            AppDriver.settle();
            List<String> texts = AppDriver.texts(screen);
            // The menu (its Docs entry) is gone and the entry's screen shows.
            assertTrue(entry + " " + texts, !texts.contains("Docs") && texts.contains(shows.get(entry)));
            // Back to the main screen: the Docs, Team and Tasks entries closed it, the others go back to it.
            if (home.isDestroyed()) {
                // A destroyed main screen is replaced by a fresh launch before the next round.
                home = TeamTest.relaunch();
            } else if (screen != home) {
                // Any other screen is left with Back, and returnFrom gives the main screen for the
                // next round.
                screen.onBackPressed();
                home = AppDriver.returnFrom(screen);
            }
        }
    }

    /**
     * Signs up, adds the given members to the new team through the server's data, and logs in
     * again on a new install: the main screen opens.
     */
    private static Activity mainScreen(String email, String name, String team, String... members) {
        // Sign-up creates the account and its team, so the business id read next is that new
        // team's.
        signUp(email, PASSWORD, name, team);
        String businessId = CommonFunctions.GetBusinessId();
        for (String member : members) {
            // Each member gets a new account with its own email and joins this team through
            // ChatRoutes.
            ChatRoutes.join(businessId, ChatRoutes.addAccount(member, email()));
        }
        AppSteps.newInstall();
        AppSteps.logIn(email, PASSWORD);
        return waitForScreen(BaseActivityNew.class);
    }

    /** Another owner's team (with a group), which the signed-in user has joined. */
    private static Store.Business otherTeam(String name, String owner) {
        // The signed-in user's server account is looked up by the user id the app stores.
        Store.Account me = AccountJobRoutes.account(CommonFunctions.getUserId());
        // The account's current team is saved here and put back after the join, so the user stays
        // in the team they were signed into.
        String current = me.currentBusinessId;
        // The new team's owner is a fresh account with its own email.
        Store.Business b = AccountJobRoutes.addTeam(name, ChatRoutes.addAccount(owner, email()));
        ChatRoutes.join(b.id, me);
        // Adds a group named like the team, with the owner and the user as its members.
        ChatRoutes.addGroup(b.id, name, b.ownerId, List.of(b.ownerId, me.id));
        me.currentBusinessId = current;
        return b;
    }

    private static Store.Account account(String name) {
        // Matches a stored member by full name and returns that user's server account. A name with
        // no match fails the test.
        for (TeamMemberModelResponse m : SMEAppController.getDBAdapter().getAllTeamMembers()) {
            if (name.equals(m.getUserNameComplete())) {
                return AccountJobRoutes.account(m.getUserId());
            }
        }
        throw new AssertionError("No member " + name);
    }

    private static RemoteMessage push(String action, String actionId, String additionalId, String title, String body) {
        // All values go as data entries, and openPush expects the notification's title and text to
        // equal title and body.
        return new RemoteMessage.Builder("app@push.example.org").addData("action", action).addData("action_Id", actionId)
                .addData("addtional_action_Id", additionalId).addData("title", title).addData("body", body).build();
    }

    /** Hands the message to the app's messaging service, checks the notification and taps it. */
    private static Activity openPush(RemoteMessage message, String title, String text) {
        // create() runs the service's onCreate. The message is then handed over by a direct call,
        // without Firebase delivering it.
        FirebaseMesssagingService service = Robolectric.buildService(FirebaseMesssagingService.class).create().get();
        service.onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be shown, so a missing one or a second one fails.
        assertEquals(1, shown.size());
        assertEquals(title, shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals(text, shadowOf(shown.get(0)).getContentText().toString());
        try {
            // Sending the content intent acts as the tap. A cancelled intent fails the test.
            shown.get(0).contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        return waitForScreen(BaseActivityNew.class);
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // The activity must be a FragmentActivity. The first visible fragment of the type is
        // returned, and null means none is visible yet, which lets waitUntil keep polling.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void openSettings(Activity home) {
        // The idle after the click lets the work queued by the click run before the caller looks
        // at the screen.
        home.findViewById(R.id.IB_setting_layout_new).performClick();
        AppDriver.idle();
    }

    /** Waits for the app's "Team plan expired" alert, and returns it. */
    private static AlertDialog planExpiredAlert() {
        // The alert is matched by its message text, read from the standard android.R.id.message
        // view of the AlertDialog.
        AppDriver.waitUntil("the plan expired alert", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d == null ? null : d.findViewById(android.R.id.message);
            return d instanceof AlertDialog && d.isShowing() && message != null
                    && "Team plan expired, Please contact your team admin.".equals(message.getText().toString());
        }, 20_000);
        // The latest dialog is read again after the wait, which has just shown it to be this
        // alert.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for a team picker other than the one given (the log in's stays open behind), and returns it. */
    private static Dialog teamPicker(Dialog shownBefore) {
        AppDriver.waitUntil("the team picker", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // shownBefore is compared by identity, so an older picker still on screen is ignored.
            // A dialog without the business list does not count as a picker.
            return d != null && d != shownBefore && d.isShowing() && d.findViewById(R.id.gridView_selectBusiness) != null;
        }, 20_000);
        return ShadowDialog.getLatestDialog();
    }

    private static void pickTeam(Dialog picker, String team) {
        ListView list = picker.findViewById(R.id.gridView_selectBusiness);
        // Rows are compared by the team name they show, and the first match is clicked.
        for (int i = 0; i < list.getCount(); i++) {
            // A row below the dialog's fold is made as scrolling to it would.
            View row = list.getAdapter().getView(i, null, list);
            if (team.equals(((TextView) row.findViewById(R.id.tv_SelectBusinessName)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // If no row carries that name, the test fails.
        throw new AssertionError("No team " + team);
    }

    private static List<String> teamNames() {
        // Collects the full name of every member in the local database, in the order the database
        // returns them.
        List<String> names = new ArrayList<>();
        for (TeamMemberModelResponse m : SMEAppController.getDBAdapter().getAllTeamMembers()) {
            names.add(m.getUserNameComplete());
        }
        return names;
    }

    /** Posts a form to the server as the signed-in user's app does. */
    private static JsonObject post(String path, String form) throws IOException {
        // Sends with the stored app token, so the call acts for whoever is signed in. A reply that
        // is not a JSON object makes getAsJsonObject throw.
        return JsonParser.parseString(AppSteps.send("POST", path, CommonFunctions.GetAppToken(), "application/x-www-form-urlencoded", form)).getAsJsonObject();
    }
}
