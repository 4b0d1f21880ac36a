package com.raldaria.standin;

import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.Store.Account;
import com.raldaria.standin.Store.Business;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's access rights: each member of a business has the 16 rights of the app's
 * AccessRights (all on for a new member); the business's owner turns them on and off with the ids
 * that ActivityTeamMemberProfile sends.
 */
public class AccessRoutes {

    static final String[] RIGHTS = {"AccessBusinessSetting", "AccessCalendar", "AccessChat", "AccessDashBoard", "AccessDocs",
            "AccessFeed", "AccessMyTasksWidget", "AccessNewFilesWidget", "AccessNewTasksWidget", "AccessRecentAssignedTasksWidget",
            "AccessRecentFilesWidget", "AccessRecentTasksWidget", "AccessReports", "AccessSuggest", "AccessTask", "AccessTeam"};

    /** The right each id of UpdateAccessRight stands for (ActivityTeamMemberProfile's rows). */
    static final Map<Integer, String> IDS = Map.of(0, "AccessDashBoard", 1, "AccessTask", 2, "AccessDocs", 3, "AccessChat",
            4, "AccessCalendar", 5, "AccessTeam", 6, "AccessFeed", 9, "AccessReports", 10, "AccessRecentAssignedTasksWidget");

    private static volatile AccessRoutes current;

    private final StandInServer server;
    private final Store store;
    /** The rights by "businessId:userId"; a member not here has them all. */
    private final Map<String, Map<String, Boolean>> rights = new ConcurrentHashMap<>();

    AccessRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
        current = this;
    }

    void register() {
        server.route("GET", "/api/BuisnessSettings/GetUserAccessRights", call -> {
            Business b = store.business(call.param("businessId"));
            String user = call.param("userID");
            if (call.account == null || b == null || !b.memberIds.contains(call.account.id)) {
                return AccountRoutes.unauthorized();
            }
            if (!b.memberIds.contains(user)) {
                return new StandInServer.Reply(404, StandInServer.message("No such member"));
            }
            JsonObject o = new JsonObject();
            rightsOf(b.id, user).forEach(o::addProperty);
            return o;
        });
        server.route("POST", "/api/BuisnessSettings/UpdateAccessRight", this::update);
    }

    /** Stores one right of a member, when the caller owns the business. */
    private Object update(Call call) {
        Business b = store.business(call.param("BusinessId"));
        String user = call.param("userID");
        if (call.account == null || b == null || !b.ownerId.equals(call.account.id)) {
            return AccountRoutes.unauthorized();
        }
        String right = call.param("id") == null ? null : IDS.get(Integer.valueOf(call.param("id")));
        if (right == null || !b.memberIds.contains(user) || call.param("Value") == null) {
            return new StandInServer.Reply(400, StandInServer.message("No such member or right"));
        }
        rightsOf(b.id, user).put(right, Boolean.parseBoolean(call.param("Value")));
        return AccountRoutes.status(AccountRoutes.OK);
    }

    private Map<String, Boolean> rightsOf(String businessId, String userId) {
        return rights.computeIfAbsent(businessId + ":" + userId, k -> {
            Map<String, Boolean> all = new LinkedHashMap<>();
            for (String r : RIGHTS) {
                all.put(r, true);
            }
            return java.util.Collections.synchronizedMap(all);
        });
    }

    /** A member's stored right; for tests. */
    public static boolean right(String businessId, String userId, String right) {
        return current.rightsOf(businessId, userId).get(right);
    }

    /** An account that logs in with the password, added to the business, as an accepted invitation would; for tests. */
    public static Account addMember(String businessId, String fullName, String email, String password) throws Exception {
        Account a = current.store.addAccount(email, fullName, Store.passwordHash(password), "");
        Business b = current.store.business(businessId);
        synchronized (current.store) {
            b.join(a.id);
        }
        a.currentBusinessId = b.id;
        return a;
    }
}
