package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Reply;
import com.raldaria.standin.Store.Account;
import com.raldaria.standin.Store.Business;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's client portals and job requests. A portal belongs to a business and holds
 * its members (external members among them), the tabs its members see (tabType 1 Feed, 2 Task,
 * 3 Files, 4 Projects, 5 Invoice, 6 Job Request, as PortalViewActivity lists them) and the
 * projects it is given. A portal member's job request is a task in one of the portal's projects
 * (kept by TaskRoutes), remembered with the member who asked for it.
 */
public class PortalRoutes {

    static final String[] TAB_NAMES = {"Feed", "Task", "Files", "Projects", "Invoice", "Job Request"};

    static class Portal {
        final String id = UUID.randomUUID().toString();
        String businessId, name, createdBy, createDate;
        int associateId;
        final List<String> memberIds = new ArrayList<>();
        final List<JsonObject> tabs = new ArrayList<>();
        final List<Integer> projectIds = new ArrayList<>();
    }

    private static volatile PortalRoutes current;

    private final StandInServer server;
    private final Store store;
    private final Map<String, Portal> portals = new LinkedHashMap<>();
    /** The job requests: taskId, projectId, portalId, businessId and the userId who asked. */
    private final List<JsonObject> jobRequests = new ArrayList<>();

    PortalRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
        current = this;
    }

    void register() {
        route("GET", "Client/GetTabsForClientPortal", this::tabs);
        route("POST", "Client/UpdateClientPortalTabs", this::updateTabs);
        route("GET", "Client/GetAllJobRequestProjects", call -> {
            Portal p = portalOf(call, call.param("PortalId"));
            if (p == null) {
                return new Reply(404, StandInServer.message("No such portal"));
            }
            JsonArray list = new JsonArray();
            for (JsonObject project : projects(p)) {
                JsonObject j = new JsonObject();
                j.add("projectId", project.get("projectId"));
                j.add("projectName", project.get("projectName"));
                j.add("projectParentId", project.get("parentProjectId"));
                list.add(j);
            }
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.add("projectsList", list);
            return o;
        });
        route("GET", "Client/GetAllJobRequestOfUser", call -> {
            String user = call.param("userId"), businessId = call.param("businessId");
            if (!call.account.id.equals(user)) {
                return AccountRoutes.unauthorized();
            }
            JsonArray list = new JsonArray();
            synchronized (TaskRoutes.current) {
                for (JsonObject r : jobRequests) {
                    JsonObject t = TaskRoutes.current.tasks.get(r.get("taskId").getAsInt());
                    if (t != null && r.get("userId").getAsString().equals(user) && r.get("businessId").getAsString().equals(businessId)) {
                        JsonObject j = new JsonObject();
                        j.add("taskId", t.get("taskId"));
                        j.add("projectId", t.get("projectId"));
                        j.add("taskName", t.get("taskName"));
                        j.add("description", t.get("taskDescription"));
                        j.add("createDate", t.get("createDate"));
                        j.add("status", t.get("status"));
                        list.add(j);
                    }
                }
            }
            return list;
        });
        route("POST", "Client/CreateNewTaskPortal", call -> {
            int projectId = TaskRoutes.intParam(call, "projectId");
            if (portalWithProject(call, projectId) == null) {
                return AccountRoutes.unauthorized();
            }
            synchronized (TaskRoutes.current) {
                Object t = TaskRoutes.current.createTask(call, 0);
                if (t instanceof Reply) {
                    return t;
                }
                JsonObject task = (JsonObject) t;
                task.addProperty("taskDescription", call.param("taskDescription") == null ? "" : call.param("taskDescription"));
                task.addProperty("color", call.param("color") == null ? "" : call.param("color"));
                JsonObject o = new JsonObject();
                o.add("taskId", task.get("taskId"));
                return o;
            }
        });
        route("POST", "Client/SaveUserJobRequests", call -> {
            int projectId = TaskRoutes.intParam(call, "projectId"), taskId = TaskRoutes.intParam(call, "taskId");
            Portal p = portalWithProject(call, projectId);
            JsonObject t;
            synchronized (TaskRoutes.current) {
                t = TaskRoutes.current.tasks.get(taskId);
            }
            if (p == null || t == null || t.get("projectId").getAsInt() != projectId || !t.get("createdById").getAsString().equals(call.account.id)) {
                return new Reply(400, StandInServer.message("No such task of this portal"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("taskId", taskId);
            r.addProperty("projectId", projectId);
            r.addProperty("portalId", p.id);
            r.addProperty("businessId", p.businessId);
            r.addProperty("userId", call.account.id);
            jobRequests.add(r);
            return AccountRoutes.status(AccountRoutes.OK);
        });
        route("GET", "Client/GetTasksForPortal", call -> {
            Portal p = portalOf(call, call.param("portalId"));
            if (p == null) {
                return new Reply(404, StandInServer.message("No such portal"));
            }
            JsonArray list = new JsonArray();
            synchronized (TaskRoutes.current) {
                for (JsonObject project : projects(p)) {
                    JsonArray tasks = new JsonArray();
                    for (JsonObject t : TaskRoutes.current.tasks.values()) {
                        if (t.get("projectId").equals(project.get("projectId")) && t.get("parentTaskId").getAsInt() <= 0) {
                            tasks.add(t);
                        }
                    }
                    JsonObject j = new JsonObject();
                    j.add("projName", project.get("projectName"));
                    j.add("projectId", project.get("projectId"));
                    j.add("tasks", tasks);
                    list.add(j);
                }
            }
            return list;
        });
        route("GET", "Task/GetAllProjectsForClientPortal", call -> {
            Portal p = portalOf(call, call.param("portalId"));
            if (p == null) {
                return new Reply(404, StandInServer.message("No such portal"));
            }
            JsonArray list = new JsonArray();
            synchronized (TaskRoutes.current) {
                for (JsonObject project : projects(p)) {
                    list.add(TaskRoutes.current.withChildren(project));
                }
            }
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.add("allProjects", list);
            return o;
        });
    }

    /** Registers an authorised endpoint under /api/, run under the lock of this object. */
    private void route(String method, String path, StandInServer.Route route) {
        server.locked(method, path, this, route);
    }

    /** The portal's tabs, for a member of its business who may see it. */
    private Object tabs(Call call) {
        Portal p = portalOf(call, call.param("PortalId"));
        if (p == null) {
            return new Reply(404, StandInServer.message("No such portal"));
        }
        JsonArray list = new JsonArray();
        p.tabs.forEach(list::add);
        return list;
    }

    /** Replaces the portal's tabs with those sent, when the caller made the portal or owns the team. */
    private Object updateTabs(Call call) {
        Portal p = portals.get(String.valueOf(call.param("portalId")));
        Business b = p == null ? null : store.business(p.businessId);
        if (b == null || !(p.createdBy.equals(call.account.id) || b.ownerId.equals(call.account.id))) {
            return AccountRoutes.unauthorized();
        }
        JsonElement sent = call.json == null ? null : call.json.getAsJsonObject().get("tabs");
        if (sent == null || !sent.isJsonArray()) {
            return new Reply(400, StandInServer.message("No tabs"));
        }
        List<Integer> types = new ArrayList<>();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            int type = t.has("tabType") ? t.get("tabType").getAsInt() : 0;
            if (type >= 1 && type <= TAB_NAMES.length && !types.contains(type)) {
                types.add(type);
            }
        }
        p.tabs.clear();
        types.stream().sorted().forEach(type -> p.tabs.add(tab(p, type)));
        server.hubs.sendToGroup("business:" + b.id, null, "liveUpdates", "ClientPortalChanged");
        return AccountRoutes.status(AccountRoutes.OK);
    }

    /** The portal of that id, when the caller is in its business and, if external, in the portal. */
    private Portal portalOf(Call call, String id) {
        Portal p = id == null ? null : portals.get(id);
        Business b = p == null ? null : store.business(p.businessId);
        if (b == null || !b.memberIds.contains(call.account.id)
                || (b.externalIds.contains(call.account.id) && !p.memberIds.contains(call.account.id))) {
            return null;
        }
        return p;
    }

    /** The caller's portal (of the business sent) that is given the project. */
    private Portal portalWithProject(Call call, int projectId) {
        for (Portal p : portals.values()) {
            if (p.businessId.equals(call.param("businessId")) && p.memberIds.contains(call.account.id) && p.projectIds.contains(projectId)) {
                return p;
            }
        }
        return null;
    }

    private List<JsonObject> projects(Portal p) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (TaskRoutes.current) {
            for (int id : p.projectIds) {
                JsonObject project = TaskRoutes.current.projects.get(id);
                if (project != null) {
                    list.add(project);
                }
            }
        }
        return list;
    }

    private static JsonObject tab(Portal p, int type) {
        JsonObject t = new JsonObject();
        t.addProperty("tabType", type);
        t.addProperty("tabname", TAB_NAMES[type - 1]);
        t.addProperty("portalId", p.id);
        t.addProperty("businessId", p.businessId);
        return t;
    }

    /**
     * The portals the user sees in the business (portalAndItsUserList): an external member those
     * they are in, anyone else all of the business's, with their members.
     */
    static JsonArray portals(Business b, Account a) {
        JsonArray list = new JsonArray();
        PortalRoutes routes = current;
        if (b == null || routes == null) {
            return list;
        }
        synchronized (routes) {
            for (Portal p : routes.portals.values()) {
                if (p.businessId.equals(b.id) && (!b.externalIds.contains(a.id) || p.memberIds.contains(a.id))) {
                    list.add(routes.json(p, b, a));
                }
            }
        }
        return list;
    }

    private JsonObject json(Portal p, Business b, Account viewer) {
        JsonObject j = new JsonObject();
        j.addProperty("groupId", p.id);
        JsonArray name = new JsonArray();
        name.add(p.name);
        j.add("groupName", name);
        j.addProperty("groupNameComplete", p.name);
        j.addProperty("groupDescription", "");
        j.addProperty("createdBy", p.createdBy);
        j.addProperty("createDate", p.createDate);
        j.addProperty("isDeleted", false);
        boolean external = false;
        JsonArray members = new JsonArray();
        for (String id : p.memberIds) {
            Account m = store.account(id);
            String[] names = AccountRoutes.names(m);
            JsonObject mj = new JsonObject();
            mj.addProperty("ID", Math.abs((p.id + m.id).hashCode()));
            mj.addProperty("groupMemberDetailID", p.id + ":" + m.id);
            mj.addProperty("groupID", p.id);
            mj.addProperty("groupKey", p.associateId);
            mj.addProperty("memberID", m.id);
            mj.addProperty("memberType", Integer.parseInt(AccountRoutes.userType(b, m)));
            mj.addProperty("createDate", p.createDate);
            mj.addProperty("isDeleted", false);
            mj.addProperty("userProfilePicture", m.profilePicture);
            mj.addProperty("userNameInitials", AccountRoutes.initials(names));
            JsonArray mn = new JsonArray();
            mn.add(names[0]);
            mn.add(names[1]);
            mj.add("name", mn);
            mj.addProperty("designation", m.jobTitle);
            mj.addProperty("isGroupAdmin", m.id.equals(p.createdBy));
            members.add(mj);
            external |= b.externalIds.contains(m.id);
        }
        j.add("groupMemberDetails", members);
        j.addProperty("hasExternalMember", external);
        // The portal lists load this picture, as the group lists load theirs.
        j.addProperty("groupBackgroundImage", server.url() + "/images/group/" + p.id + ".png");
        j.addProperty("groupType", 0);
        j.addProperty("associateId", p.associateId);
        j.addProperty("blink", false);
        j.addProperty("alreadyGetHistory", false);
        j.addProperty("messageLimitReached", false);
        j.addProperty("ID", p.associateId);
        j.addProperty("groupMember", p.memberIds.size());
        j.add("groupMessageList", new JsonArray());
        j.addProperty("logedInUser", viewer.id);
        return j;
    }

    /** The portal's name, or null if there is no such portal. */
    static String nameOf(String portalId) {
        synchronized (current) {
            Portal p = current.portals.get(portalId);
            return p == null ? null : p.name;
        }
    }

    /** The members of the portal, who chat in it as in a group, or null if there is no such portal. */
    static List<String> memberIds(String portalId) {
        synchronized (current) {
            Portal p = current.portals.get(portalId);
            return p == null ? null : new ArrayList<>(p.memberIds);
        }
    }

    /** The portal's chat associate id. */
    static int associateId(String portalId) {
        synchronized (current) {
            return current.portals.get(portalId).associateId;
        }
    }

    /** The id of the business's portal with that chat associate id that the account is in, or null. */
    static String chatOf(String businessId, String associateId, String accountId) {
        synchronized (current) {
            for (Portal p : current.portals.values()) {
                if (p.businessId.equals(businessId) && associateId.equals(String.valueOf(p.associateId)) && p.memberIds.contains(accountId)) {
                    return p.id;
                }
            }
            return null;
        }
    }

    /** The tasks (not sub-tasks) of the portal's projects, as GetTasksForPortal lists them. */
    static JsonArray tasks(String portalId) {
        JsonArray list = new JsonArray();
        synchronized (current) {
            Portal p = current.portals.get(portalId);
            synchronized (TaskRoutes.current) {
                for (JsonObject project : p == null ? List.<JsonObject>of() : current.projects(p)) {
                    for (JsonObject t : TaskRoutes.current.tasks.values()) {
                        if (t.get("projectId").equals(project.get("projectId")) && t.get("parentTaskId").getAsInt() <= 0) {
                            list.add(t);
                        }
                    }
                }
            }
        }
        return list;
    }

    static boolean isMember(String portalId, String accountId) {
        synchronized (current) {
            Portal p = current.portals.get(portalId);
            return p != null && p.memberIds.contains(accountId);
        }
    }

    /** The account with this email (one signed up through the app); for tests. */
    public static Account account(String email) {
        return current.store.byEmail(email);
    }

    /** Makes the account an external member of the business, as an accepted portal invitation does; for tests. */
    public static void addExternal(String businessId, Account a) {
        ChatRoutes.join(businessId, a);
        synchronized (current.store) {
            current.store.business(businessId).externalIds.add(a.id);
        }
    }

    /** A portal of the business, made by its owner, with the owner, the members and the tabs; for tests. */
    public static String addPortal(String businessId, String name, List<String> memberIds, int... tabTypes) {
        Business b = current.store.business(businessId);
        Portal p = new Portal();
        p.businessId = b.id;
        p.name = name;
        p.createdBy = b.ownerId;
        p.createDate = TaskRoutes.now();
        p.associateId = current.store.nextAssociateId();
        p.memberIds.add(b.ownerId);
        memberIds.stream().filter(id -> !p.memberIds.contains(id)).forEach(p.memberIds::add);
        for (int type : tabTypes) {
            p.tabs.add(tab(p, type));
        }
        synchronized (current) {
            current.portals.put(p.id, p);
        }
        return p.id;
    }

    /** An external member of the business who logs in with the password, as an accepted invitation would; for tests. */
    public static Account addExternalMember(String businessId, String fullName, String email, String password) throws Exception {
        Account a = AccessRoutes.addMember(businessId, fullName, email, password);
        synchronized (current.store) {
            current.store.business(businessId).externalIds.add(a.id);
        }
        return a;
    }

    /** The portal's tab types; for tests. */
    public static List<Integer> tabTypes(String portalId) {
        List<Integer> types = new ArrayList<>();
        synchronized (current) {
            current.portals.get(portalId).tabs.forEach(t -> types.add(t.get("tabType").getAsInt()));
        }
        return types;
    }

    /** A project of the owner's team, as the owner's app makes it, given to the portal; answers its id. For tests. */
    public static int addProject(String portalId, String projectName) {
        Portal p = current.portals.get(portalId);
        Account owner = current.store.account(current.store.business(p.businessId).ownerId);
        owner.currentBusinessId = p.businessId;
        int id;
        synchronized (TaskRoutes.current) {
            id = TaskRoutes.current.addProject(owner, projectName, 1, 0).get("projectId").getAsInt();
        }
        synchronized (current) {
            p.projectIds.add(id);
        }
        return id;
    }

    /** The names of the project's tasks; for tests. */
    public static List<String> taskNames(int projectId) {
        List<String> names = new ArrayList<>();
        synchronized (TaskRoutes.current) {
            for (JsonObject t : TaskRoutes.current.tasks.values()) {
                if (t.get("projectId").getAsInt() == projectId) {
                    names.add(t.get("taskName").getAsString());
                }
            }
        }
        return names;
    }

    /** The invited account takes the password (and a token), as accepting the invitation would; for tests. */
    public static void acceptInvitation(String email, String password) throws Exception {
        Account a = current.store.byEmail(email);
        a.passwordHash = Store.passwordHash(password);
        a.token = UUID.randomUUID().toString();
    }

    /** The portal, or null if there is no such portal; for FileRoutes, which keeps its section. */
    static Portal portal(String portalId) {
        synchronized (current) {
            return portalId == null ? null : current.portals.get(portalId);
        }
    }
}
