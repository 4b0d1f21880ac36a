package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.Store.Account;
import com.raldaria.standin.Store.Business;
import com.raldaria.standin.Store.Group;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's inbox pages for tasks, documents, groups and the team: {businessId,
 * lastDate (milliseconds, or "")} gives the rows of the team older than lastDate, newest first.
 * Tasks: those assigned to the caller (TaskRoutes' tasks). Docs: the sections that others shared
 * with a group of the caller (FileRoutes' sections). Groups: the team's groups that the caller is
 * in, each with who created it. Team: the team's members, each as having joined. The groups and
 * the joins are dated when they happened (Store keeps the dates).
 */
public class InboxRoutes {

    private final StandInServer server;
    private final Store store;

    InboxRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("POST", "/api/Inbox/GetInboxTaskNotifications", call -> page(call, this::taskRows));
        server.route("POST", "/api/Inbox/GetInboxDocNotifications", call -> page(call, this::docRows));
        server.route("POST", "/api/Inbox/GetInboxGroupNotifications", call -> page(call, this::groupRows));
        server.route("POST", "/api/Inbox/GetInboxTeamNotifications", call -> page(call, this::teamRows));
    }

    private interface Rows {
        void add(Account caller, Business b, List<JsonObject> rows);
    }

    private Object page(Call call, Rows rows) {
        Account a = call.account;
        if (a == null) {
            return AccountRoutes.unauthorized();
        }
        Business b = store.business(call.param("businessId"));
        String last = call.param("lastDate");
        long before = last == null || last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last);
        List<JsonObject> all = new ArrayList<>();
        if (b != null && b.memberIds.contains(a.id)) {
            rows.add(a, b, all);
        }
        all.removeIf(o -> millis(o.get("modifiedDate").getAsString()) >= before);
        all.sort((x, y) -> y.get("modifiedDate").getAsString().compareTo(x.get("modifiedDate").getAsString()));
        JsonArray list = new JsonArray();
        all.forEach(list::add);
        return list;
    }

    private static JsonObject row(String id, Account caller, Business b, String type, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userId", caller.id);
        o.addProperty("businessId", b.id);
        o.addProperty("inbox_type", type);
        o.addProperty("modifiedDate", date);
        o.addProperty("isRead", false);
        return o;
    }

    private static JsonObject entry(Account by, String action, String message, String date) {
        JsonObject e = new JsonObject();
        e.addProperty("action", action);
        e.addProperty("actionBy", by == null ? "" : by.id);
        e.addProperty("actionByName", by == null ? "" : by.fullName);
        e.addProperty("actionByAvatar", by == null ? "" : by.profilePicture);
        e.addProperty("message", message);
        e.addProperty("dated", date);
        return e;
    }

    private void taskRows(Account caller, Business b, List<JsonObject> rows) {
        TaskRoutes tasks = TaskRoutes.current;
        synchronized (tasks) {
            for (JsonObject t : tasks.tasks.values()) {
                JsonObject p = tasks.projects.get(t.get("projectId").getAsInt());
                boolean mine = false;
                for (JsonElement id : t.getAsJsonArray("assigneesList")) {
                    mine |= id.getAsString().equals(caller.id);
                }
                if (!mine || p == null || !b.id.equals(t.get("businessId").getAsString())) {
                    continue;
                }
                String date = t.get("modifiedDate").getAsString();
                JsonObject o = row(t.get("taskId").getAsString(), caller, b, "Task", date);
                o.add("taskId", t.get("taskId"));
                o.add("projectId", t.get("projectId"));
                o.add("projectName", p.get("projectName"));
                o.add("taskName", t.get("taskName"));
                Account by = store.account(t.get("createdById").getAsString());
                JsonObject e = entry(by, by == caller ? "assigned the task to you" : "assigned you the task", t.get("taskName").getAsString(), date);
                e.addProperty("asset", "");
                e.addProperty("comment", "");
                JsonArray thread = new JsonArray();
                thread.add(e);
                o.add("inboxTaskThread", thread);
                rows.add(o);
            }
        }
    }

    private void docRows(Account caller, Business b, List<JsonObject> rows) {
        FileRoutes files = FileRoutes.current;
        synchronized (files) {
            for (FileRoutes.Section s : files.sections.values()) {
                boolean shared = false;
                for (String g : s.groupIds) {
                    Group group = store.groups.get(g);
                    shared |= group != null && group.memberIds.contains(caller.id);
                }
                if (!shared || s.createdBy.equals(caller.id) || !b.id.equals(s.businessId)) {
                    continue;
                }
                // The app opens the row's id as the section.
                JsonObject o = row(s.id, caller, b, "Doc", s.modified);
                o.addProperty("sectionId", s.id);
                o.addProperty("sectionName", s.name);
                JsonObject item = new JsonObject();
                item.addProperty("ItemId", s.id);
                item.addProperty("ParentId", "");
                item.addProperty("ItemType", false);
                item.addProperty("FileUrl", "");
                item.addProperty("FileType", "");
                item.addProperty("FileOrigin", 0);
                item.addProperty("Description", s.description);
                JsonObject e = entry(store.account(s.createdBy), "shared the section with you", s.name, s.modified);
                e.add("item", item);
                JsonArray thread = new JsonArray();
                thread.add(e);
                o.add("inboxDocThread", thread);
                rows.add(o);
            }
        }
    }

    private void groupRows(Account caller, Business b, List<JsonObject> rows) {
        for (Group g : store.groupsOf(b)) {
            String date = TaskRoutes.format(g.made);
            Account creator = store.account(g.createdBy);
            if (!g.memberIds.contains(caller.id) || creator == null) {
                continue;
            }
            JsonObject o = row(g.id, caller, b, "Group", date);
            o.addProperty("groupId", g.id);
            o.addProperty("groupName", g.name);
            JsonObject e = entry(creator, creator == caller ? "created the group" : "added you to the group", g.name, date);
            e.addProperty("removed", "false");
            JsonArray thread = new JsonArray();
            thread.add(e);
            o.add("inboxGroupThread", thread);
            rows.add(o);
        }
    }

    private void teamRows(Account caller, Business b, List<JsonObject> rows) {
        for (Account m : store.members(b)) {
            String date = TaskRoutes.format(b.joined.get(m.id));
            JsonObject o = row(b.id + "|" + m.id, caller, b, "Team", date);
            o.addProperty("businessName", b.name);
            JsonArray thread = new JsonArray();
            thread.add(entry(m, m.id.equals(b.ownerId) ? "created the team" : "joined the team", b.name, date));
            o.add("inboxTeamThread", thread);
            rows.add(o);
        }
    }

    private static long millis(String date) {
        try {
            return TaskRoutes.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
