package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.Store.Account;
import com.raldaria.standin.Store.Business;
import com.raldaria.standin.Store.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's team endpoints: inviting members, adding and deleting groups, removing a
 * member, and the user's own profile. A change to a team or its groups is told to the business's
 * live-update connections, as the app's LiveUpdatesHub expects.
 */
class TeamRoutes {

    private final StandInServer server;
    private final Store store;
    private final AccountRoutes accounts;

    TeamRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.accounts = new AccountRoutes(server);
    }

    void register() {
        server.route("POST", "/api/Business/InviteTeamMembersCombined", this::invite);
        server.route("POST", "/api/Services/AddGroup", this::addGroup);
        server.route("POST", "/api/Team/DeleteGroup", call -> {
            if (call.account == null) {
                return AccountRoutes.unauthorized();
            }
            Group g;
            synchronized (store) {
                g = store.groups.remove(String.valueOf(call.param("groupId")));
            }
            if (g != null) {
                groupChanged(g.businessId);
            }
            return AccountRoutes.status(g == null ? AccountRoutes.INVALID_USER : AccountRoutes.OK);
        });
        server.route("POST", "/api/Team/DeleteUser", call -> {
            Business b = store.business(call.param("businessId"));
            if (call.account == null || b == null || !b.ownerId.equals(call.account.id)) {
                return AccountRoutes.unauthorized();
            }
            synchronized (store) {
                b.memberIds.remove(call.param("userId"));
                for (Group g : store.groupsOf(b)) {
                    g.memberIds.remove(call.param("userId"));
                }
            }
            server.hubs.teamChanged(b.id);
            return AccountRoutes.status(AccountRoutes.OK);
        });
        server.route("POST", "/api/Services/UpdateUserDetails", call -> {
            Account a = call.account;
            if (a == null) {
                return AccountRoutes.unauthorized();
            }
            synchronized (store) {
                a.cellNumber = value(call.param("cellNumber"));
                a.mood = value(call.param("mood"));
                a.selfDescription = value(call.param("selvesDescription"));
                a.profilePicture = value(call.param("profilePicture"));
                String name = (value(call.param("firstName")) + " " + value(call.param("lastName"))).trim();
                if (!name.isEmpty()) {
                    a.fullName = name;
                }
            }
            if (a.currentBusinessId != null) {
                server.hubs.teamChanged(a.currentBusinessId);
            }
            return accounts.user(a);
        });
    }

    /** Adds each invited email to the caller's team (a new account when the email is unknown). */
    private Object invite(Call call) {
        Business b = store.business(call.param("businessId"));
        if (call.account == null || b == null || !b.memberIds.contains(call.account.id)) {
            return AccountRoutes.unauthorized();
        }
        JsonElement list = call.json == null ? null : call.json.getAsJsonObject().get("addNewMemberList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return new StandInServer.Reply(400, StandInServer.message("No members to invite"));
        }
        synchronized (store) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                String email = m.has("email") ? m.get("email").getAsString() : "";
                if (email.isBlank()) {
                    continue;
                }
                Account a = store.byEmail(email);
                if (a == null) {
                    a = store.addAccount(email, email.substring(0, Math.max(email.indexOf('@'), 0)), "", m.has("title") ? m.get("title").getAsString() : "");
                    a.token = null;
                }
                if (!b.memberIds.contains(a.id)) {
                    b.join(a.id);
                    if (m.has("isExternal") && m.get("isExternal").getAsBoolean()) {
                        b.externalIds.add(a.id);
                    } else if (m.has("isAdmin") && m.get("isAdmin").getAsBoolean()) {
                        b.adminIds.add(a.id);
                    }
                }
            }
        }
        server.hubs.teamChanged(b.id);
        return AccountRoutes.status(AccountRoutes.OK);
    }

    /** Creates the group with its creator and the picked members of the team; answers the group. */
    private Object addGroup(Call call) {
        Business b = store.business(call.param("businessId"));
        String name = call.param("groupName");
        if (call.account == null || b == null || !b.memberIds.contains(call.account.id)) {
            return AccountRoutes.unauthorized();
        }
        if (name == null || name.isBlank()) {
            return new StandInServer.Reply(400, StandInServer.message("A group name is required"));
        }
        List<String> members = new ArrayList<>();
        members.add(call.account.id);
        JsonElement picked = call.json.getAsJsonObject().get("addNewMemberList");
        if (picked != null && picked.isJsonArray()) {
            for (JsonElement id : picked.getAsJsonArray()) {
                if (b.memberIds.contains(id.getAsString()) && !members.contains(id.getAsString())) {
                    members.add(id.getAsString());
                }
            }
        }
        Group g = store.addGroup(b, name, value(call.param("groupDescription")), call.account, members);
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        for (JsonElement j : accounts.groups(b)) {
            if (j.getAsJsonObject().get("groupId").getAsString().equals(g.id)) {
                o.add("groupAdded", j);
            }
        }
        groupChanged(b.id);
        return o;
    }

    private void groupChanged(String businessId) {
        server.hubs.sendToGroup("business:" + businessId, null, "liveUpdates", "GroupChanged");
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
