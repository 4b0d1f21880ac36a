package com.raldaria.raldaria;

import static com.raldaria.raldaria.ChatJobsTest.logIn;
import static com.raldaria.raldaria.ChatJobsTest.logInAgain;
import static com.raldaria.raldaria.ChatJobsTest.member;
import static com.raldaria.raldaria.ChatJobsTest.openChatWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonObject;
import com.norlanix.Activities.ActivityCreateFeed;
import com.norlanix.Activities.Feed.FeedDetail;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.raldaria.raldaria.ChatJobsTest.Hub;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Chat, feed and inbox jobs, from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatFeedTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    @Test
    public void aOneToOneMessageReachesTheOtherMemberAndTheirAnswerShows() throws Exception {
        Store.Account bo = member("Bo Two");
        // The member account goes to the log-in helper; the Hub opened next with the member's id
        // acts as that member's other device.
        Activity home = logIn("Ann Lee", "Ops", bo);
        Hub boHub = new Hub(bo.id);
        openChatWith(home, "Bo");

        ((EditText) home.findViewById(R.id.et_chat)).setText("Hello Bo");
        // The field keeps its room beside the send button while the user types.
        AppDriver.idle();
        // A zero width would mean the typed field was squeezed out by the send button.
        assertTrue(home.findViewById(R.id.et_chat).getWidth() > 0);
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();
        // Blocks until the member's hub gets a receiveMessage call with this text. The call's JSON
        // gives the sender id and the server's message id used below.
        JsonObject got = boHub.await("receiveMessage", "Hello Bo");
        assertEquals(CommonFunctions.getUserId(), got.get("messenger").getAsString());
        // The server's acknowledgement gives the stored message its id.
        AppDriver.waitUntil("the acknowledgement", () -> {
            // Exactly one stored row, carrying the server's id and a pending flag of the string
            // "false", rules out a second copy beside a still-pending one.
            List<ChatMessageModel> stored = SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId(bo.id));
            return stored.size() == 1 && got.get("messageId").getAsString().equals(stored.get(0).getMessageId()) && "false".equals(stored.get(0).isPending());
        }, 15_000);

        // The member's answer is addressed to the app user's id, as a one-to-one message is.
        boHub.send("sendMessage", CommonFunctions.getUserId(), "Hi Ann");
        AppDriver.waitUntil("the answer in the conversation", () -> AppDriver.texts(home).contains("Hi Ann"), 10_000);
        assertTrue(AppDriver.texts(home).contains("Hello Bo"));
        // Both messages are of today: the day shows above the first one alone.
        View list = home.findViewById(R.id.Chat_list_view);
        // holding climbs from the message's text view to its row, the nearest parent that holds a
        // date header. The day's first row shows the header; the next has it GONE.
        assertEquals(View.VISIBLE, AppSteps.holding(AppSteps.withText(list, "Hello Bo"), R.id.chatDateLayout).findViewById(R.id.chatDateLayout).getVisibility());
        assertEquals(View.GONE, AppSteps.holding(AppSteps.withText(list, "Hi Ann"), R.id.chatDateLayout).findViewById(R.id.chatDateLayout).getVisibility());
    }

    @Test
    public void aMessageDeletedByItsSenderGoesOnBothSides() throws Exception {
        Store.Account max = member("Max Moe");
        Activity home = logIn("Kim Lo", "Ops", max);
        Hub maxHub = new Hub(max.id);
        openChatWith(home, "Max");
        ((EditText) home.findViewById(R.id.et_chat)).setText("Wrong chat");
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();
        String id = maxHub.await("receiveMessage", "Wrong chat").get("messageId").getAsString();
        // The delete button is pressed only once the row carries the server's id, since the hub
        // check below matches the deletion on that id.
        rowAcknowledged(home, id);

        // Deleting asks first; the dialog's positive button confirms it.
        home.findViewById(R.id.deleteButton).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the deletion told", () -> maxHub.received.stream().anyMatch(c -> c.get("method").getAsString().equals("messageDeleted")
                && c.getAsJsonArray("args").get(0).getAsString().equals(id)), 10_000);
        // Once the deletion is told, the local store for this conversation is empty, so the
        // sender's copy is gone as well.
        assertTrue(SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId(max.id)).isEmpty());
        AppDriver.idle();
        assertTrue(!AppDriver.texts(home).contains("Wrong chat"));
    }

    @Test
    public void aMessageEditedByItsSenderChangesOnBothSides() throws Exception {
        Store.Account lu = member("Lu Ng");
        Activity home = logIn("Mo Oz", "Ops", lu);
        Hub luHub = new Hub(lu.id);
        openChatWith(home, "Lu");
        ((EditText) home.findViewById(R.id.et_chat)).setText("See you at 5");
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();
        String id = luHub.await("receiveMessage", "See you at 5").get("messageId").getAsString();
        rowAcknowledged(home, id);
        // The newest own message sits at the right beside its picture, its white text readable on
        // the bubble.
        View row = AppSteps.holding(AppSteps.withText(home.getWindow().getDecorView(), "See you at 5"), R.id.NIV_ChatMemberList);
        View bubble = row.findViewById(R.id.messageLayout);
        // The bubble's right edge equals the picture's left edge, so the two touch with nothing
        // between them.
        assertEquals(row.findViewById(R.id.NIV_ChatMemberList).getLeft(), bubble.getRight());
        // The text colour must reach a contrast ratio of at least 4.5 to 1 against the bubble. The
        // background has to be a plain ColorDrawable for the cast.
        assertTrue(ColorUtils.calculateContrast(((TextView) bubble.findViewById(R.id.tv_chatMessage)).getCurrentTextColor(),
                ((ColorDrawable) bubble.getBackground()).getColor()) >= 4.5);

        // Editing puts the message's text back into the input; the same send button then sends an
        // edit, which the hub sees as messageEdited.
        home.findViewById(R.id.editButton).performClick();
        EditText input = home.findViewById(R.id.et_chat);
        assertEquals("See you at 5", input.getText().toString());
        input.setText("See you at 6");
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();
        // The edit call carries the message id as its first argument and the new text as its
        // second.
        AppDriver.waitUntil("the edit told", () -> luHub.received.stream().anyMatch(c -> c.get("method").getAsString().equals("messageEdited")
                && c.getAsJsonArray("args").get(0).getAsString().equals(id) && c.getAsJsonArray("args").get(1).getAsString().equals("See you at 6")), 10_000);
        assertEquals("See you at 6", SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId(lu.id)).get(0).getMessage());
        // Both must hold: the new text is shown and the old one is not.
        AppDriver.waitUntil("the edited text", () -> AppDriver.texts(home).contains("See you at 6") && !AppDriver.texts(home).contains("See you at 5"), 5_000);
    }

    @Test
    public void aGroupMessageReachesTheOtherMembersAndTheirAnswerShows() throws Exception {
        Store.Account gus = member("Gus Hill");
        Activity home = logIn("Eve Fox", "Builders", gus);
        Hub gusHub = new Hub(gus.id);
        openChatWith(home, "Builders");

        ((EditText) home.findViewById(R.id.et_chat_group)).setText("Standup at nine");
        AppDriver.idle();
        // The group conversation has its own input, et_chat_group, checked for width in the same
        // way.
        assertTrue(home.findViewById(R.id.et_chat_group).getWidth() > 0);
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();
        // Group messages arrive as receiveGroupMessage; its "to" field is the group's id, and the
        // answer below is sent to it.
        JsonObject got = gusHub.await("receiveGroupMessage", "Standup at nine");
        assertEquals(CommonFunctions.getUserId(), got.get("messenger").getAsString());

        gusHub.send("sendGroupMessage", got.get("to").getAsString(), "On my way");
        AppDriver.waitUntil("the answer in the group", () -> AppDriver.texts(home).contains("On my way"), 10_000);
        assertTrue(AppDriver.texts(home).contains("Standup at nine"));
    }

    @Test
    public void theConversationComesBackFromTheServerOnANewInstall() throws Exception {
        Store.Account ida = member("Ida Jones");
        String email = AppSteps.email();
        // The e-mail is kept because the log-in after the new install needs it.
        logIn(email, "Hal Ives", "Ops", ida);
        Hub idaHub = new Hub(ida.id);
        idaHub.send("sendMessage", CommonFunctions.getUserId(), "Are you there?");
        // The member's message must be stored locally first: its absence later shows the wipe, and
        // its return shows the server's history.
        AppDriver.waitUntil("the message stored", () -> SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId(ida.id)).size() == 1, 10_000);

        // A new install: no session, no local messages; log in again.
        Activity home = logInAgain(email, null);
        // A short wait, because right after the new install this conversation's local store is
        // expected to be empty already.
        AppDriver.waitUntil("no local messages", () -> SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId(ida.id)).isEmpty(), 1_000);
        openChatWith(home, "Ida");
        // Here the text can only come from the server, since the local store was empty.
        AppDriver.waitUntil("the history", () -> AppDriver.texts(home).contains("Are you there?"), 10_000);
    }

    @Test
    public void aPostAppearsInTheFeed() {
        Activity home = logIn("Cy Diaz", "Ops");
        post(home, "Launch day", "We ship at noon");
        AppDriver.waitUntil("the post in the feed", () -> AppDriver.texts(home).contains("Launch day"), 10_000);
        assertTrue(AppDriver.texts(home).contains("We ship at noon"));
    }

    @Test
    public void aCommentOnAPostShowsUnderIt() {
        Activity home = logIn("Di Evans", "Ops");
        post(home, "Lunch", "Pizza today");
        AppDriver.waitUntil("the post in the feed", () -> AppDriver.texts(home).contains("Lunch"), 10_000);
        android.widget.ListView feed = home.findViewById(R.id.lv_feed);
        // Opens the first row, the only post, with position and id 0; the next screen is then the
        // detail screen it started.
        feed.performItemClick(feed.getChildAt(0), 0, 0);
        Activity detail = AppDriver.nextScreen();
        assertTrue(detail instanceof FeedDetail);
        EditText comment = detail.findViewById(R.id.et_feedDetailComment);
        // The user taps the field (Robolectric keeps the activity's focus apart from the views').
        comment.requestFocus();
        shadowOf(detail).setCurrentFocus(comment);
        comment.setText("Count me in");
        detail.findViewById(R.id.feedDetailBtnPOstComment).performClick();
        AppDriver.waitUntil("the comment", () -> AppDriver.texts(detail).contains("Count me in"), 10_000);
        // The field loses focus after the text is put in, and the user taps post.
        comment.setText("Bring napkins");
        // Focus is cleared both on the view and in the activity's record, so the second post is
        // made with no focused field.
        comment.clearFocus();
        shadowOf(detail).setCurrentFocus(null);
        detail.findViewById(R.id.feedDetailBtnPOstComment).performClick();
        android.widget.ListView comments = detail.findViewById(R.id.feeddetailActivityListView);
        // The adapter's item count, not the shown rows, tells that both comments are there.
        AppDriver.waitUntil("the second comment", () -> comments.getCount() == 2, 10_000);
        // The user scrolls the comments down to the newest.
        comments.setSelection(1);
        // The scroll is laid out before the texts are read, so the newest row is on screen.
        AppDriver.idle();
        assertTrue(AppDriver.texts(detail).contains("Bring napkins"));
    }

    @Test
    public void seenByListsTheMembersWhoOpenedAPost() throws Exception {
        Store.Account quin = member("Quin Roe");
        Activity home = logIn("Pat Sun", "Ops", quin);
        post(home, "Retro", "Friday at four");
        AppDriver.waitUntil("the post in the feed", () -> AppDriver.texts(home).contains("Retro"), 10_000);
        // Quin opens it elsewhere: the app marks a post seen when its row is opened.
        AppSteps.send("POST", "Services/FeedsSeenByUsers", quin.token, "application/json",
                "{\"feedId\":" + SMEAppController.getDBAdapter().getUserFeeds().get(0).getFeedIndex() + "}");

        // The post's row is opened on the app side, and the views button then shows who has seen
        // it.
        android.widget.ListView feed = home.findViewById(R.id.lv_feed);
        feed.performItemClick(feed.getChildAt(0), 0, 0);
        Activity detail = AppDriver.nextScreen();
        detail.findViewById(R.id.feedDetailViews).performClick();
        // Waits for a showing dialog that holds the member grid; both the member who marked the
        // post seen and the poster must be named in it.
        AppDriver.waitUntil("the seen-by list", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing() || d.findViewById(R.id.gridView_selectGroup) == null) {
                return false;
            }
            List<String> names = AppSteps.textsUnder(d.getWindow().getDecorView());
            return names.contains("Quin Roe") && names.contains("Pat Sun");
        }, 10_000);
    }

    @Test
    public void theInboxListsTheGroupsTheUserWasAddedTo() {
        Activity home = logIn("Jo Kay", "Movers");
        // The inbox button switches the main screen; the third tab, at index 2, lists the group
        // rows.
        home.findViewById(R.id.IB_Inbox_Layout_new).performClick();
        AppDriver.idle();
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The row names the creator and the group, which carries the team name given at log-in.
        AppDriver.waitUntil("the group's row", () -> AppDriver.texts(home).contains("Jo Kay created the group: Movers"), 10_000);
        assertTrue(AppDriver.texts(home).contains("Movers"));
    }

    /** Opens the feed tab and posts through the create screen, as the "+" button does. */
    private static void post(Activity home, String title, String message) {
        // Switches the main screen to the feed, where the "+" button is.
        home.findViewById(R.id.IB_Social_layout_new).performClick();
        AppDriver.idle();
        home.findViewById(R.id.buttonPopup).performClick();
        Activity create = AppDriver.nextScreen();
        assertTrue(create instanceof ActivityCreateFeed);
        ((EditText) create.findViewById(R.id.createFeedTitle)).setText(title);
        ((EditText) create.findViewById(R.id.createFeedMessage)).setText(message);
        create.findViewById(R.id.createFeedPost).performClick();
        // The create screen finishes itself once the post is sent, so its finishing marks the
        // send; only then is control returned from it.
        AppDriver.waitUntil("the post to be sent", create::isFinishing, 10_000);
        AppDriver.returnFrom(create);
    }

    private static String associateId(String userId) {
        // Local chat rows are keyed by the absolute value of the member id's String hash, in
        // decimal: an id hashing to -42 gives "42".
        return String.valueOf(Math.abs(userId.hashCode()));
    }

    /** Waits until the conversation's row of the sent message carries the id the server gave it. */
    private static void rowAcknowledged(Activity home, String id) {
        android.widget.ListView list = home.findViewById(R.id.Chat_list_view);
        AppDriver.waitUntil("the acknowledged row", () -> {
            // Scans every adapter item, not just the rows laid out, and skips items that are not
            // chat messages.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof ChatMessageModel && id.equals(((ChatMessageModel) item).getMessageId())) {
                    return true;
                }
            }
            return false;
        }, 15_000);
        // Gives the list a pass to redraw before the caller presses the row's buttons.
        AppDriver.idle();
    }
}
