package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.Store.Account;
import com.raldaria.standin.Store.Business;
import com.raldaria.standin.Store.Group;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server's chat and feed: the "chatHub" methods of ChatManager (messages are
 * stored, the sender's connections get them back with a messageId as the acknowledgement, the
 * other side's connections get them as new), the chat histories, and the social feed with its
 * comments and seen-by lists. A chat connection is the user its "id" header names.
 */
public class ChatRoutes {

    static final String HUB = "chatHub";
    static final int PAGE = 24;

    private static volatile ChatRoutes current;

    private final StandInServer server;
    private final Store store;
    /** Messages by conversation ("u:" two sorted user ids, or "g:" group or client portal id), oldest first. */
    private final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** Unread counts by reader, then by the other user's id or the group's (or client portal's) id. */
    private final Map<String, Map<String, Integer>> unread = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> feeds = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();
    private final Map<Long, Set<String>> seenBy = new ConcurrentHashMap<>();
    /** The groups (client portals among them) each post was shared with, by feed id. */
    private final Map<String, List<String>> sharedWith = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(5000);
    /** The connections that have called the hub, by connection id. */
    private final Set<String> known = ConcurrentHashMap.newKeySet();

    ChatRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** Makes an account, as signing up elsewhere would; for tests. */
    public static Account addAccount(String fullName, String email) {
        return current.store.addAccount(email, fullName, "x", "");
    }

    /** Adds an account to a team, as an accepted invitation would; for tests. */
    public static void join(String businessId, Account a) {
        Business b = current.store.business(businessId);
        synchronized (current.store) {
            b.join(a.id);
        }
        a.currentBusinessId = b.id;
    }

    /** Adds a group to a team, as creating one does; for tests. */
    public static Group addGroup(String businessId, String name, String creatorId, List<String> memberIds) {
        return current.store.addGroup(current.store.business(businessId), name, "", current.store.account(creatorId), memberIds);
    }

    /** Whether the connection has joined the hub group, as LiveUpdatesHub's joinMe does; for tests. */
    public static boolean joined(String connectionId, String group) {
        return current.server.hubs.inGroup(connectionId, group);
    }

    /** Whether the chat connection has called the hub as a known user (it does on connecting); for tests. */
    public static boolean connected(String connectionId) {
        return connectionId != null && current.known.contains(connectionId);
    }

    void register() {
        current = this;
        Hubs hubs = server.hubs;
        hubs.method(HUB, "sendMessage", (c, args) -> send(c, args.get(0).getAsJsonObject(), false));
        hubs.method(HUB, "sendGroupMessage", (c, args) -> send(c, args.get(0).getAsJsonObject(), true));
        hubs.method(HUB, "editMessage", (c, args) -> edit(c, args, false));
        hubs.method(HUB, "editGroupMessage", (c, args) -> edit(c, args, true));
        hubs.method(HUB, "deleteMessage", (c, args) -> delete(c, args, false));
        hubs.method(HUB, "deleteGroupMessage", (c, args) -> delete(c, args, true));
        hubs.method(HUB, "chatReadByUser", (c, args) -> {
            unread(user(c)).remove(args.get(0).getAsString());
            return null;
        });
        hubs.method(HUB, "suppressNotification", (c, args) -> {
            user(c);
            return null;
        });
        hubs.method(HUB, "unreadChats", (c, args) -> {
            JsonArray counts = new JsonArray();
            String me = user(c);
            for (Map.Entry<String, Integer> e : unread(me).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty(store.account(e.getKey()) != null ? "userID" : "groupID", e.getKey());
                o.addProperty("unreadCount", e.getValue());
                counts.add(o);
            }
            // Nothing unread: nothing to tell.
            if (counts.size() > 0) {
                toUser(me, "unreadChats", counts);
            }
            return null;
        });
        server.route("POST", "/api/Chat/GetChatHistory", this::history);
        server.route("POST", "/api/Chat/GetGroupChatHistory", this::history);
        server.route("POST", "/api/Chat/sendSingleChatMessage", call -> post(call, false));
        server.route("POST", "/api/Chat/SendGroupChatMessage", call -> post(call, true));

        server.route("POST", "/api/Services/Feeds", this::feeds);
        server.route("POST", "/api/Services/AddNewSocialFeed", this::addFeed);
        server.route("POST", "/api/Services/FeedHistory", call -> {
            if (call.account == null) {
                return AccountRoutes.unauthorized();
            }
            JsonArray list = new JsonArray();
            List<JsonObject> all = comments.getOrDefault(String.valueOf(call.param("feedID")), List.of());
            for (int i = all.size() - 1; i >= 0; i--) {
                list.add(all.get(i));
            }
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.add("feedComments", list);
            return o;
        });
        server.route("POST", "/api/Services/PostFeedComment", this::addComment);
        server.route("POST", "/api/DashBoard/GetFeedReport", this::feedReport);
        server.route("GET", "/api/SocialFeeds/GetAllSocialFeedsPortal", this::portalFeed);
        server.route("POST", "/api/Services/FeedsSeenByUsers", call -> {
            if (call.account == null) {
                return AccountRoutes.unauthorized();
            }
            Set<String> seen = seenBy.computeIfAbsent(Long.parseLong(call.param("feedId")), k -> ConcurrentHashMap.newKeySet());
            seen.add(call.account.id);
            JsonArray users = new JsonArray();
            seen.forEach(users::add);
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.add("seenByUsersId", users);
            return o;
        });
        server.route("POST", "/api/Services/DeleteFeed", call -> {
            if (call.account == null) {
                return AccountRoutes.unauthorized();
            }
            List<JsonObject> list = feeds.getOrDefault(call.account.currentBusinessId, new ArrayList<>());
            boolean removed;
            synchronized (list) {
                removed = list.removeIf(f -> f.get("feedId").getAsString().equals(call.param("feedId"))
                        && f.get("postedById").getAsString().equals(call.account.id));
            }
            return AccountRoutes.status(removed ? AccountRoutes.OK : AccountRoutes.INVALID_USER);
        });
    }

    private String user(Hubs.Connection c) {
        String id = c.header("id");
        if (id == null || store.account(id) == null) {
            throw new IllegalStateException("Authorization has been denied for this request.");
        }
        c.groups.add("chatUser:" + id);
        known.add(c.id);
        return id;
    }

    private Map<String, Integer> unread(String userId) {
        return unread.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
    }

    private void toUser(String userId, String event, JsonElement arg) {
        server.hubs.sendToGroup("chatUser:" + userId, null, HUB, event, arg);
    }

    /** The associate id under which the team lists show a member (as AccountRoutes gives it). */
    static String associateId(String userId) {
        return String.valueOf(Math.abs(userId.hashCode()));
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? "u:" + a + "|" + b : "u:" + b + "|" + a;
    }

    private Group groupById(String id) {
        synchronized (store) {
            return id == null ? null : store.groups.get(id);
        }
    }

    /** The members of the group, or of the client portal, of that id; null when there is neither. */
    private List<String> membersOf(String id) {
        Group g = groupById(id);
        return g != null ? g.memberIds : PortalRoutes.memberIds(id);
    }

    /** Stores the message and hands it to both sides, each with the associate id it knows. */
    private JsonElement send(Hubs.Connection c, JsonObject m, boolean isGroup) {
        return deliver(user(c), m, isGroup);
    }

    /**
     * {message, to, from, associateId, messageType, mtag, businessId, groupId?, fromName?}: a message
     * shared from another app, sent by the caller; stored and handed on as the hub's send does.
     * The answer is empty.
     */
    private Object post(Call call, boolean isGroup) {
        if (call.account == null) {
            return AccountRoutes.unauthorized();
        }
        JsonObject m = call.json.getAsJsonObject().deepCopy();
        if (!m.has("date") || m.get("date").isJsonNull()) {
            m.addProperty("date", now());
        }
        deliver(call.account.id, m, isGroup);
        return null;
    }

    private JsonElement deliver(String from, JsonObject m, boolean isGroup) {
        Account sender = store.account(from);
        String to = m.get("to").getAsString();
        List<String> members = isGroup ? membersOf(to) : null;
        if (sender == null || (isGroup ? members == null || !members.contains(from) : store.account(to) == null)) {
            throw new IllegalArgumentException("Unknown sender or receiver");
        }
        m.addProperty("messenger", from);
        m.addProperty("messageId", String.valueOf(ids.incrementAndGet()));
        m.addProperty("isPending", "false");
        if (!m.has("fromName") || m.get("fromName").isJsonNull()) {
            m.addProperty("fromName", sender.fullName);
        }
        String key = isGroup ? "g:" + to : pair(from, to);
        List<JsonObject> list = messages.computeIfAbsent(key, k -> new ArrayList<>());
        synchronized (list) {
            list.add(m);
        }
        if (isGroup) {
            Group g = groupById(to);
            m.addProperty("associateId", String.valueOf(g != null ? g.associateId : PortalRoutes.associateId(to)));
            for (String member : members) {
                if (!member.equals(from)) {
                    unread(member).merge(to, 1, Integer::sum);
                }
                toUser(member, "receiveGroupMessage", m);
            }
        } else {
            JsonObject own = m.deepCopy();
            own.addProperty("associateId", associateId(to));
            toUser(from, "receiveMessage", own);
            if (!to.equals(from)) {
                JsonObject theirs = m.deepCopy();
                theirs.addProperty("associateId", associateId(from));
                unread(to).merge(from, 1, Integer::sum);
                toUser(to, "receiveMessage", theirs);
            }
        }
        return null;
    }

    /** A stored message that the caller sent, in a conversation the caller is part of. */
    private JsonObject own(String userId, String messageId, List<String> others) {
        for (Map.Entry<String, List<JsonObject>> e : messages.entrySet()) {
            synchronized (e.getValue()) {
                for (JsonObject m : e.getValue()) {
                    if (m.get("messageId").getAsString().equals(messageId) && m.get("messenger").getAsString().equals(userId)) {
                        String key = e.getKey();
                        if (key.startsWith("g:")) {
                            others.addAll(membersOf(key.substring(2)));
                        } else {
                            others.add(m.get("to").getAsString());
                        }
                        others.add(e.getKey());
                        return m;
                    }
                }
            }
        }
        throw new IllegalArgumentException("No such message of this user");
    }

    private JsonElement edit(Hubs.Connection c, JsonArray args, boolean isGroup) {
        String from = user(c);
        List<String> others = new ArrayList<>();
        JsonObject m = own(from, args.get(0).getAsString(), others);
        m.addProperty("message", args.get(2).getAsString());
        others.remove(others.size() - 1);
        for (String u : others) {
            if (!u.equals(from)) {
                server.hubs.sendToGroup("chatUser:" + u, null, HUB, "messageEdited", args.get(0), args.get(2));
            }
        }
        return null;
    }

    private JsonElement delete(Hubs.Connection c, JsonArray args, boolean isGroup) {
        String from = user(c);
        List<String> others = new ArrayList<>();
        JsonObject m = own(from, args.get(0).getAsString(), others);
        List<JsonObject> list = messages.get(others.remove(others.size() - 1));
        List<JsonObject> later;
        synchronized (list) {
            later = new ArrayList<>(list.subList(list.indexOf(m) + 1, list.size()));
            list.remove(m);
        }
        for (String u : others) {
            if (!u.equals(from)) {
                // The message is still unread when fewer of the later ones than the count came from others.
                long newer = later.stream().filter(l -> !l.get("messenger").getAsString().equals(u)).count();
                unread(u).computeIfPresent(isGroup ? m.get("to").getAsString() : from, (k, n) -> newer >= n ? n : n > 1 ? n - 1 : null);
                String id = isGroup ? m.get("associateId").getAsString() : associateId(from);
                server.hubs.sendToGroup("chatUser:" + u, null, HUB, "messageDeleted", args.get(0), new JsonPrimitive(id));
            }
        }
        return null;
    }

    /** {associateId, lastDate?, keywords?}: the page of 24 messages before lastDate, oldest first. */
    private Object history(Call call) {
        Account a = call.account;
        if (a == null) {
            return AccountRoutes.unauthorized();
        }
        String assoc = String.valueOf(call.param("associateId"));
        String key = null;
        Business b = store.business(a.currentBusinessId);
        if (b != null) {
            for (Group g : store.groupsOf(b)) {
                if (assoc.equals(String.valueOf(g.associateId)) && g.memberIds.contains(a.id)) {
                    key = "g:" + g.id;
                }
            }
            String portal = PortalRoutes.chatOf(b.id, assoc, a.id);
            key = key == null && portal != null ? "g:" + portal : key;
            for (Account m : store.members(b)) {
                if (key == null && assoc.equals(associateId(m.id))) {
                    key = pair(a.id, m.id);
                }
            }
        }
        JsonObject o = AccountRoutes.status(key == null ? AccountRoutes.INVALID_USER : AccountRoutes.OK);
        o.addProperty("associateId", assoc);
        List<JsonObject> page = new ArrayList<>();
        Date before = date(call.param("lastDate"));
        String keywords = call.param("keywords");
        for (JsonObject m : key == null ? List.<JsonObject>of() : messages.getOrDefault(key, List.of())) {
            Date d = date(m.get("date").isJsonNull() ? null : m.get("date").getAsString());
            if ((before == null || (d != null && d.before(before)))
                    && (keywords == null || keywords.isEmpty() || m.get("message").getAsString().toLowerCase(Locale.ROOT).contains(keywords.toLowerCase(Locale.ROOT)))) {
                JsonObject copy = m.deepCopy();
                copy.addProperty("associateId", assoc);
                page.add(copy);
            }
        }
        JsonArray list = new JsonArray();
        page.subList(Math.max(0, page.size() - PAGE), page.size()).forEach(list::add);
        o.add("chatHistoryList", list);
        return o;
    }

    static Date date(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return TaskRoutes.utc("MM/dd/yyyy hh:mm:ss a").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    static String now() {
        return TaskRoutes.utc("MM/dd/yyyy hh:mm:ss a").format(new Date());
    }

    /** CreateFeedRequest: stored under the caller's team. */
    private Object addFeed(Call call) {
        Account a = call.account;
        if (a == null) {
            return AccountRoutes.unauthorized();
        }
        JsonObject req = call.json.getAsJsonObject();
        Business b = store.business(call.param("businessId") != null && !call.param("businessId").isEmpty() ? call.param("businessId") : a.currentBusinessId);
        if (b == null || !b.memberIds.contains(a.id)) {
            return AccountRoutes.status(AccountRoutes.INVALID_USER);
        }
        long index = ids.incrementAndGet();
        String[] name = AccountRoutes.names(a);
        JsonObject f = new JsonObject();
        f.addProperty("feedId", String.valueOf(index));
        f.addProperty("fId", index);
        f.addProperty("feedIndex", index);
        f.addProperty("feedTitle", call.param("feedTitle"));
        f.addProperty("message", call.param("feedMessage"));
        f.addProperty("category", call.param("feedCategory") == null ? "" : call.param("feedCategory"));
        f.addProperty("catogoryColor", "#3F51B5");
        f.addProperty("postedBy", a.fullName);
        f.addProperty("postedById", a.id);
        f.addProperty("profilePicture", a.profilePicture);
        f.addProperty("nameInitials", AccountRoutes.initials(name));
        f.addProperty("createdDate", now());
        f.addProperty("dayCount", 0);
        JsonArray groupNames = new JsonArray();
        if (req.has("listOfGroupIds") && req.get("listOfGroupIds").isJsonArray()) {
            for (JsonElement g : req.getAsJsonArray("listOfGroupIds")) {
                String id = g.getAsJsonObject().get("groupId").getAsString();
                Group group = groupById(id);
                String sharedWithName = group != null ? group.name : PortalRoutes.nameOf(id);
                if (sharedWithName != null) {
                    groupNames.add(sharedWithName);
                    sharedWith.computeIfAbsent(String.valueOf(index), k -> new ArrayList<>()).add(id);
                }
            }
        }
        f.add("groupNames", groupNames);
        JsonArray images = new JsonArray();
        if (req.has("listOfFeedImages") && req.get("listOfFeedImages").isJsonArray()) {
            for (JsonElement i : req.getAsJsonArray("listOfFeedImages")) {
                String url = i.getAsJsonObject().get("url").getAsString();
                JsonObject image = new JsonObject();
                image.addProperty("imageUrl", url);
                image.addProperty("fileType", url.substring(url.lastIndexOf('.') + 1).toUpperCase(Locale.ROOT));
                images.add(image);
            }
        }
        f.add("photoGalleryList", images);
        List<JsonObject> list = feeds.computeIfAbsent(b.id, k -> new ArrayList<>());
        synchronized (list) {
            list.add(0, f);
        }
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        o.addProperty("feedId", String.valueOf(index));
        return o;
    }

    /** GetUserFeedsRequest: the team's posts, newest first, older than lastDate, feedCount at most. */
    private Object feeds(Call call) {
        Account a = call.account;
        if (a == null) {
            return AccountRoutes.unauthorized();
        }
        String businessId = call.param("businessSelected") != null && !call.param("businessSelected").isEmpty() ? call.param("businessSelected") : a.currentBusinessId;
        Business b = store.business(businessId);
        JsonArray list = new JsonArray();
        Date before = date(call.param("lastDate"));
        String tag = call.param("filterByTag");
        int count = call.param("feedCount") == null ? 0 : (int) Double.parseDouble(call.param("feedCount"));
        List<JsonObject> all = b == null || !b.memberIds.contains(a.id) ? new ArrayList<>() : feeds.getOrDefault(b.id, new ArrayList<>());
        synchronized (all) {
            for (JsonObject f : all) {
                Date d = date(f.get("createdDate").getAsString());
                if ((before == null || d.before(before)) && (tag == null || tag.isEmpty() || f.get("category").getAsString().contains(tag))
                        && (count <= 0 || list.size() < count)) {
                    JsonObject copy = f.deepCopy();
                    String id = f.get("feedId").getAsString();
                    copy.addProperty("commentCount", comments.getOrDefault(id, List.of()).size());
                    copy.addProperty("seenBy", seenBy.getOrDefault(f.get("feedIndex").getAsLong(), Set.of()).size());
                    copy.addProperty("formattedTime", f.get("createdDate").getAsString());
                    list.add(copy);
                }
            }
        }
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        o.add("userFeeds", list);
        return o;
    }

    /**
     * DashboardRequest {startDate, endDate (M/d/yyyy), buisnessSelected, userId}: the team's posts
     * made from the start day to the end day, each with its number of comments.
     */
    private Object feedReport(Call call) {
        Account a = call.account;
        if (a == null) {
            return AccountRoutes.unauthorized();
        }
        Business b = store.business(call.param("buisnessSelected"));
        SimpleDateFormat day = TaskRoutes.utc("M/d/yyyy");
        Date from, to;
        try {
            from = day.parse(String.valueOf(call.param("startDate")));
            to = new Date(day.parse(String.valueOf(call.param("endDate"))).getTime() + 24L * 3600 * 1000);
        } catch (ParseException e) {
            return new StandInServer.Reply(400, StandInServer.message("startDate and endDate are needed"));
        }
        JsonArray list = new JsonArray();
        List<JsonObject> all = b == null || !b.memberIds.contains(a.id) ? new ArrayList<>() : feeds.getOrDefault(b.id, new ArrayList<>());
        synchronized (all) {
            for (JsonObject f : all) {
                Date d = date(f.get("createdDate").getAsString());
                if (d.before(from) || !d.before(to)) {
                    continue;
                }
                JsonArray images = f.getAsJsonArray("photoGalleryList");
                JsonObject r = new JsonObject();
                r.add("title", f.get("feedTitle"));
                r.add("message", f.get("message"));
                r.add("category", f.get("category"));
                r.add("createDate", f.get("createdDate"));
                r.add("formatedCreatedDate", f.get("createdDate"));
                r.add("socialFeedID", f.get("feedId"));
                r.addProperty("url", images.size() > 0 ? images.get(0).getAsJsonObject().get("imageUrl").getAsString() : "");
                r.add("userName", f.get("postedBy"));
                r.add("userId", f.get("postedById"));
                r.addProperty("comments", comments.getOrDefault(f.get("feedId").getAsString(), List.of()).size());
                list.add(r);
            }
        }
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        o.addProperty("numberOfFeeds", list.size());
        o.add("listOfFeeds", list);
        return o;
    }

    /**
     * ?portalId&businessId: the team's posts shared with the client portal (one the caller is in),
     * newest first, each with the tasks of the portal's projects.
     */
    private Object portalFeed(Call call) {
        Account a = call.account;
        if (a == null) {
            return AccountRoutes.unauthorized();
        }
        String portalId = String.valueOf(call.param("portalId"));
        Business b = store.business(call.param("businessId"));
        JsonArray list = new JsonArray();
        List<JsonObject> all = b == null || !PortalRoutes.isMember(portalId, a.id) ? new ArrayList<>() : feeds.getOrDefault(b.id, new ArrayList<>());
        synchronized (all) {
            for (JsonObject f : all) {
                if (!sharedWith.getOrDefault(f.get("feedId").getAsString(), List.of()).contains(portalId)) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.addProperty("PortalId", portalId);
                r.add("FeedId", f.get("feedId"));
                r.addProperty("BusinessId", b.id);
                r.add("CreateDate", f.get("createdDate"));
                r.addProperty("IsDeleted", false);
                r.add("feed_title", f.get("feedTitle"));
                r.add("feed_Description", f.get("message"));
                r.add("profileImage", f.get("profilePicture"));
                r.add("postedBy", f.get("postedBy"));
                r.add("taskList", PortalRoutes.tasks(portalId));
                list.add(r);
            }
        }
        return list;
    }

    /** PostFeedCommentRequest (form fields comment, feedId, fid). */
    private Object addComment(Call call) {
        Account a = call.account;
        if (a == null) {
            return AccountRoutes.unauthorized();
        }
        String feedId = call.param("feedId");
        boolean known = false;
        for (List<JsonObject> list : feeds.values()) {
            synchronized (list) {
                for (JsonObject f : list) {
                    known |= f.get("feedId").getAsString().equals(feedId);
                }
            }
        }
        if (!known || call.param("comment") == null || call.param("comment").isEmpty()) {
            return AccountRoutes.status(AccountRoutes.INVALID_USER);
        }
        JsonObject c = new JsonObject();
        c.addProperty("createDate", now());
        c.addProperty("formattedTime", now());
        c.addProperty("feedID", feedId);
        c.addProperty("repliedBy", a.id);
        c.addProperty("message", call.param("comment"));
        c.addProperty("nameOfSender", a.fullName);
        c.addProperty("userProfilePicture", a.profilePicture);
        c.addProperty("userNameInitials", AccountRoutes.initials(AccountRoutes.names(a)));
        comments.computeIfAbsent(feedId, k -> new ArrayList<>()).add(c);
        return AccountRoutes.status(AccountRoutes.OK);
    }
}
