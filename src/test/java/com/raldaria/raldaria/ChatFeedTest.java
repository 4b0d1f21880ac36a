package com.raldaria.raldaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlanix.Activities.ActivityCreateFeed;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Feed.FeedDetail;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.ChatRoutes;
import com.raldaria.standin.Store;

import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Chat, feed and inbox jobs, from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatFeedTest {

    private static String server;

    @BeforeClass
    public static void server() throws Exception {
        server = AppDriver.serverUrl();
    }

    @Test
    public void aOneToOneMessageReachesTheOtherMemberAndTheirAnswerShows() throws Exception {
        Store.Account bo = member("Bo Two");
        Activity home = logIn("Ann Lee", "Ops", bo);
        Hub boHub = new Hub(bo.id);
        openChatWith(home, "Bo");

        ((EditText) home.findViewById(R.id.et_chat)).setText("Hello Bo");
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();
        JsonObject got = boHub.await("receiveMessage", "Hello Bo");
        assertEquals(CommonFunctions.getUserId(), got.get("messenger").getAsString());
        // The server's acknowledgement gives the stored message its id.
        AppDriver.waitUntil("the acknowledgement", () -> {
            List<ChatMessageModel> stored = SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId(bo.id));
            return stored.size() == 1 && got.get("messageId").getAsString().equals(stored.get(0).getMessageId()) && "false".equals(stored.get(0).isPending());
        }, 15_000);

        boHub.send("sendMessage", CommonFunctions.getUserId(), "Hi Ann");
        AppDriver.waitUntil("the answer in the conversation", () -> AppDriver.texts(home).contains("Hi Ann"), 10_000);
        assertTrue(AppDriver.texts(home).contains("Hello Bo"));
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
        rowAcknowledged(home, id);

        home.findViewById(R.id.deleteButton).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the deletion told", () -> maxHub.received.stream().anyMatch(c -> c.get("method").getAsString().equals("messageDeleted")
                && c.getAsJsonArray("args").get(0).getAsString().equals(id)), 10_000);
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

        home.findViewById(R.id.editButton).performClick();
        EditText input = home.findViewById(R.id.et_chat);
        assertEquals("See you at 5", input.getText().toString());
        input.setText("See you at 6");
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();
        AppDriver.waitUntil("the edit told", () -> luHub.received.stream().anyMatch(c -> c.get("method").getAsString().equals("messageEdited")
                && c.getAsJsonArray("args").get(0).getAsString().equals(id) && c.getAsJsonArray("args").get(1).getAsString().equals("See you at 6")), 10_000);
        assertEquals("See you at 6", SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId(lu.id)).get(0).getMessage());
        AppDriver.waitUntil("the edited text", () -> AppDriver.texts(home).contains("See you at 6") && !AppDriver.texts(home).contains("See you at 5"), 5_000);
    }

    @Test
    public void aGroupMessageReachesTheOtherMembersAndTheirAnswerShows() throws Exception {
        Store.Account gus = member("Gus Hill");
        Activity home = logIn("Eve Fox", "Builders", gus);
        Hub gusHub = new Hub(gus.id);
        openChatWith(home, "Builders");

        ((EditText) home.findViewById(R.id.et_chat_group)).setText("Standup at nine");
        home.findViewById(R.id.BTn_Chat_send_Mic).performClick();
        JsonObject got = gusHub.await("receiveGroupMessage", "Standup at nine");
        assertEquals(CommonFunctions.getUserId(), got.get("messenger").getAsString());

        gusHub.send("sendGroupMessage", got.get("to").getAsString(), "On my way");
        AppDriver.waitUntil("the answer in the group", () -> AppDriver.texts(home).contains("On my way"), 10_000);
        assertTrue(AppDriver.texts(home).contains("Standup at nine"));
    }

    @Test
    public void theConversationComesBackFromTheServerOnANewInstall() throws Exception {
        Store.Account ida = member("Ida Jones");
        logIn("Hal Ives", "Ops", ida);
        Hub idaHub = new Hub(ida.id);
        idaHub.send("sendMessage", CommonFunctions.getUserId(), "Are you there?");
        AppDriver.waitUntil("the message stored", () -> SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId(ida.id)).size() == 1, 10_000);

        // A new install: no session, no local messages; log in again.
        Activity home = logInAgain(lastEmail);
        AppDriver.waitUntil("no local messages", () -> SMEAppController.getDBAdapter().GetUserChatMessagebyId(associateId(ida.id)).isEmpty(), 1_000);
        openChatWith(home, "Ida");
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
    }

    @Test
    public void seenByListsTheMembersWhoOpenedAPost() throws Exception {
        Store.Account quin = member("Quin Roe");
        Activity home = logIn("Pat Sun", "Ops", quin);
        post(home, "Retro", "Friday at four");
        AppDriver.waitUntil("the post in the feed", () -> AppDriver.texts(home).contains("Retro"), 10_000);
        // Quin opens it elsewhere: the app marks a post seen when its row is opened.
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/api/Services/FeedsSeenByUsers").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + quin.token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"feedId\":" + SMEAppController.getDBAdapter().getUserFeeds().get(0).getFeedIndex() + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());

        android.widget.ListView feed = home.findViewById(R.id.lv_feed);
        feed.performItemClick(feed.getChildAt(0), 0, 0);
        Activity detail = AppDriver.nextScreen();
        detail.findViewById(R.id.feedDetailViews).performClick();
        AppDriver.waitUntil("the seen-by list", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing() || d.findViewById(R.id.gridView_selectGroup) == null) {
                return false;
            }
            List<String> names = new java.util.ArrayList<>();
            collect(d.getWindow().getDecorView(), names);
            return names.contains("Quin Roe") && names.contains("Pat Sun");
        }, 10_000);
    }

    private static void collect(View v, List<String> texts) {
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theInboxListsTheGroupsTheUserWasAddedTo() {
        Activity home = logIn("Jo Kay", "Movers");
        home.findViewById(R.id.IB_Inbox_Layout_new).performClick();
        AppDriver.idle();
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        AppDriver.waitUntil("the group's row", () -> AppDriver.texts(home).contains("Jo Kay created the group: Movers"), 10_000);
        assertTrue(AppDriver.texts(home).contains("Movers"));
    }

    /** Opens the feed tab and posts through the create screen, as the "+" button does. */
    private static void post(Activity home, String title, String message) {
        home.findViewById(R.id.IB_Social_layout_new).performClick();
        AppDriver.idle();
        home.findViewById(R.id.buttonPopup).performClick();
        Activity create = AppDriver.nextScreen();
        assertTrue(create instanceof ActivityCreateFeed);
        ((EditText) create.findViewById(R.id.createFeedTitle)).setText(title);
        ((EditText) create.findViewById(R.id.createFeedMessage)).setText(message);
        create.findViewById(R.id.createFeedPost).performClick();
        AppDriver.waitUntil("the post to be sent", create::isFinishing, 10_000);
        shadowOf(home).receiveResult(create.getIntent(), Activity.RESULT_OK, null);
        AppDriver.idle();
    }

    private static String associateId(String userId) {
        return String.valueOf(Math.abs(userId.hashCode()));
    }

    private static String lastEmail;

    /** Waits until the conversation's row of the sent message carries the id the server gave it. */
    private static void rowAcknowledged(Activity home, String id) {
        android.widget.ListView list = home.findViewById(R.id.Chat_list_view);
        AppDriver.waitUntil("the acknowledged row", () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof ChatMessageModel && id.equals(((ChatMessageModel) item).getMessageId())) {
                    return true;
                }
            }
            return false;
        }, 15_000);
        AppDriver.idle();
    }

    /** Another user, signed up elsewhere; logIn adds them to the team. */
    private static Store.Account member(String name) {
        return ChatRoutes.addAccount(name, AppSteps.email());
    }

    /**
     * Signs up, then (as if the team grew elsewhere) adds the members and a group of everyone to
     * the team through the server's data, and logs in on a new install: the main screen opens
     * with them.
     */
    private static Activity logIn(String name, String group, Store.Account... members) {
        lastEmail = AppSteps.email();
        AppSteps.signUp(lastEmail, "secret1", name, "Crew");
        String businessId = CommonFunctions.GetBusinessId();
        List<String> ids = new java.util.ArrayList<>(List.of(CommonFunctions.getUserId()));
        for (Store.Account m : members) {
            ChatRoutes.join(businessId, m);
            ids.add(m.id);
        }
        ChatRoutes.addGroup(businessId, group, CommonFunctions.getUserId(), ids);
        return logInAgain(lastEmail);
    }

    /** A new install (no session, no local data) and a log in. */
    private static Activity logInAgain(String email) {
        AppDriver.closeAll();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        SMEAppController.getDBAdapter().TruncateChatMessagesTable();
        Activity landing = AppDriver.launch();
        landing.findViewById(R.id.landingLogin).performClick();
        Activity login = AppDriver.follow(landing);
        ((EditText) login.findViewById(R.id.etUserName)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        login.findViewById(R.id.b_login).performClick();
        return AppSteps.waitForScreen(BaseActivityNew.class);
    }

    /**
     * Chat tab, the member's or group's row on the Recents page (which lists every member and
     * group while there are few recent chats); waits for the conversation's history.
     */
    private static void openChatWith(Activity home, String name) {
        // The hubs reconnect after a log in: wait until the app is quiet and its chat connection known.
        AppDriver.settle();
        AppDriver.waitUntil("the chat hub", () -> ChatRoutes.connected(SMEAppController.getInstance().getHubConnection().getConnectionId()), 20_000);
        home.findViewById(R.id.IB_chatButton_layout_new).performClick();
        AppDriver.idle();
        View row = textView(home.getWindow().getDecorView(), name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppDriver.waitUntil("the conversation's history", () -> {
            View progress = home.findViewById(R.id.chatProgressBar);
            return progress != null && progress.getVisibility() == View.GONE;
        }, 10_000);
    }

    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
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

    /** A second user's chat connection, as another device holds it, through the SignalR client. */
    private static class Hub {
        final ConcurrentLinkedQueue<JsonObject> received = new ConcurrentLinkedQueue<>();
        final HubProxy chat;

        Hub(String userId) throws Exception {
            HubConnection connection = new HubConnection(server);
            connection.setCredentials(request -> request.addHeader("id", userId));
            chat = connection.createHubProxy("chatHub");
            for (String event : new String[]{"receiveMessage", "receiveGroupMessage", "messageDeleted", "messageEdited"}) {
                chat.on(event, (first, second) -> {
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
            connection.start().get();
            chat.invoke("unreadChats").get();
        }

        void send(String method, String to, String text) throws Exception {
            JsonObject m = new JsonObject();
            m.addProperty("message", text);
            m.addProperty("to", to);
            m.addProperty("mtag", String.valueOf(System.currentTimeMillis()));
            m.addProperty("date", CommonFunctions.getCurrentDate());
            m.addProperty("messageType", 1);
            m.addProperty("isImage", false);
            chat.invoke(method, m).get();
        }

        JsonObject await(String event, String text) {
            JsonObject[] found = new JsonObject[1];
            AppDriver.waitUntil(event + " " + text, () -> {
                for (JsonObject call : received) {
                    if (call.get("method").getAsString().equals(event)) {
                        JsonObject m = call.getAsJsonArray("args").get(0).getAsJsonObject();
                        if (text.equals(m.get("message").getAsString())) {
                            found[0] = m;
                            return true;
                        }
                    }
                }
                return false;
            }, 10_000);
            return found[0];
        }
    }
}
