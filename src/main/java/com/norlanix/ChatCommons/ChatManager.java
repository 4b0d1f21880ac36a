package com.norlanix.ChatCommons;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.OnlineUsersModel;
import com.norlanix.Database.DBAdapter;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.norlanix.ServiceResponseModels.Chat.UserUnreadMessageCountsModel;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.raldaria.raldaria.SMEAppController;

import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2;

/**
 * Sends and receives chat messages over the chat hub (SMEAppController.hubProxy, hub
 * SignalRManager.TAG_CHAT_HUB), keeps CHAT_MESSAGES, CHAT_RECENT and UNREAD_MESSAGES_COUNT up to
 * date and tells the chat screens.
 * A message sent here is stored pending under its mtag and shown at once; the server answers by
 * calling EVENT_RECEIVE(_GROUP)_MESSAGE with the stored message (same mtag, its messageId), which
 * clears the pending flag.
 */
public class ChatManager {

    // Hub methods (client -> server), arguments in order:
    /** sendMessage(ChatMessageModel): to = receiver userId; replies carry replyMessageId, oMessage */
    public static final String METHOD_SEND_MESSAGE = "sendMessage";
    /** sendGroupMessage(ChatMessageModel): to = groupId, associateId = group associateId */
    public static final String METHOD_SEND_GROUP_MESSAGE = "sendGroupMessage";
    /** editMessage(String messageId, String associateId, String message) */
    public static final String METHOD_EDIT_MESSAGE = "editMessage";
    /** editGroupMessage(String messageId, String associateId, String message) */
    public static final String METHOD_EDIT_GROUP_MESSAGE = "editGroupMessage";
    /** deleteMessage(String messageId, String associateId, String to, String from) */
    public static final String METHOD_DELETE_MESSAGE = "deleteMessage";
    /** deleteGroupMessage(String messageId, String associateId) */
    public static final String METHOD_DELETE_GROUP_MESSAGE = "deleteGroupMessage";
    /** chatReadByUser(String id, int kind): id = other user's id (kind 250) or groupId (251) */
    public static final String METHOD_CHAT_READ = "chatReadByUser";
    /** suppressNotification(String id, int kind): no push for this chat while it is open */
    public static final String METHOD_SUPPRESS_NOTIFICATION = "suppressNotification";
    /** unreadChats(): the server answers with EVENT_UNREAD_CHATS */
    public static final String METHOD_UNREAD_CHATS = "unreadChats";

    // Hub events (server -> client), payload in order:
    /** receiveMessage(ChatMessageModel): a 1:1 message to or from this user */
    public static final String EVENT_RECEIVE_MESSAGE = "receiveMessage";
    /** receiveGroupMessage(ChatMessageModel): to = groupId */
    public static final String EVENT_RECEIVE_GROUP_MESSAGE = "receiveGroupMessage";
    /** typing(String associateId, String fromUserId) / stopTyping(same) */
    public static final String EVENT_TYPING = "typing";
    public static final String EVENT_STOP_TYPING = "stopTyping";
    /** messageEdited(String messageId, String message) */
    public static final String EVENT_MESSAGE_EDITED = "messageEdited";
    /** messageDeleted(String messageId, String associateId) */
    public static final String EVENT_MESSAGE_DELETED = "messageDeleted";
    /** userStatusChanged(OnlineUsersModel {userId, web, desktop, mobile}) */
    public static final String EVENT_USER_STATUS = "userStatusChanged";
    /** unreadChats(UserUnreadMessageCountsModel[] {userID | groupID, unreadCount}) */
    public static final String EVENT_UNREAD_CHATS = "unreadChats";

    /** chatReadByUser / chatSuppressNotification kind of a group chat; 250 is a 1:1 chat. */
    public static final int KIND_GROUP = 251;

    /** The open conversation's associateId, "" when none is open. */
    public static String associateId = "";

    private static ChatManager instance;
    private HubProxy subscribedProxy;
    private onMessageReceivedListener messageListener;
    private onMessageGroupReceivedListener groupMessageListener;
    private onMessageTypingListener typingListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum MessageDeliveryStatus {
        unread(0), read(1);

        private final int id;

        MessageDeliveryStatus(int id) {
            this.id = id;
        }

        public int getID() {
            return id;
        }
    }

    public interface onMessageReceivedListener {
        void onMessageReceived(ChatMessageModel chatMessageModel);
    }

    public interface onMessageGroupReceivedListener {
        void onMessageReceived(ChatMessageModel chatMessageModel);
    }

    public interface onMessageTypingListener {
        void onMessageTypingIndicator(String associateId, String fromId, boolean isTyping);
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void setOnMessageReceivedListener(onMessageReceivedListener listener) {
        messageListener = listener;
    }

    public void setOnMessageGroupReceivedListener(onMessageGroupReceivedListener listener) {
        groupMessageListener = listener;
    }

    public void setOnMessageTypingIndicator(onMessageTypingListener listener) {
        typingListener = listener;
    }

    private static HubProxy proxy() {
        return SMEAppController.getInstance().hubProxy;
    }

    private static DBAdapter db() {
        return SMEAppController.getDBAdapter();
    }

    private static void invoke(String method, Object... args) {
        HubProxy hubProxy = proxy();
        if (hubProxy != null) {
            hubProxy.invoke(method, args);
        }
    }

    private static void broadcast(String action) {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent(action));
    }

    /**
     * Registers the chat hub's events once per hub proxy.
     */
    public synchronized void subscribeListner() {
        HubProxy hubProxy = proxy();
        if (hubProxy == null || hubProxy == subscribedProxy) {
            return;
        }
        subscribedProxy = hubProxy;
        hubProxy.on(EVENT_RECEIVE_MESSAGE, new SubscriptionHandler1<ChatMessageModel>() {
            @Override
            public void run(ChatMessageModel message) {
                messageReceived(message, false);
            }
        }, ChatMessageModel.class);
        hubProxy.on(EVENT_RECEIVE_GROUP_MESSAGE, new SubscriptionHandler1<ChatMessageModel>() {
            @Override
            public void run(ChatMessageModel message) {
                messageReceived(message, true);
            }
        }, ChatMessageModel.class);
        hubProxy.on(EVENT_TYPING, new SubscriptionHandler2<String, String>() {
            @Override
            public void run(String assocId, String fromId) {
                typing(assocId, fromId, true);
            }
        }, String.class, String.class);
        hubProxy.on(EVENT_STOP_TYPING, new SubscriptionHandler2<String, String>() {
            @Override
            public void run(String assocId, String fromId) {
                typing(assocId, fromId, false);
            }
        }, String.class, String.class);
        hubProxy.on(EVENT_MESSAGE_EDITED, new SubscriptionHandler2<String, String>() {
            @Override
            public void run(String messageId, String message) {
                db().editChatMessage(messageId, message);
                broadcast(CommunicationConstants.BCREDITMESSAGE);
            }
        }, String.class, String.class);
        hubProxy.on(EVENT_MESSAGE_DELETED, new SubscriptionHandler2<String, String>() {
            @Override
            public void run(String messageId, String assocId) {
                // A message deleted unread counts one fewer for its sender or group.
                for (ChatMessageModel message : db().getAllUnreadChatMessage(String.valueOf(MessageDeliveryStatus.unread.getID()))) {
                    if (messageId.equals(message.getMessageId())) {
                        if (CommonFunctions.getUserId().equals(message.getTo())) {
                            setUserUnreadCount(message.getFrom(), Math.max(db().getUserUnreadMessagesCountBySenderID(message.getFrom()) - 1, 0));
                        } else {
                            setGroupUnreadCount(message.getTo(), Math.max(db().getGroupUnreadMessagesCountBySenderID(message.getTo()) - 1, 0));
                        }
                    }
                }
                db().DeleteChatSignleMessage(messageId);
                broadcast(CommunicationConstants.BCRDELETEMESSAGE);
                broadcast(CommunicationConstants.BCRUPDATERECENTCHAT);
                broadcastUnreadCount();
            }
        }, String.class, String.class);
        hubProxy.on(EVENT_USER_STATUS, new SubscriptionHandler1<OnlineUsersModel>() {
            @Override
            public void run(OnlineUsersModel status) {
                userStatusChanged(status);
            }
        }, OnlineUsersModel.class);
        hubProxy.on(EVENT_UNREAD_CHATS, new SubscriptionHandler1<UserUnreadMessageCountsModel[]>() {
            @Override
            public void run(UserUnreadMessageCountsModel[] counts) {
                if (counts == null) {
                    return;
                }
                for (UserUnreadMessageCountsModel count : counts) {
                    if (count.getGroupID() != null) {
                        setGroupUnreadCount(count.getGroupID(), count.getUnreadCount());
                    } else if (count.getUserID() != null) {
                        setUserUnreadCount(count.getUserID(), count.getUnreadCount());
                    }
                }
                broadcastUnreadCount();
            }
        }, UserUnreadMessageCountsModel[].class);
    }

    /**
     * An own message coming back is the server's acknowledgement (or one sent from another
     * device); any other one is new: it is stored, counted unread unless its conversation is
     * open, and its chat moves to the recent list.
     */
    private void messageReceived(ChatMessageModel message, boolean isGroup) {
        if (message == null || message.getAssociateId() == null) {
            return;
        }
        DBAdapter db = db();
        message.setPending("false");
        boolean isOpen = message.getAssociateId().equals(associateId);
        if (message.getFrom() != null && message.getFrom().equals(CommonFunctions.getUserId())) {
            message.setReadStatus(MessageDeliveryStatus.read.getID());
            if (message.getMsgTag() != null && db.getUserMessagebyMessageTag(message.getMsgTag()).getMsgTag() != null) {
                db.updateChatMessage(message);
                db.updateChatObject(message.getMsgTag(), "false", message.getMessageId());
            } else {
                db.addChatMessage(message);
            }
        } else {
            if (message.getMessageId() != null && db.getMessageIdContain(message.getMessageId())) {
                return;
            }
            message.setReadStatus(isOpen ? MessageDeliveryStatus.read.getID() : MessageDeliveryStatus.unread.getID());
            db.addChatMessage(message);
            if (!isOpen) {
                if (isGroup) {
                    setGroupUnreadCount(message.getTo(), db.getGroupUnreadMessagesCountBySenderID(message.getTo()) + 1);
                } else {
                    setUserUnreadCount(message.getFrom(), db.getUserUnreadMessagesCountBySenderID(message.getFrom()) + 1);
                }
                CommonFunctions.updateRecentChat(message.getAssociateId(), isGroup ? 2 : 1);
                broadcastUnreadCount();
                broadcast(CommunicationConstants.BCRUPDATERECENTCHAT);
            }
            broadcast(isGroup ? CommunicationConstants.BCRGROUPCHATMESSAGERECEIVED : CommunicationConstants.BCRCHATMESSAGERECEIVED);
        }
        if (isOpen) {
            if (isGroup && groupMessageListener != null) {
                groupMessageListener.onMessageReceived(message);
            } else if (!isGroup && messageListener != null) {
                messageListener.onMessageReceived(message);
            }
        }
    }

    private void typing(final String assocId, final String fromId, final boolean isTyping) {
        final onMessageTypingListener listener = typingListener;
        if (listener == null || assocId == null || !assocId.equals(associateId)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageTypingIndicator(assocId, fromId, isTyping);
            }
        });
    }

    private static void userStatusChanged(OnlineUsersModel status) {
        if (status == null || status.getUserId() == null) {
            return;
        }
        TeamMemberModelResponse member = db().getTeamMemberById(status.getUserId());
        int web = Boolean.TRUE.equals(status.getWeb()) ? 1 : 0;
        int desktop = Boolean.TRUE.equals(status.getDesktop()) ? 1 : 0;
        int mobile = Boolean.TRUE.equals(status.getMobile()) ? 1 : 0;
        member.setIsWeb(web);
        member.setIsDesktop(desktop);
        member.setIsMobile(mobile);
        member.setIsOnline(web + desktop + mobile > 0 ? 1 : 0);
        db().updateTeamMemberStatus(member);
        synchronized (ConstantVars.onlineUserModelList) {
            for (int i = ConstantVars.onlineUserModelList.size() - 1; i >= 0; i--) {
                if (status.getUserId().equals(ConstantVars.onlineUserModelList.get(i).getUserId())) {
                    ConstantVars.onlineUserModelList.remove(i);
                }
            }
            if (member.getIsOnline() == 1) {
                ConstantVars.onlineUserModelList.add(status);
            }
        }
        broadcast(CommunicationConstants.BCRONLINEUSERSTATUSCHANGED);
    }

    private static void setUserUnreadCount(String userId, int count) {
        UserUnreadMessageCountsModel model = new UserUnreadMessageCountsModel();
        model.setUserID(userId);
        model.setUnreadCount(count);
        if (db().ifUserExistInDB(userId)) {
            db().updateUserUnreadMessageCount(model);
        } else {
            db().addUserUnreadMessageCount(model);
        }
    }

    private static void setGroupUnreadCount(String groupId, int count) {
        UserUnreadMessageCountsModel model = new UserUnreadMessageCountsModel();
        model.setGroupID(groupId);
        model.setUnreadCount(count);
        if (db().ifGroupIDExistInDB(groupId)) {
            db().updateGroupUnreadMessageCount(model);
        } else {
            db().addGroupUnreadMessageCount(model);
        }
    }

    private static void broadcastUnreadCount() {
        Intent intent = new Intent(CommunicationConstants.BCR_UNREAD_MSG_RECIEVER);
        intent.putExtra("totalCount", db().GetUserChatMessageUnreadCount());
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(intent);
    }

    private static ChatMessageModel newMessage(String message, String fromUserId, String fromName, String mtag, String to,
                                               String assocId, int messageType, String date, int readStatus, int imageProgress, boolean isImage) {
        ChatMessageModel model = new ChatMessageModel();
        model.setMessage(message);
        model.setFrom(fromUserId);
        model.setFromName(fromName);
        model.setMsgTag(mtag);
        model.setTo(to);
        model.setAssociateId(assocId);
        model.setMessageType(messageType);
        model.setDate(date);
        model.setViewDate(date);
        model.setOnlyDate(date == null ? null : date.split(" ")[0]);
        model.setReadStatus(readStatus);
        model.setImageProgress(imageProgress);
        model.setImage(isImage);
        model.setMessageId("0");
        model.setPending("true");
        return model;
    }

    /**
     * Stores the message as pending, shows it in the open chat and sends it over the hub.
     */
    private void send(ChatMessageModel model, boolean isGroup) {
        // One's own message is read: a row bound before the acknowledgement has nothing to write back.
        model.setReadStatus(MessageDeliveryStatus.read.getID());
        db().addChatMessage(model);
        if (model.getAssociateId().equals(associateId)) {
            if (isGroup && groupMessageListener != null) {
                groupMessageListener.onMessageReceived(model);
            } else if (!isGroup && messageListener != null) {
                messageListener.onMessageReceived(model);
            }
        }
        invoke(isGroup ? METHOD_SEND_GROUP_MESSAGE : METHOD_SEND_MESSAGE, model);
    }

    private static void setReply(ChatMessageModel model, long replyMessageId, ChatMessageModel replied) {
        model.setReplyMessageId(String.valueOf(replyMessageId));
        model.setOMessage(replied);
    }

    public void sendNewUserChatMessage(String message, String fromUserId, String mtag, String toUserId, String assocId,
                                       int messageType, String date, int readStatus, int imageProgress, boolean isImage) {
        send(newMessage(message, fromUserId, null, mtag, toUserId, assocId, messageType, date, readStatus, imageProgress, isImage), false);
    }

    public void sendNewReplyUserChatMessage(String message, String fromUserId, String mtag, String toUserId, String assocId,
                                            int messageType, String date, int readStatus, int imageProgress, boolean isImage,
                                            String replyText, long replyMessageId, ChatMessageModel replied) {
        ChatMessageModel model = newMessage(message, fromUserId, null, mtag, toUserId, assocId, messageType, date, readStatus, imageProgress, isImage);
        setReply(model, replyMessageId, replied);
        send(model, false);
    }

    public void sendNewGroupChatMessage(String message, String fromUserId, String fromName, String mtag, String groupId,
                                        String groupAssociateId, int messageType, String date, int readStatus, int imageProgress, boolean isImage) {
        send(newMessage(message, fromUserId, fromName, mtag, groupId, groupAssociateId, messageType, date, readStatus, imageProgress, isImage), true);
    }

    public void sendNewReplyGroupChatMessage(String message, String fromUserId, String fromName, String mtag, String groupId,
                                             String groupAssociateId, int messageType, String date, int readStatus, int imageProgress,
                                             boolean isImage, String replyText, long replyMessageId, ChatMessageModel replied) {
        ChatMessageModel model = newMessage(message, fromUserId, fromName, mtag, groupId, groupAssociateId, messageType, date, readStatus, imageProgress, isImage);
        setReply(model, replyMessageId, replied);
        send(model, true);
    }

    /**
     * The 1:1 screen passes only the new text; the message being edited is
     * ConstantVars.ChatMessageForEditing.
     */
    public static void sendEditedSingleUserMessage(ChatMessageModel model) {
        ChatMessageModel edited = ConstantVars.ChatMessageForEditing;
        if (model.getMessageId() == null && edited != null) {
            model.setMessageId(edited.getMessageId());
            model.setAssociateId(edited.getAssociateId());
        }
        edit(METHOD_EDIT_MESSAGE, model);
    }

    public static void sendEditGroupChatMessage(ChatMessageModel model) {
        edit(METHOD_EDIT_GROUP_MESSAGE, model);
    }

    private static void edit(String method, ChatMessageModel model) {
        if (model.getMessageId() == null) {
            return;
        }
        db().editChatMessage(model.getMessageId(), model.getMessage());
        invoke(method, model.getMessageId(), model.getAssociateId(), model.getMessage());
        broadcast(CommunicationConstants.BCREDITMESSAGE);
    }

    public static void deleteUserChatMessage(String messageId, String assocId, String to, String from) {
        db().DeleteChatSignleMessage(messageId);
        invoke(METHOD_DELETE_MESSAGE, messageId, assocId, to, from);
        broadcast(CommunicationConstants.BCRDELETEMESSAGE);
    }

    public static void deleteGroupChatMessage(String messageId, String assocId) {
        db().DeleteChatSignleMessage(messageId);
        invoke(METHOD_DELETE_GROUP_MESSAGE, messageId, assocId);
        broadcast(CommunicationConstants.BCRDELETEMESSAGE);
    }

    /**
     * Marks the conversation with a user (kind 250, id = userId) or a group (kind 251,
     * id = groupId) read here and on the server.
     */
    public static void chatReadByUser(String id, int kind) {
        if (id == null) {
            return;
        }
        DBAdapter db = db();
        String assocId = null;
        if (kind == KIND_GROUP) {
            for (Groups group : db.getGroups()) {
                if (id.equals(group.getGroupId())) {
                    assocId = group.getAssociateId();
                }
            }
            setGroupUnreadCount(id, 0);
        } else {
            assocId = db.getTeamMemberById(id).getAssociateId();
            setUserUnreadCount(id, 0);
        }
        if (assocId != null) {
            for (ChatMessageModel message : db.getAllUnreadChatMessage(String.valueOf(MessageDeliveryStatus.unread.getID()))) {
                if (assocId.equals(message.getAssociateId())) {
                    message.setReadStatus(MessageDeliveryStatus.read.getID());
                    db.updateChatMessageReadStatus(message);
                }
            }
        }
        invoke(METHOD_CHAT_READ, id, kind);
        broadcastUnreadCount();
    }

    public static void chatSuppressNotification(String id, int kind) {
        invoke(METHOD_SUPPRESS_NOTIFICATION, id, kind);
    }
}
