package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Reply;
import com.raldaria.standin.Store.Account;
import com.raldaria.standin.Store.Business;
import com.raldaria.standin.Store.Group;

import java.util.List;

/**
 * The stand-in server's account endpoints: sign up (a new team), token, businesses, the start-up
 * payload, user details, team and groups, and the password calls. The JSON keys are
 * those of the app's request and response models.
 */
class AccountRoutes {

    /** BaseResponse status for a good answer, and for an unknown user or wrong password. */
    static final int OK = 1, INVALID_USER = 20;
    /** The user type of a team's owner (and admins), and of an external (client portal) user. */
    static final String OWNER = "1", EXTERNAL = "4";

    private final StandInServer server;
    private final Store store;
    /** The sessions that the app saved at its starts: what Common/SaveUserSession was sent, with the time. */
    private final List<JsonObject> sessions = new java.util.concurrent.CopyOnWriteArrayList<>();

    AccountRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("POST", "/token", this::token);
        server.route("POST", "/api/Account/Register", this::registerAccount);
        server.route("GET", "/api/Business/GetUserBusinesses", this::businesses);
        server.route("POST", "/api/Business/ChangeCurrentBusiness", call -> {
            Account a = call.account;
            if (a == null || store.business(call.param("businessId")) == null) {
                return new Reply(401, StandInServer.message("Authorization has been denied for this request."));
            }
            a.currentBusinessId = call.param("businessId");
            return status(OK);
        });
        server.route("GET", "/api/Common/GetUserDetails", call -> call.account == null ? unauthorized() : user(call.account));
        server.route("POST", "/api/Services/StartUp", this::startUp);
        server.route("POST", "/api/Common/SaveUserSession", call -> {
            Account a = call.account;
            Business b = store.business(call.param("businessId"));
            if (a == null || !a.id.equals(call.param("userId")) || b == null || !b.memberIds.contains(a.id)) {
                return unauthorized();
            }
            JsonObject session = call.json.getAsJsonObject().deepCopy();
            session.addProperty("sessionDate", ChatRoutes.now());
            sessions.add(session);
            JsonObject o = status(OK);
            o.add("userSession", session);
            return o;
        });
        server.route("GET", "/api/Common/GetGenericBusinessTeamAndGroup", call -> {
            if (call.account == null) {
                return unauthorized();
            }
            Business b = store.business(call.param("businessId"));
            JsonObject o = status(b == null ? INVALID_USER : OK);
            o.add("teamMemberModelList", b == null ? new JsonArray() : teamMembers(b));
            o.add("groupAndItsUserList", b == null ? new JsonArray() : groups(b));
            o.add("portalAndItsUserList", PortalRoutes.portals(b, call.account));
            return o;
        });
        server.route("POST", "/api/Account/ResetPassword", call -> {
            Account a = store.byEmail(String.valueOf(call.param("emailAddress")));
            JsonObject o = status(a == null ? INVALID_USER : OK);
            o.addProperty("message", a == null ? "No account with this email address" : "A password reset link was sent to " + a.email);
            return o;
        });
        server.route("POST", "/api/Account/ChangePassword", call -> {
            Account a = call.account;
            if (a == null) {
                return unauthorized();
            }
            if (!a.passwordHash.equals(call.param("oldPassword"))) {
                return new Reply(400, StandInServer.message("Incorrect password."));
            }
            a.passwordHash = call.param("newPassword");
            return null;
        });
    }

    /** OAuth password grant: the password is the hash that sign-up stored. */
    private Object token(Call call) {
        Account a = store.byEmail(String.valueOf(call.param("username")));
        if (!"password".equals(call.param("grant_type")) || a == null || !a.passwordHash.equals(call.param("password"))) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "invalid_grant");
            o.addProperty("error_description", "The user name or password is incorrect.");
            return new Reply(400, o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", a.token);
        o.addProperty("token_type", "bearer");
        o.addProperty("userName", a.email);
        return o;
    }

    /** Creates the account and its team; an email that is taken is refused. */
    private Object registerAccount(Call call) {
        JsonObject o = new JsonObject();
        String email = call.param("email"), name = call.param("fullName"), password = call.param("password"), team = call.param("teamOrganizationName");
        if (email == null || email.isBlank() || password == null || password.isBlank() || team == null || team.isBlank()) {
            o.addProperty("IsRegistered", false);
            o.addProperty("Message", "Email, password and team name are required");
            return o;
        }
        if (store.byEmail(email) != null) {
            o.addProperty("IsRegistered", false);
            o.addProperty("Message", "This email address is already registered");
            return o;
        }
        Account a = store.addAccount(email, name, password, call.param("jobTitle"));
        Business b = store.addBusiness(team, a);
        // A new team starts with its first group, named after it, the owner its member.
        store.addGroup(b, team, "", a, List.of(a.id));
        o.addProperty("IsRegistered", true);
        o.addProperty("Message", "Your team " + team + " is ready");
        o.addProperty("status", OK);
        o.addProperty("businessId", b.id);
        o.addProperty("userID", a.id);
        o.addProperty("confirmationToken", a.token);
        return o;
    }

    private Object businesses(Call call) {
        if (call.account == null) {
            return unauthorized();
        }
        JsonObject o = status(OK);
        JsonArray list = new JsonArray();
        for (Business b : store.businessesOf(call.account)) {
            JsonObject j = new JsonObject();
            j.addProperty("businessId", b.id);
            j.addProperty("businessName", b.name);
            j.addProperty("businessLogo", b.logo);
            j.addProperty("description", b.description);
            j.addProperty("webAddress", b.webAddress);
            j.addProperty("totalMembers", b.memberIds.size());
            j.addProperty("businessThemeBackground", b.background);
            j.addProperty("isBusinessOwner", b.ownerId.equals(call.account.id));
            j.addProperty("expired", b.planExpired);
            list.add(j);
        }
        o.add("businesses", list);
        return o;
    }

    /** The login payload: the user, the team, the groups, the portals and the app versions. */
    private Object startUp(Call call) {
        Account a = call.account;
        if (a == null) {
            return unauthorized();
        }
        Business b = store.business(call.param("businessId") != null ? call.param("businessId") : a.currentBusinessId);
        if (b == null || !b.memberIds.contains(a.id)) {
            return status(INVALID_USER);
        }
        a.currentBusinessId = b.id;
        JsonObject o = status(OK);
        o.addProperty("token", a.token);
        o.addProperty("businessBackground", b.background);
        o.add("userDetail", user(a));
        o.add("teamMemberModelList", teamMembers(b));
        o.add("groupAndItsUserList", groups(b));
        o.add("portalAndItsUserList", PortalRoutes.portals(b, a));
        o.add("leftMenuSectionList", new JsonArray());
        JsonArray versions = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("version", store.storeVersion);
            versions.add(v);
        }
        o.add("appVersions", versions);
        return o;
    }

    JsonObject user(Account a) {
        Business b = store.business(a.currentBusinessId);
        JsonObject o = status(OK);
        String[] name = names(a);
        o.addProperty("firstName", name[0]);
        o.addProperty("lastName", name[1]);
        o.addProperty("jobTitle", a.jobTitle);
        o.addProperty("mood", a.mood);
        // No picture is sent as none (null), which the app's readers test for before loading one.
        o.addProperty("profilePicture", a.profilePicture.isEmpty() ? null : a.profilePicture);
        o.addProperty("reportsTo", "");
        o.addProperty("cellNumber", a.cellNumber);
        o.addProperty("userType", userType(b, a));
        o.addProperty("selvesDescription", a.selfDescription);
        o.addProperty("managementDescription", "");
        o.addProperty("emailAddress", a.email);
        o.addProperty("userId", a.id);
        o.addProperty("businessSelected", a.currentBusinessId);
        // The selected team's plan, as GetUserBusinesses reports it ("expired").
        JsonObject selected = new JsonObject();
        selected.addProperty("planExpired", b != null && b.planExpired);
        o.add("selectedBuisness", selected);
        return o;
    }

    JsonArray teamMembers(Business b) {
        JsonArray list = new JsonArray();
        for (Account m : store.members(b)) {
            JsonObject j = new JsonObject();
            String[] name = names(m);
            j.addProperty("userId", m.id);
            JsonArray n = new JsonArray();
            n.add(name[0]);
            n.add(name[1]);
            j.add("name", n);
            j.addProperty("userNameComplete", m.fullName);
            j.addProperty("email", m.email);
            j.addProperty("cellNumber", m.cellNumber);
            j.addProperty("mood", m.mood);
            j.addProperty("isConfirmed", true);
            j.addProperty("nameInitials", initials(name));
            j.addProperty("profilePicture", m.profilePicture.isEmpty() ? null : m.profilePicture);
            j.addProperty("jobTitle", m.jobTitle);
            j.addProperty("userType", Integer.parseInt(userType(b, m)));
            j.addProperty("businessId", b.id);
            j.addProperty("associateId", String.valueOf(Math.abs(m.id.hashCode())));
            list.add(j);
        }
        return list;
    }

    JsonArray groups(Business b) {
        JsonArray list = new JsonArray();
        for (Group g : store.groupsOf(b)) {
            JsonObject j = new JsonObject();
            j.addProperty("groupId", g.id);
            JsonArray name = new JsonArray();
            name.add(g.name);
            j.add("groupName", name);
            j.addProperty("groupNameComplete", g.name);
            j.addProperty("groupDescription", g.description);
            // The group lists load this picture and take no empty path.
            j.addProperty("groupBackgroundImage", server.url() + "/images/group/" + g.id + ".png");
            j.addProperty("associateId", String.valueOf(g.associateId));
            j.addProperty("createdBy", g.createdBy);
            JsonArray members = new JsonArray();
            for (String id : g.memberIds) {
                Account m = store.account(id);
                JsonObject mj = new JsonObject();
                mj.addProperty("groupId", g.id);
                mj.addProperty("groupMemberId", m.id);
                mj.addProperty("profilePicture", m.profilePicture);
                JsonArray mn = new JsonArray();
                mn.add(m.fullName);
                mj.add("groupMemberName", mn);
                mj.addProperty("groupMemberNameInitials", initials(names(m)));
                mj.addProperty("jobTitle", m.jobTitle);
                members.add(mj);
            }
            j.add("groupMembers", members);
            list.add(j);
        }
        return list;
    }

    static String userType(Business b, Account a) {
        if (b != null && b.externalIds.contains(a.id)) {
            return EXTERNAL;
        }
        return b != null && (b.ownerId.equals(a.id) || b.adminIds.contains(a.id)) ? OWNER : "2";
    }

    static String[] names(Account a) {
        String full = a.fullName == null ? "" : a.fullName.trim();
        int space = full.indexOf(' ');
        return space < 0 ? new String[]{full, ""} : new String[]{full.substring(0, space), full.substring(space + 1)};
    }

    static String initials(String[] name) {
        return (name[0].isEmpty() ? "" : name[0].substring(0, 1)) + (name[1].isEmpty() ? "" : name[1].substring(0, 1));
    }

    static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    static Reply unauthorized() {
        return new Reply(401, StandInServer.message("Authorization has been denied for this request."));
    }
}
