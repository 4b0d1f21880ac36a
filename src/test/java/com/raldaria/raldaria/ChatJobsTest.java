/*
 * Robolectric tests that drive the app's chat, feed, share, inbox and dashboard screens from a
 * fresh log in, then check each outcome both on screen and on the server side. Most tests first
 * create other accounts with member(), then call logIn, which signs the user up, adds those
 * accounts and a group to the team on the server, and logs in again on a wiped install so the app
 * loads them. A Hub holds another member's own SignalR connection. It records every event that
 * member receives, so await can later check what reached them, and send lets that member send
 * messages. Server-side actions by other members go through call and post, which send authorised
 * HTTP requests. Results on screen are polled with AppDriver.waitUntil over view text, and several
 * checks read app-wide static state such as ConstantVars, CommonFunctions and the local database
 * behind SMEAppController.
 */
package com.raldaria.raldaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlanix.Activities.ActivityCreateFeed;
import com.norlanix.Activities.ActivitySendMessage;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.ShareActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.ChatRoutes;
import com.raldaria.standin.ShadowMicrophone;
import com.raldaria.standin.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;

/** Chat, feed and inbox jobs, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class ChatJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs AppDriver.serverUrl() once before any test; the returned value is dropped, so only
        // whatever the call does on the way counts here.
        AppDriver.serverUrl();
    }

    @Test
    public void aPhotoSentInAChatReachesTheOtherMemberAndOpensFromItsRow() throws Exception {
        // Accounts must exist before logIn, because logIn joins each one to the team and to the
        // group it creates.
        Store.Account bo = member("Bo Two");
        Activity home = logIn("Ann Lee", "Ops", bo);
        // The member's connection records receiveMessage events from the moment it starts, so it
        // is opened before anything is sent.
        Hub boHub = new Hub(bo.id);
        openChatWith(home, "Bo");

        // The permissions are granted on the shadow application before the click, so permission
        // checks made while the click is handled find them granted.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.importImageGallery).performClick();
        File picture = picture(home);
        pick(home, Intent.ACTION_PICK, Uri.fromFile(picture));

        // Matches the member's first receiveMessage whose messageType is 3; messages of other
        // types are skipped.
        JsonObject got = boHub.await("receiveMessage", m -> m.get("messageType").getAsInt() == 3);
        String url = got.get("message").getAsString().substring(got.get("message").getAsString().lastIndexOf('#') + 1);
        // download asserts HTTP 200, so this also proves the server serves the uploaded file.
        assertTrue(download(url).length > 0);
        // The chat rows name an attachment by its URL, as the message names it.
        assertEquals(got.get("message").getAsString().substring(0, got.get("message").getAsString().lastIndexOf('#')), CommonFunctions.getFileName(url));

        // row() waits until the visible chat list holds the message whose id the server gave, then
        // returns that row.
        View image = row(home, got.get("messageId").getAsString()).findViewById(R.id.my_image_view);
        image.performClick();
        // The row's click starts the viewer activity, which Robolectric records on the application
        // rather than running it; its data must be the attachment URL.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(url, viewer.getData().toString());
    }

    @Test
    public void aVoiceMessageReachesAGroupAndItsRowPlays() throws Exception {
        Store.Account gus = member("Gus Hill");
        Activity home = logIn("Eve Fox", "Builders", gus);
        Hub gusHub = new Hub(gus.id);
        // openChatWith takes a group's name just as it takes a member's. The media info provider
        // is set after it, so it applies to any player prepared later.
        openChatWith(home, "Builders");
        // The host's media decoder: every clip lasts three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_000, 0));

        // RECORD_AUDIO is added to the storage permissions, because the record button needs it as
        // well.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        View mic = home.findViewById(R.id.BTn_Record_Audio);
        // A raw press on the record button at (0,0). Its down time and event time both come from
        // SystemClock, which Robolectric advances together with the main looper.
        mic.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Held for over a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_200));
        // The release is sent after the looper has idled 1,200 ms, so any delayed work posted at
        // the press has already run.
        mic.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));

        // Group messages arrive on receiveGroupMessage; here the match is the first one with
        // messageType 10.
        JsonObject got = gusHub.await("receiveGroupMessage", m -> m.get("messageType").getAsInt() == 10);
        String text = got.get("message").getAsString();
        assertTrue(text, text.matches("voice_\\d+\\.mp4#http.*"));
        // The URL follows the first '#'; the name before it holds no '#' under the pattern just
        // checked.
        assertTrue(download(text.substring(text.indexOf('#') + 1)).length > 0);

        // " 0:03" comes from the 3,000 ms the media info provider reports; the leading space is
        // part of the expected text.
        AppDriver.waitUntil("the clip's length on its row", () -> AppDriver.texts(home).contains(" 0:03"), 20_000);
        // The row shows the player, never the raw name#url text.
        assertFalse(AppDriver.texts(home).contains(text));
        // findViewById on the list returns the first play button in it, which is this test's only
        // voice row.
        ImageButton play = home.findViewById(R.id.Group_Chat_list_view).findViewById(R.id.imageButtonPlaySound);
        // The player's button, seek bar and clip length show whole on the bubble.
        for (int id : new int[]{R.id.imageButtonPlaySound, R.id.progressBar, R.id.timerTextView}) {
            View part = ((View) play.getParent()).findViewById(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            // Each part must be fully visible across its width: the visible rectangle is exactly
            // as wide as the view, so clipping by the bubble fails the check.
            assertTrue(part + " " + shown, part.getGlobalVisibleRect(shown) && part.getWidth() > 0 && shown.width() == part.getWidth());
        }
        play.performClick();
        // After the click, the button's drawable must be the one created from tile_audio_pause.
        assertEquals(R.drawable.tile_audio_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFeedPostWithAPictureShowsIt() throws Exception {
        Activity home = logIn("Cy Diaz", "Ops");
        // The Social tab is shown first; the popup button on it then opens the create screen.
        home.findViewById(R.id.IB_Social_layout_new).performClick();
        AppDriver.idle();
        home.findViewById(R.id.buttonPopup).performClick();
        Activity create = AppDriver.nextScreen();
        assertTrue(create instanceof ActivityCreateFeed);
        ((EditText) create.findViewById(R.id.createFeedTitle)).setText("Site photo");
        ((EditText) create.findViewById(R.id.createFeedMessage)).setText("The new roof");
        create.findViewById(R.id.createFeedAddImage).performClick();
        // The create screen asks for its picture through ACTION_CHOOSER, unlike the chat's gallery
        // button, which uses ACTION_PICK.
        pick(create, Intent.ACTION_CHOOSER, Uri.fromFile(picture(create)));
        // Waits until any text on the create screen contains the digit 1, taken as the sign that
        // the upload finished.
        AppDriver.waitUntil("the picture uploaded", () -> AppDriver.texts(create).stream().anyMatch(t -> t.contains("1")), 20_000);
        create.findViewById(R.id.createFeedPost).performClick();
        // The create screen finishes itself once the post is accepted.
        AppDriver.waitUntil("the post to be sent", create::isFinishing, 20_000);
        // The activities are not linked automatically here, so the test hands the home screen the
        // RESULT_OK it would get for the intent that opened the create screen.
        shadowOf(home).receiveResult(create.getIntent(), Activity.RESULT_OK, null);

        AppDriver.waitUntil("the post in the feed", () -> AppDriver.texts(home).contains("Site photo"), 20_000);
        NetworkImageView picture = home.findViewById(R.id.lv_feed).findViewById(R.id.niv_Feed_image);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The first stored feed of the user is taken as the new post; its first image URL must
        // download.
        String feedId = SMEAppController.getDBAdapter().getUserFeeds().get(0).getFeedID();
        assertTrue(download(SMEAppController.getDBAdapter().getFeedImagesByFeedId(feedId).get(0).getImagesUrl()).length > 0);
    }

    @Test
    public void aTextSharedFromAnotherAppReachesAMember() throws Exception {
        Store.Account bo = member("Bo Nye");
        logIn("Ida Ash", "Ops", bo);
        Hub boHub = new Hub(bo.id);
        // share() starts ShareActivity with the ACTION_SEND intent, as another app would.
        Activity share = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Read this"));
        // choose taps the member's row on the share screen and returns the send screen, with the
        // shared text already in its box.
        Activity send = choose(share, "Bo Nye");
        assertEquals("Read this", ((EditText) send.findViewById(R.id.etMsg)).getText().toString());
        send.findViewById(R.id.btnSendMsg).performClick();

        // Waits for the member's receiveMessage whose text is exactly the shared text.
        boHub.await("receiveMessage", "Read this");
        AppDriver.waitUntil("the share screen to close", send::isFinishing, 20_000);
    }

    @Test
    public void aTextHandedToTheShareScreenReachesAMember() {
        Store.Account bo = member("Bo Nye");
        Activity home = logIn("Lu Day", "Docks", bo);
        // Reaches the same send screen through ShareActivity.launch instead of an ACTION_SEND
        // intent; only the prefilled text is checked.
        ShareActivity.launch(home, "Read this too", 1, null);
        Activity send = choose(AppDriver.nextScreen(), "Bo Nye");
        assertEquals("Read this too", ((EditText) send.findViewById(R.id.etMsg)).getText().toString());
    }

    @Test
    public void anImageSharedFromAnotherAppReachesAGroup() throws Exception {
        Store.Account gus = member("Gus Orr");
        Activity home = logIn("Jo Pike", "Riggers", gus);
        Hub gusHub = new Hub(gus.id);
        File picture = picture(home);
        // The picture travels as a file Uri in EXTRA_STREAM, as image shares do.
        Activity share = share(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture)));
        Activity send = choose(share, "Riggers");
        send.findViewById(R.id.btnSendMsg).performClick();

        JsonObject got = gusHub.await("receiveGroupMessage", m -> m.get("messageType").getAsInt() == 3);
        String text = got.get("message").getAsString();
        // A shared image is shown and sent re-encoded as JPEG: the server holds the same picture.
        byte[] sent = download(text.substring(text.lastIndexOf('#') + 1));
        Bitmap image = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // The decoded upload keeps picture()'s 64 by 48 size.
        assertEquals(64, image.getWidth());
        assertEquals(48, image.getHeight());
        AppDriver.waitUntil("the share screen to close", send::isFinishing, 20_000);
        // The group's chat shows the shared file's row without the message's "name#url" text.
        AppDriver.returnFrom(send);
        share.finish();
        AppDriver.returnFrom(share);
        openChatWith(home, "Riggers");
        // A groupChatProgressBar anywhere on the screen is taken as the sign that the file's row
        // has been drawn.
        AppDriver.waitUntil("the picture's row", () -> home.findViewById(R.id.groupChatProgressBar) != null, 20_000);
        assertFalse(AppDriver.texts(home).contains(text));
    }

    @Test
    public void aPostByAnotherMemberShowsAfterPullingToRefresh() throws Exception {
        Store.Account max = member("Max Moe");
        Activity home = logIn("Kim Lo", "Ops", max);
        home.findViewById(R.id.IB_Social_layout_new).performClick();
        AppDriver.idle();
        // A set adapter means the first feed load has finished, so the absence checked next is
        // real and not just a list that has not loaded yet.
        AppDriver.waitUntil("the feed loaded", () -> ((android.widget.ListView) home.findViewById(R.id.lv_feed)).getAdapter() != null, 20_000);
        assertFalse(AppDriver.texts(home).contains("Coffee machine"));

        // Posted through the server as the other member, after the feed loaded, so only a refresh
        // can bring it in.
        post(max, "Coffee machine", "It is fixed");
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = home.findViewById(R.id.feedSwiprRefreshLayout);
        pull(swipe);
        // Also waits for the spinner to stop, because pull turned it on and only the app's refresh
        // handling turns it off.
        AppDriver.waitUntil("the new post", () -> AppDriver.texts(home).contains("Coffee machine") && !swipe.isRefreshing(), 20_000);
        assertTrue(AppDriver.texts(home).contains("It is fixed"));
    }

    @Test
    public void aTaskAssignedByAnotherMemberShowsOnTheInboxTasksPageAndOpens() throws Exception {
        Store.Account max = member("Max Ray");
        Activity home = logIn("Lu Ng", "Ops", max);
        // The project is made through the server as the other member. The reply nests projectId
        // under createProject, and taskId comes the same way under createTask.
        JsonObject project = call(max, "Task/CreateNewProject", "{\"projectName\":\"Depot\",\"projectLevel\":1}");
        int projectId = project.getAsJsonObject("createProject").get("projectId").getAsInt();
        int taskId = call(max, "Services/CreateTask", "{\"projectId\":" + projectId + ",\"taskName\":\"Paint the gate\"}")
                .getAsJsonObject("createTask").get("taskId").getAsInt();
        // assignees is a string that holds a JSON array, so the quotes inside are escaped twice:
        // for user id u1 the body reads "assignees":"[\"u1\"]".
        call(max, "Project/UpdateTaskDetails", "{\"taskId\":" + taskId + ",\"assignees\":\"[\\\"" + CommonFunctions.getUserId() + "\\\"]\"}");

        // Tab 0 is the Tasks page; the row is labelled with the project name, " / ", then the task
        // name.
        inboxPage(home, 0);
        AppDriver.waitUntil("the task's row", () -> AppDriver.texts(home).contains("Depot / Paint the gate"), 20_000);
        clickRow(home.getWindow().getDecorView(), "Depot / Paint the gate");
        // The task counts as opened once ConstantVars.selectedTask holds its id and the screen
        // shows the task's bare name with no project label.
        AppDriver.waitUntil("the task opened", () -> ConstantVars.selectedTask != null && ConstantVars.selectedTask.getTaskId() == taskId
                && AppDriver.texts(home).contains("Paint the gate") && !AppDriver.texts(home).contains("Depot / Paint the gate"), 20_000);
    }

    @Test
    public void aSectionSharedWithMeShowsOnTheInboxDocsPage() throws Exception {
        Store.Account max = member("Max Ute");
        Activity home = logIn("Ria Vo", "Surveyors", max);
        // The group's id is found in the local database by its trimmed name; get() throws if no
        // group has that name.
        String groupId = SMEAppController.getDBAdapter().getGroups().stream().filter(g -> "Surveyors".equals(g.getGroupName().trim())).findFirst().get().getGroupId();
        // SharedWith takes the group's id, so the section reaches the user through the group.
        call(max, "Wiki/AddThisSection", "{\"SectionName\":\"Site plans\",\"SectionDescription\":\"Maps\",\"SharedWith\":\"" + groupId + "\"}");

        // Tab 1 is the Docs page.
        inboxPage(home, 1);
        AppDriver.waitUntil("the section's row", () -> AppDriver.texts(home).contains("Site plans"), 20_000);
        // The row also names the member who shared the section.
        assertTrue(AppDriver.texts(home).stream().anyMatch(t -> t.contains("Max Ute")));
        // Turned, the screen is made again: the Docs page loads its own rows again.
        Activity turned = AppDriver.recreate(home);
        AppDriver.waitUntil("the section's row again", () -> AppDriver.texts(turned).contains("Site plans"), 20_000);
    }

    @Test
    public void anEmptyInboxPageHidesItsProgress() {
        // A fresh sign up has no members, groups or shared sections, so every inbox page loads
        // empty.
        Activity home = AppSteps.signUp();
        inboxPage(home, 1);
        // progressShown walks the whole decor view, so a progress view left visible on any page,
        // including pages kept off screen, fails the wait.
        AppDriver.waitUntil("every page's progress hidden", () -> !progressShown(home.getWindow().getDecorView()), 20_000);
    }

    @Test
    public void theFeedReportCountsThePostsAndCommentsMade() throws Exception {
        Store.Account max = member("Max Wolf");
        Activity home = logIn("Nia Ott", "Ops", max);
        post(max, "Safety day", "Friday");
        post(max, "New van", "Parked outside");
        // The first entry of the Feeds reply is taken as the latest post, and the comment is made
        // on it.
        JsonObject latest = call(max, "Services/Feeds", "{\"businessSelected\":\"" + max.currentBusinessId + "\"}").getAsJsonArray("userFeeds").get(0).getAsJsonObject();
        call(max, "Services/PostFeedComment", "{\"comment\":\"Keys are in the office\",\"feedId\":\"" + latest.get("feedId").getAsString() + "\"}");

        home.findViewById(R.id.IB_setting_layout_new).performClick();
        AppDriver.idle();
        // The dashboard button is on the Settings tab, so that tab is opened first.
        home.findViewById(R.id.btnSettingsDashboard).performClick();
        Activity dashboard = AppDriver.nextScreen();
        assertTrue(dashboard instanceof com.norlanix.Activities.Dashboard.ActivityDashboard);
        // The section count must reach 2, the two posts. The second count, read after that, must
        // be 1, the one comment.
        AppDriver.waitUntil("the feed report", () -> "2".equals(((TextView) dashboard.findViewById(R.id.feedDashSectionCount)).getText().toString()), 20_000);
        assertEquals("1", ((TextView) dashboard.findViewById(R.id.feedDashSecondCount)).getText().toString());
    }

    @Test
    public void searchingTheChatListFindsAMemberAndOpensTheirChat() throws Exception {
        Store.Account bo = member("Bo Quill");
        Activity home = logIn("Tia Rusk", "Ops", bo);
        home.findViewById(R.id.IB_chatButton_layout_new).performClick();
        AppDriver.idle();
        // Each tab's toolbar has a search box; after the Chat tab is opened, the first one that is
        // shown is the chat list's.
        android.widget.AutoCompleteTextView box = shownSearchBox(home.getWindow().getDecorView());
        // The search is lower case, while the suggestion reads "Bo", so matching ignores case.
        box.setText("bo");
        AppDriver.waitUntil("one match", () -> box.getAdapter() != null && box.getAdapter().getCount() == 1, 20_000);
        // The user taps the suggestion.
        View suggestion = box.getAdapter().getView(0, null, (ViewGroup) box.getParent());
        assertEquals("Bo", ((TextView) suggestion.findViewById(R.id.searchText)).getText().toString());
        box.getOnItemClickListener().onItemClick(null, suggestion, 0, 0);
        AppDriver.waitUntil("Bo's chat", () -> home.findViewById(R.id.et_chat) != null && home.findViewById(R.id.et_chat).isShown(), 20_000);
        // Opening the chat sets ConstantVars.chatReceiverId to the member's account id.
        assertEquals(bo.id, ConstantVars.chatReceiverId);
    }

    @Test
    public void messagesThatArriveElsewhereCountOnTheChatTabAndTheSendersRow() throws Exception {
        Store.Account bo = member("Bo Sims");
        Activity home = logIn("Uma Tate", "Ops", bo);
        // Waits until the app's own chat connection is known to the server, so the two messages
        // sent next can reach it.
        settledChatHub();
        Hub boHub = new Hub(bo.id);
        // The message goes to the logged-in user's id. The user has no conversation open, so both
        // messages count as unread.
        boHub.send("sendMessage", CommonFunctions.getUserId(), "Are you in?");
        boHub.send("sendMessage", CommonFunctions.getUserId(), "Call me");
        TextView badge = home.findViewById(R.id.chatBadgeTextView);
        AppDriver.waitUntil("the tab's count", () -> badge.isShown() && "2".equals(badge.getText().toString()), 20_000);

        home.findViewById(R.id.IB_chatButton_layout_new).performClick();
        AppDriver.idle();
        // The unread count on the member's row in the chat list matches the tab's badge.
        assertEquals("2", ((TextView) chatRow(home, "Bo").findViewById(R.id.tv_unreadCount)).getText().toString());
        // Bo deletes a message not read yet: one fewer on the tab and on the row.
        JsonObject sent = boHub.await("receiveMessage", "Call me");
        // deleteMessage is called as the server's chatHub takes it: message id, association id,
        // the receiving user's id, then the sender's id. get() blocks until the call returns.
        boHub.proxy.invoke("deleteMessage", sent.get("messageId").getAsString(), sent.get("associateId").getAsString(), CommonFunctions.getUserId(), bo.id).get();
        AppDriver.waitUntil("one fewer", () -> "1".equals(badge.getText().toString())
                && "1".equals(((TextView) chatRow(home, "Bo").findViewById(R.id.tv_unreadCount)).getText().toString()), 20_000);
        chatRow(home, "Bo").performClick();
        // Opening the conversation marks the messages read, so the badge is hidden.
        AppDriver.waitUntil("the messages read", () -> AppDriver.texts(home).contains("Are you in?") && !badge.isShown(), 20_000);
    }

    /** The chat list's row of the member. */
    private static View chatRow(Activity home, String name) {
        // Starts at the text view that shows the name and asks AppSteps.holding for the view that
        // holds that row's tv_unreadCount.
        return AppSteps.holding(textView(home.getWindow().getDecorView(), name), R.id.tv_unreadCount);
    }

    @Test
    public void aJustSentMessageKeepsTheIdTheServerGaveIt() throws Exception {
        Store.Account bo = member("Bo Ulm");
        Activity home = logIn("Vi Wen", "Ops", bo);
        Hub boHub = new Hub(bo.id);
        openChatWith(home, "Bo");
        ((EditText) home.findViewById(R.id.et_chat)).setText("On my way");
        // With text in the box, the send-or-mic button sends the text.
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();
        // The acknowledgement arrives before the conversation's row is drawn.
        String associateId = ConstantVars.chatAssociationID;
        // Polls the local database with plain sleeps rather than AppDriver.waitUntil, every 20 ms
        // for up to 300,000 ms; the assertion fails the test once that deadline passes.
        long end = System.currentTimeMillis() + 300_000;
        while (!acknowledged(associateId)) {
            assertTrue("the acknowledgement", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        String id = boHub.await("receiveMessage", "On my way").get("messageId").getAsString();
        AppDriver.waitUntil("the row", () -> AppDriver.texts(home).contains("On my way"), 20_000);
        // The message stored under the conversation's association id keeps the id the member
        // received.
        assertEquals(id, SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId).get(0).getMessageId());
    }

    private static boolean acknowledged(String associateId) {
        List<com.norlanix.ServiceResponseModels.Chat.ChatMessageModel> stored = SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId);
        // True only for exactly one stored message whose id is not "0"; no rows, several rows, or
        // an id of "0" all count as not acknowledged.
        return stored.size() == 1 && !"0".equals(stored.get(0).getMessageId());
    }

    @Test
    public void aReplyInAGroupReachesTheOtherMembersWithTheQuotedMessage() throws Exception {
        Store.Account gus = member("Gus Vale");
        Activity home = logIn("Wes Yu", "Movers", gus);
        Hub gusHub = new Hub(gus.id);
        openChatWith(home, "Movers");
        // The group's id comes from the local database, found by its trimmed name.
        String groupId = SMEAppController.getDBAdapter().getGroups().stream().filter(g -> "Movers".equals(g.getGroupName().trim())).findFirst().get().getGroupId();
        gusHub.send("sendGroupMessage", groupId, "Who has the keys?");
        AppDriver.waitUntil("Gus's message", () -> AppDriver.texts(home).contains("Who has the keys?"), 20_000);

        View list = home.findViewById(R.id.Group_Chat_list_view);
        // The user looks the message up in the chat's search, then clears the search.
        View chat = AppSteps.holding(list, R.id.toolbarMenu);
        chat.findViewById(R.id.toolbarMenu).performClick();
        EditText search = chat.findViewById(R.id.toolbarSearch);
        search.setText("keys");
        // Typing a term and then clearing it should bring the full history back, so the row is
        // looked up only after that.
        search.setText("");
        AppDriver.idle();
        View gusRow = AppSteps.holding(textView(list, "Who has the keys?"), R.id.replyButton);
        // A long press on another member's message offers reply alone.
        ((View) gusRow.getParent()).performLongClick();
        assertTrue(gusRow.findViewById(R.id.replyButton).isShown());
        // Neither edit nor delete may be shown for another member's message.
        assertFalse(gusRow.findViewById(R.id.editButton).isShown() || gusRow.findViewById(R.id.deleteButton).isShown());
        gusRow.findViewById(R.id.replyButton).performClick();
        ((EditText) home.findViewById(R.id.et_chat_group)).setText("I do");
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();

        JsonObject got = gusHub.await("receiveGroupMessage", "I do");
        // The received message carries the quoted one under oMessage.
        assertEquals("Who has the keys?", got.getAsJsonObject("oMessage").get("message").getAsString());
        // The sent message quotes Gus's, and the quote offers no cancel icon.
        AppDriver.waitUntil("the sent reply", () -> textView(list, "I do") != null, 10_000);
        View quote = AppSteps.holding(textView(list, "I do"), R.id.replyView).findViewById(R.id.replyView);
        assertTrue(quote.isShown());
        // A view that is not in the bubble at all gives null, so the cancel icon must be missing,
        // not just hidden.
        assertEquals(null, quote.findViewById(R.id.cancel));
    }

    @Test
    public void anExternalMemberSeesThePortalsFeed() throws Exception {
        String email = AppSteps.email();
        // The user signs up with a business of their own. Later the user is made an external
        // member of the owner's team, so the log in offers a choice of teams.
        AppSteps.signUp(email, "secret1", "Cal Vance", "Cal Co");
        Store.Account owner = member("Dee Owen");
        com.raldaria.standin.AccountJobRoutes.addTeam("Acme", owner);
        Store.Account cal = com.raldaria.standin.PortalRoutes.account(email);
        com.raldaria.standin.PortalRoutes.addExternal(owner.currentBusinessId, cal);
        // The portal lists the user as its only member; its returned id is also the group id that
        // the feed post is shared with.
        String portal = com.raldaria.standin.PortalRoutes.addPortal(owner.currentBusinessId, "Cal Co portal", java.util.List.of(cal.id), 1);
        call(owner, "Services/AddNewSocialFeed", "{\"feedTitle\":\"Site visit\",\"feedMessage\":\"Tuesday at ten\",\"listOfGroupIds\":[{\"groupId\":\"" + portal + "\"}]}");
        // An empty group list keeps this post to the team only, so the external user must not see
        // it.
        call(owner, "Services/AddNewSocialFeed", "{\"feedTitle\":\"Team lunch\",\"feedMessage\":\"Staff only\",\"listOfGroupIds\":[]}");
        // The portal's project and its task show under the portal post's "Shared with" section.
        int projectId = com.raldaria.standin.PortalRoutes.addProject(portal, "Cal's site");
        call(owner, "Services/CreateTask", "{\"projectId\":" + projectId + ",\"taskName\":\"Pour the slab\"}");

        // Cal's own team and the one of the portal: Cal picks the latter.
        Activity home = logInAgain(email, "Acme");
        home.findViewById(R.id.feedView).performClick();
        AppDriver.idle();
        AppDriver.waitUntil("the portal's post", () -> AppDriver.texts(home).contains("Site visit"), 20_000);
        assertTrue(AppDriver.texts(home).contains("Tuesday at ten"));
        assertTrue(AppDriver.texts(home).contains("Pour the slab"));
        // The post's task, under "Shared with", shows whole on the first screen.
        View task = AppSteps.withText(home.getWindow().getDecorView(), "Pour the slab");
        android.graphics.Rect shown = new android.graphics.Rect();
        // Checks the height only: the visible rectangle must be as tall as the task's view.
        assertTrue(shown.toString(), task.getGlobalVisibleRect(shown) && shown.height() == task.getHeight());
        assertFalse(AppDriver.texts(home).contains("Team lunch"));
    }

    @Test
    public void aMessageInThePortalChatReachesItsExternalMember() throws Exception {
        String email = AppSteps.email();
        AppSteps.signUp(email, "secret1", "Hal Ames", "Hal Co");
        Store.Account ola = member("Ola Pratt");
        // GetBusinessId now returns the business of the user who just signed up, so the other
        // member joins that business as an external member.
        com.raldaria.standin.PortalRoutes.addExternal(CommonFunctions.GetBusinessId(), ola);
        com.raldaria.standin.PortalRoutes.addPortal(CommonFunctions.GetBusinessId(), "Ola's portal", List.of(ola.id), 1);
        // The user has a single team here, so no team is chosen.
        Activity home = logInAgain(email, null);
        Hub olaHub = new Hub(ola.id);
        openChatWith(home, "Ola's portal");
        ((EditText) home.findViewById(R.id.et_chat_group)).setText("Your order shipped");
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();

        olaHub.await("receiveGroupMessage", "Your order shipped");
    }

    // ---- helpers ----

    /** The search box on the screen (each tab's toolbar has one; the others are hidden). */
    private static android.widget.AutoCompleteTextView shownSearchBox(View root) {
        // A depth-first search that returns the first AutoCompleteTextView that isShown, meaning
        // it and all its ancestors are visible.
        if (root instanceof android.widget.AutoCompleteTextView && root.isShown()) {
            return (android.widget.AutoCompleteTextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.AutoCompleteTextView found = shownSearchBox(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Inbox tab, then the page of the given tab (Tasks, Docs, Groups, Team). */
    private static void inboxPage(Activity home, int tab) {
        // Opens the Inbox tab, idles, selects the tab by index, then idles again so the page can
        // load. An index with no tab makes getTabAt return null.
        home.findViewById(R.id.IB_Inbox_Layout_new).performClick();
        AppDriver.idle();
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        AppDriver.idle();
    }

    private static boolean progressShown(View view) {
        // Checks every view in the tree instead of stopping at the first match, ORing together
        // whether any waitProgresss view is VISIBLE.
        boolean shown = view.getId() == R.id.waitProgresss && view.getVisibility() == View.VISIBLE;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown |= progressShown(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    /** Another member calls the server from their own device. */
    private static JsonObject call(Store.Account who, String path, String json) throws IOException {
        // Sends the request with the member's token through AppSteps.send.
        String text = AppSteps.send("POST", path, who.token, "application/json", json);
        // A blank reply, or one that does not start with '{' (such as an array or plain text),
        // becomes an empty JsonObject, so callers that ignore the reply work either way.
        return text.isBlank() || !text.trim().startsWith("{") ? new JsonObject() : com.google.gson.JsonParser.parseString(text).getAsJsonObject();
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A picture in the device's storage, as a gallery holds it. */
    private static File picture(Activity activity) throws IOException {
        // A solid 64 by 48 bitmap saved as PNG in the app's external files folder;
        // System.nanoTime() keeps each file name new.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        File file = new File(activity.getExternalFilesDir(null), "site-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picker that the screen opened hands back the chosen file. */
    private static void pick(Activity activity, String action, Uri chosen) {
        AppDriver.idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        // The picker is not one of the app's screens: nothing for the driver to open.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        AppDriver.idle();
    }

    private static byte[] download(String url) throws IOException {
        // Any status other than 200 fails the test before the body is read.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The row of the conversation that holds the message with the given id. */
    private static View row(Activity home, String messageId) {
        android.widget.ListView list = home.findViewById(R.id.Chat_list_view);
        View[] found = new View[1];
        AppDriver.waitUntil("the message's row", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getFirstVisiblePosition() + i;
                Object item = list.getItemAtPosition(position);
                if (item instanceof com.norlanix.ServiceResponseModels.Chat.ChatMessageModel
                        && messageId.equals(((com.norlanix.ServiceResponseModels.Chat.ChatMessageModel) item).getMessageId())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 20_000);
        return found[0];
    }

    /** Another app shares into this one: the share screen opens over the app. */
    private static Activity share(Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from the application
        // context, as here.
        intent.setClass(RuntimeEnvironment.getApplication(), ShareActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(intent);
        Activity share = AppDriver.nextScreen();
        assertTrue(share instanceof ShareActivity);
        return share;
    }

    /** Taps the group's or member's row on the share screen; returns the send screen. */
    private static Activity choose(Activity share, String name) {
        // Waits for the row's text first, because the share screen loads its list after it opens.
        AppDriver.waitUntil(name + " on the share screen", () -> textView(share.getWindow().getDecorView(), name) != null, 20_000);
        clickRow(share.getWindow().getDecorView(), name);
        Activity send = AppDriver.nextScreen();
        assertTrue(send instanceof ActivitySendMessage);
        return send;
    }

    /** The swipe layout's pull ends by telling its listener, as a finger pulling down does. */
    static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe) throws Exception {
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Another member posts to the team's feed from their own device. */
    private static void post(Store.Account author, String title, String message) throws IOException {
        // businessId is the author's current team, so the post lands in that team's feed.
        JsonObject body = new JsonObject();
        body.addProperty("businessId", author.currentBusinessId);
        body.addProperty("feedTitle", title);
        body.addProperty("feedMessage", message);
        call(author, "Services/AddNewSocialFeed", body.toString());
    }

    /**
     * Climbs from the matching text view through its parents until it finds a view with a click
     * listener, then clicks it. The text must be on screen, or textView returns null.
     */
    private static void clickRow(View root, String name) {
        View row = textView(root, name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Another user, signed up elsewhere; logIn adds them to the team. */
    static Store.Account member(String name) {
        // Each account gets a fresh address from AppSteps.email(); the name is the only thing the
        // test chooses.
        return ChatRoutes.addAccount(name, AppSteps.email());
    }

    /**
     * Signs up, adds the members and a group of everyone to the team through the server's data
     * (as if the team grew elsewhere), and logs in on a new install so that the app loads them.
     */
    static Activity logIn(String name, String group, Store.Account... members) {
        // Uses a fresh address from AppSteps.email() for the user.
        return logIn(AppSteps.email(), name, group, members);
    }

    static Activity logIn(String email, String name, String group, Store.Account... members) {
        // Every test user's password is secret1; logInAgain relies on this.
        AppSteps.signUp(email, "secret1", name, "Crew");
        String businessId = CommonFunctions.GetBusinessId();
        // The user's own id comes first, so the group holds the user and every given member.
        List<String> ids = new ArrayList<>(List.of(CommonFunctions.getUserId()));
        for (Store.Account m : members) {
            ChatRoutes.join(businessId, m);
            ids.add(m.id);
        }
        ChatRoutes.addGroup(businessId, group, CommonFunctions.getUserId(), ids);
        // Logging in again makes the app fetch the team's members and the group it did not know at
        // sign up.
        return logInAgain(email, null);
    }

    /** A new install (no session, no local data) and a log in, choosing the team if asked. */
    static Activity logInAgain(String email, String team) {
        // Both chat connections are closed and the local chat table emptied, so messages and
        // connections from a previous test cannot carry over into this one.
        AppSteps.newInstall();
        SMEAppController.getInstance().getHubConnection().disconnect();
        SMEAppController.getInstance().getHubConnectionLive().disconnect();
        SMEAppController.getDBAdapter().TruncateChatMessagesTable();
        AppSteps.logIn(email, "secret1");
        if (team != null) {
            android.app.Dialog[] choice = {null};
            // Polls the latest dialog until it is showing and has a row with the team's exact
            // name.
            AppDriver.waitUntil("the choice of team", () -> {
                choice[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return choice[0] != null && choice[0].isShowing() && textView(choice[0].getWindow().getDecorView(), team) != null;
            }, 20_000);
            clickRow(choice[0].getWindow().getDecorView(), team);
        }
        // The log in counts as done when a BaseActivityNew screen is up.
        return AppSteps.waitForScreen(BaseActivityNew.class);
    }

    /** Chat tab, the member's or group's row on the Recents page; waits for its history. */
    static void openChatWith(Activity home, String name) {
        // Waits until the chat connection is known to the server before opening the chat, so
        // messages sent once the chat is open have a connection to reach.
        settledChatHub();
        home.findViewById(R.id.IB_chatButton_layout_new).performClick();
        AppDriver.waitUntil(name + "'s row", () -> textView(home.getWindow().getDecorView(), name) != null, 20_000);
        clickRow(home.getWindow().getDecorView(), name);
        // The conversation's history counts as loaded once chatProgressBar exists and is GONE.
        AppDriver.waitUntil("the conversation's history", () -> {
            View progress = home.findViewById(R.id.chatProgressBar);
            return progress != null && progress.getVisibility() == View.GONE;
        }, 20_000);
    }

    private static void settledChatHub() {
        // The hubs reconnect after a log in: wait until the app is quiet and its chat connection known.
        AppDriver.settle();
        AppDriver.waitUntil("the chat hub", () -> ChatRoutes.connected(SMEAppController.getInstance().getHubConnection().getConnectionId()), 30_000);
    }

    private static TextView textView(View root, String text) {
        // Matches only shown text views whose trimmed text equals the given text exactly; the
        // search is depth first and returns the first match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A second member's chat connection, as their own device holds it, through the SignalR client. */
    static class Hub {
        /** What the hub called: {method, args}. */
        final ConcurrentLinkedQueue<JsonObject> received = new ConcurrentLinkedQueue<>();
        /**
         * Kept so a test can call hub methods that send does not cover, such as deleteMessage.
         */
        final HubProxy proxy;

        Hub(String userId) throws Exception {
            HubConnection connection = new HubConnection(AppDriver.serverUrl());
            // Every request on this connection carries the member's id in an "id" header.
            connection.setCredentials(request -> request.addHeader("id", userId));
            proxy = connection.createHubProxy("chatHub");
            // One handler for each of four events. Each call becomes {method, args}, where the
            // second argument is left out when it is null.
            for (String event : new String[]{"receiveMessage", "receiveGroupMessage", "messageDeleted", "messageEdited"}) {
                proxy.on(event, (first, second) -> {
                    JsonObject call = new JsonObject();
                    call.addProperty("method", event);
                    JsonArray args = new JsonArray();
                    args.add(first);
                    if (second != null) {
                        args.add(second);
                    }
                    call.add("args", args);
                    received.add(call);
                }, JsonElement.class, JsonElement.class);
            }
            // Blocks until the connection is up, then blocks on the unreadChats call, so the Hub
            // is connected before the constructor returns.
            connection.start().get();
            proxy.invoke("unreadChats").get();
        }

        /**
         * Builds the message from text, recipient, a nanoTime-based mtag, the current date,
         * messageType 1 and isImage false, then blocks until the hub call returns.
         */
        void send(String method, String to, String text) throws Exception {
            JsonObject m = new JsonObject();
            m.addProperty("message", text);
            m.addProperty("to", to);
            m.addProperty("mtag", String.valueOf(System.nanoTime()));
            m.addProperty("date", CommonFunctions.getCurrentDate());
            m.addProperty("messageType", 1);
            m.addProperty("isImage", false);
            proxy.invoke(method, m).get();
        }

        /** The first message of the event whose text is the given one. */
        JsonObject await(String event, String text) {
            // Needs an exact match on the message text.
            return await(event, m -> text.equals(m.get("message").getAsString()));
        }

        JsonObject await(String event, java.util.function.Predicate<JsonObject> which) {
            JsonObject[] found = new JsonObject[1];
            // Each poll scans every event recorded so far, earlier ones included, and returns the
            // first match in order of arrival. Only the first argument is tested, and the wait
            // gives up after 30,000 ms.
            AppDriver.waitUntil(event, () -> {
                for (JsonObject call : received) {
                    if (call.get("method").getAsString().equals(event)) {
                        JsonObject m = call.getAsJsonArray("args").get(0).getAsJsonObject();
                        if (which.test(m)) {
                            found[0] = m;
                            return true;
                        }
                    }
                }
                return false;
            }, 30_000);
            return found[0];
        }
    }
}
