package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldaria.standin.Store.Account;
import com.raldaria.standin.Store.Business;
import com.raldaria.standin.Store.Group;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's client portals: a portal is a group of the team that external members
 * (user type "4") join; the login lists the portals of the caller (AccountRoutes), and posts shared
 * with a portal make its feed (ChatRoutes). Portals and external members are made by the tests,
 * as a team's owner would make them.
 */
public class PortalRoutes {

    private static volatile PortalRoutes current;

    private final StandInServer server;
    private final Store store;
    /** The portals' group ids, by business id. */
    private final Map<String, Set<String>> portals = new ConcurrentHashMap<>();

    PortalRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        current = this;
    }

    /** Makes an account with its own team, as signing up elsewhere would; for tests. */
    public static Account addTeam(String fullName, String email, String password, String team) {
        Account a = current.store.addAccount(email, fullName, password, "");
        current.store.addBusiness(team, a);
        return a;
    }

    /** The account with this email (one signed up through the app); for tests. */
    public static Account account(String email) {
        return current.store.byEmail(email);
    }

    /**
     * Adds a client portal to the owner's team with the given external member, who joins the team
     * as an external member (as an accepted portal invitation does); for tests.
     */
    public static Group addPortal(Account owner, String name, Account external) {
        Business b = current.store.business(owner.currentBusinessId);
        Group portal = current.store.addGroup(b, name, "", owner, List.of(owner.id, external.id));
        current.portals.computeIfAbsent(b.id, k -> ConcurrentHashMap.newKeySet()).add(portal.id);
        b.externalIds.add(external.id);
        ChatRoutes.join(b.id, external);
        return portal;
    }

    /** The team's portals that the account is in, as the login's "portalAndItsUserList". */
    static JsonArray portalsOf(Business b, Account a) {
        JsonArray list = new JsonArray();
        if (current == null || b == null) {
            return list;
        }
        for (String id : current.portals.getOrDefault(b.id, Set.of())) {
            Group g;
            synchronized (current.store) {
                g = current.store.groups.get(id);
            }
            if (g == null || !g.memberIds.contains(a.id)) {
                continue;
            }
            JsonObject j = new JsonObject();
            j.addProperty("groupId", g.id);
            JsonArray name = new JsonArray();
            name.add(g.name);
            j.add("groupName", name);
            j.addProperty("groupNameComplete", g.name);
            j.addProperty("groupDescription", g.description);
            j.addProperty("createdBy", g.createdBy);
            j.addProperty("hasExternalMember", true);
            j.addProperty("associateId", g.associateId);
            j.addProperty("groupMember", g.memberIds.size());
            j.add("groupMemberDetails", new JsonArray());
            j.add("groupMessageList", new JsonArray());
            list.add(j);
        }
        return list;
    }
}
