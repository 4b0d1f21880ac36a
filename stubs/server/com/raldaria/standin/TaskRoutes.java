/*
 * Keeps projects, tasks, comments, timers and calendar events as JSON objects in insertion-ordered
 * maps, keyed by ids drawn from one shared counter that starts at 100, and registers endpoints
 * that read and change them under this object's lock. Construction publishes the instance in the
 * static current field, which TaskDetailRoutes reads. createTask looks up status and severity ids
 * by name in the project's option lists, and log appends dated entries to a task's log array. A
 * timer runs while its id is in started; SaveTaskEndTime removes it and hands its start time to
 * TimerRoutes.ended.
 */
package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Reply;
import com.raldaria.standin.Store.Account;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in server's project, task, timer and calendar endpoints. Projects, tasks, comments,
 * timers and events are kept here as the JSON objects the app reads (keys of its response models),
 * keyed by their ids; each carries its business id.
 */
class TaskRoutes {

    private static final String[] STATUSES = {"Pending", "In Progress", "Done", "Verified"}, SEVERITIES = {"Normal", "Important", "Critical"};
    private static final String[] COLORS = {"#F44336", "#2196F3", "#4CAF50", "#9E9E9E"};

    /** The routes of the running server, whose data the timer, dashboard and job-request routes read. */
    static volatile TaskRoutes current;

    private final StandInServer server;
    private final Store store;
    final AtomicInteger ids = new AtomicInteger(100);
    final Map<Integer, JsonObject> projects = new LinkedHashMap<>(), tasks = new LinkedHashMap<>(),
            timers = new LinkedHashMap<>(), events = new LinkedHashMap<>();
    final Map<Integer, JsonArray> comments = new LinkedHashMap<>();
    /** Start time (ms) of each running timer, and the running timer of each user and business. */
    final Map<Integer, Long> started = new LinkedHashMap<>();

    TaskRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
        current = this;
    }

    void register() {
        route("GET", "Task/GetAllProjects", this::allProjects);
        route("POST", "Task/CreateNewProject", this::createProject);
        route("POST", "Task/AddProjectMembers", call -> {
            JsonArray list = new JsonArray();
            JsonObject p = projects.get(intParam(call, "projectId"));
            for (String g : String.valueOf(call.param("membersAdded")).split(",\\s*")) {
                Store.Group group = store.groups.get(g);
                if (p != null && group != null) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", ids.incrementAndGet());
                    j.addProperty("projectId", p.get("projectId").getAsInt());
                    j.addProperty("groupId", group.id);
                    j.addProperty("groupName", group.name);
                    j.addProperty("createDate", now());
                    j.addProperty("isDeleted", false);
                    p.getAsJsonArray("projectGroups").add(j);
                    list.add(j);
                }
            }
            return list;
        });
        route("POST", "Task/getProjectsGroupsAndMembers", call -> {
            // The groups sent (a project's shares) and their members, each once for its project.
            JsonObject o = new JsonObject();
            JsonArray groups = new JsonArray(), users = new JsonArray();
            Set<String> listed = new HashSet<>();
            JsonArray sent = call.json.getAsJsonObject().getAsJsonArray("projectGroups");
            for (JsonElement e : sent) {
                JsonObject g = e.getAsJsonObject();
                Store.Group group = store.groups.get(g.get("groupId").getAsString());
                if (group == null || !group.businessId.equals(call.account.currentBusinessId)) {
                    continue;
                }
                groups.add(g);
                for (String id : group.memberIds) {
                    Account m = store.account(id);
                    if (m != null && listed.add(g.get("projectId") + " " + id)) {
                        users.add(member(m, g.get("projectId").getAsInt()));
                    }
                }
            }
            if (sent.isEmpty()) {
                // A project shared with no group is open to its team, as createProject lists it.
                Store.Business b = store.business(call.account.currentBusinessId);
                for (Account m : b == null ? List.of(call.account) : store.members(b)) {
                    users.add(member(m, 0));
                }
            }
            o.add("groupsList", groups);
            o.add("groupUsers", users);
            return o;
        });
        route("POST", "Project/GetProjectTasksCustom", call -> {
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            JsonArray list = new JsonArray();
            int projectId = intParam(call, "projectId");
            String statuses = String.valueOf(call.param("statusList")), severities = String.valueOf(call.param("severityList"));
            for (JsonObject t : tasks.values()) {
                if (t.get("projectId").getAsInt() == projectId && t.get("parentTaskId").getAsInt() <= 0
                        && (statuses.equals("[]") || statuses.contains("\"" + t.get("statusId").getAsString() + "\""))
                        && (severities.equals("[]") || severities.contains("\"" + t.get("severityId").getAsString() + "\""))) {
                    list.add(t);
                }
            }
            o.add("allTasks", list);
            return o;
        });
        route("POST", "Services/CreateTask", call -> {
            Object t = createTask(call, -1);
            if (t instanceof Reply) {
                return t;
            }
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.add("createTask", (JsonObject) t);
            return o;
        });
        route("POST", "Task/CreateNewSubTask", call -> createTask(call, intParam(call, "parentTaskId")));
        route("POST", "Task/GetSubTasks", call -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject t : tasks.values()) {
                if (t.get("parentTaskId").getAsInt() == intParam(call, "parentTaskid")) {
                    list.add(t);
                }
            }
            o.add("allTasks", list);
            return o;
        });
        route("POST", "Task/GetUserAssignedTasks", call -> assigned(call, false));
        route("POST", "Task/GetUserCompletedTasks", call -> assigned(call, true));
        route("POST", "Project/UpdateTaskDetails", this::updateTask);
        route("POST", "Services/DeleteTask", call -> deleteTask(intParam(call, "TaskId"))
                ? new JsonObject() : new Reply(404, StandInServer.message("No such task")));
        route("GET", "Task/GetTaskDetails", call -> {
            JsonObject t = tasks.get(intParam(call, "taskId"));
            if (t == null || !store.business(t.get("businessId").getAsString()).memberIds.contains(call.account.id)) {
                return new Reply(404, StandInServer.message("No such task"));
            }
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.add("taskDetail", t);
            return o;
        });
        route("GET", "Task/GetTaskComments", call -> {
            JsonObject o = new JsonObject();
            o.add("comments", comments.getOrDefault(intParam(call, "taskId"), new JsonArray()));
            return o;
        });
        route("POST", "Task/AddTaskComment", call -> {
            JsonObject c = new JsonObject();
            Account a = call.account;
            c.addProperty("commentId", String.valueOf(ids.incrementAndGet()));
            c.addProperty("message", call.param("taskComment"));
            c.addProperty("username", a.fullName);
            c.addProperty("profilePicture", a.profilePicture);
            c.addProperty("formattedTime", now());
            c.addProperty("taskId", intParam(call, "taskId"));
            c.addProperty("userId", a.id);
            c.addProperty("fileUrl", "");
            c.addProperty("fileType", "");
            comments.computeIfAbsent(intParam(call, "taskId"), k -> new JsonArray()).add(c);
            log(intParam(call, "taskId"), a.fullName + " commented");
            return new JsonObject();
        });
        route("POST", "Task/DeleteTaskComment", call -> {
            JsonArray list = comments.getOrDefault(intParam(call, "taskId"), new JsonArray());
            for (JsonElement c : list) {
                if (c.getAsJsonObject().get("commentId").getAsString().equals(call.param("commentId"))) {
                    list.remove(c);
                    return null;
                }
            }
            return new Reply(404, StandInServer.message("No such comment"));
        });
        route("GET", "Task/GetTaskLog", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("taskId", intParam(call, "taskId"));
            JsonObject t = tasks.get(intParam(call, "taskId"));
            o.add("taskLog", t == null ? new JsonArray() : t.getAsJsonArray("log"));
            return o;
        });
        route("POST", "Task/StartTrackingFromAndroid", call -> startTimer(call, 0));
        route("POST", "Task/SaveTaskStartTime", call -> startTimer(call, intParam(call, "taskId")));
        route("POST", "Task/SaveTaskEndTime", call -> {
            JsonObject t = timers.get(intParam(call, "timerId"));
            Long from = t == null ? null : started.remove(t.get("timerId").getAsInt());
            if (from != null) {
                TimerRoutes.ended(t, from);
            }
            if (from != null && t.get("taskId").getAsInt() > 0) {
                log(t.get("taskId").getAsInt(), "Timer stopped");
            }
            return null;
        });
        route("GET", "Task/GetTaskTimeFromTimerId", call -> running(call, t -> t.get("timerId").getAsInt() == intParam(call, "timerId")));
        route("GET", "Task/GetUserCurrentRunningTime", call -> running(call, t -> t.get("userId").getAsString().equals(call.account.id)
                && t.get("businessId").getAsString().equals(call.param("businessId"))));
        route("GET", "Calendar/GetAllEvents", call -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject e : events.values()) {
                if (e.get("BusinessId").getAsString().equals(call.param("businessId"))) {
                    list.add(e);
                }
            }
            o.add("AllEvents", list);
            return o;
        });
        route("POST", "Calendar/CreateCalendarEvents", call -> saveEvent(call, new JsonObject()));
    }

    /** Registers an authorised endpoint under /api/, run under the lock of this object. */
    private void route(String method, String path, StandInServer.Route route) {
        server.locked(method, path, this, route);
    }

    static int intParam(Call call, String name) {
        String v = call.param(name);
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.replace("\"", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A formatter of the pattern that reads and writes dates in UTC. */
    static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /** The date as the server keeps dates. */
    static String format(Date date) {
        return utc("yyyy-MM-dd'T'HH:mm:ss").format(date);
    }

    /** A date the server kept. */
    static Date parse(String text) throws ParseException {
        return utc("yyyy-MM-dd'T'HH:mm:ss").parse(text);
    }

    static String now() {
        return format(new Date());
    }

    List<JsonObject> projectsOf(String businessId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : projects.values()) {
            if (p.get("businessId").getAsString().equals(businessId)) {
                list.add(p);
            }
        }
        return list;
    }

    /** The business's level-1 projects, each with its sub-projects nested and whether it is the caller's favourite. */
    private Object allProjects(Call call) {
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        JsonArray list = new JsonArray();
        for (JsonObject p : projectsOf(call.param("buisnessSelected"))) {
            if (p.get("projectLevel").getAsInt() == 1) {
                JsonObject project = withChildren(p);
                project.addProperty("isFvrt", DashboardRoutes.favouriteProject(call.account.id, p.get("projectId").getAsInt()));
                list.add(project);
            }
        }
        o.add("allProjects", list);
        return o;
    }

    JsonObject withChildren(JsonObject p) {
        JsonObject copy = p.deepCopy();
        JsonArray subs = new JsonArray();
        int count = 0, left = 0;
        for (JsonObject c : projects.values()) {
            if (c.get("parentProjectId").getAsInt() == p.get("projectId").getAsInt()) {
                subs.add(withChildren(c));
            }
        }
        for (JsonObject t : tasks.values()) {
            if (t.get("projectId").equals(p.get("projectId"))) {
                count++;
                left += t.get("status").getAsString().matches("Done|Verified") ? 0 : 1;
            }
        }
        copy.add("subProjects", subs);
        copy.addProperty("tasksCount", count);
        copy.addProperty("tasksLeftCount", left);
        return copy;
    }

    Object createProject(Call call) {
        String name = call.param("projectName");
        if (name == null || name.isBlank()) {
            return new Reply(400, StandInServer.message("A project name is required"));
        }
        int level = Math.max(1, intParam(call, "projectLevel"));
        JsonObject p = addProject(call.account, name, level, level == 1 ? 0 : intParam(call, "parentProjectId"));
        JsonObject o = withChildren(p);
        o.addProperty("status", AccountRoutes.OK);
        o.add("createProject", withChildren(p));
        return o;
    }

    /** Stores a new project of the account's current team, as CreateNewProject makes it. */
    JsonObject addProject(Account a, String name, int level, int parentProjectId) {
        int id = ids.incrementAndGet();
        JsonObject p = new JsonObject();
        p.addProperty("projectId", id);
        p.addProperty("parentProjectId", parentProjectId);
        p.addProperty("projectName", name);
        p.addProperty("projectDescription", "");
        p.addProperty("status", "");
        p.addProperty("createdBy", a.id);
        p.addProperty("projectLogoUrl", "");
        p.addProperty("createDate", now());
        p.addProperty("closedDate", "");
        p.addProperty("modifiedDate", now());
        for (String flag : new String[]{"isDeleted", "isCompleted", "isArchived", "isPersonal", "isFvrt"}) {
            p.addProperty(flag, false);
        }
        p.addProperty("projectLevel", level);
        p.addProperty("projectLevelColor", COLORS[level - 1]);
        p.addProperty("businessId", a.currentBusinessId);
        p.add("tasksList", new JsonArray());
        JsonArray users = new JsonArray();
        Store.Business b = store.business(a.currentBusinessId);
        for (Account m : b == null ? List.of(a) : store.members(b)) {
            users.add(member(m, id));
        }
        p.add("groupUsers", users);
        p.add("projectGroups", new JsonArray());
        JsonObject custom = new JsonObject();
        custom.add("status", options(STATUSES, true));
        custom.add("severity", options(SEVERITIES, false));
        p.add("projectCustomStatusSeverity", custom);
        projects.put(id, p);
        return p;
    }

    /** A project's member as the app reads it. */
    private static JsonObject member(Account m, int projectId) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", m.id);
        u.addProperty("userName", m.fullName);
        u.addProperty("profilePicture", m.profilePicture);
        u.addProperty("projectId", projectId);
        return u;
    }

    private JsonArray options(String[] names, boolean status) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject j = new JsonObject();
            j.addProperty("id", String.valueOf(ids.incrementAndGet()));
            j.addProperty("name", names[i]);
            j.addProperty("color", COLORS[i]);
            if (status) {
                j.addProperty("isCompleted", i >= 2);
                j.addProperty("isArchived", false);
            }
            list.add(j);
        }
        return list;
    }

    /** The id of the project's option (status or severity) of the given name, or "". */
    private static String optionId(JsonObject project, String kind, String name) {
        for (JsonElement e : project.getAsJsonObject("projectCustomStatusSeverity").getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) {
                return e.getAsJsonObject().get("id").getAsString();
            }
        }
        return "";
    }

    Object createTask(Call call, int parentId) {
        Account a = call.account;
        JsonObject p = projects.get(intParam(call, "projectId"));
        String name = call.param("taskName");
        if (p == null || name == null || name.isBlank()) {
            return new Reply(400, StandInServer.message("A project and a task name are required"));
        }
        int id = ids.incrementAndGet();
        JsonObject t = new JsonObject();
        t.addProperty("projectId", p.get("projectId").getAsInt());
        t.addProperty("taskId", id);
        t.addProperty("parentTaskId", parentId);
        t.addProperty("assetId", 0);
        t.addProperty("taskOrderNumber", intParam(call, "taskOrderNumber"));
        t.addProperty("taskName", name);
        t.addProperty("taskDescription", "");
        for (String k : new String[]{"assignedBy", "assignedTo", "assignedToName", "assignedToPicture", "completedDate", "dueDate", "startDate"}) {
            t.addProperty(k, "");
        }
        t.add("assigneesList", new JsonArray());
        t.addProperty("businessId", p.get("businessId").getAsString());
        t.addProperty("color", "");
        t.addProperty("createDate", now());
        t.addProperty("createdBy", a.fullName);
        t.addProperty("createdById", a.id);
        t.addProperty("modifiedDate", now());
        String status = call.param("status") == null ? STATUSES[0] : call.param("status");
        String severity = call.param("severity") == null ? SEVERITIES[0] : call.param("severity");
        t.addProperty("status", status);
        t.addProperty("statusId", optionId(p, "status", status));
        t.addProperty("severity", severity);
        t.addProperty("severityId", optionId(p, "severity", severity));
        t.addProperty("isDueTimeSet", false);
        t.addProperty("isStartTimeSet", false);
        t.add("taskAssets", new JsonArray());
        t.add("log", new JsonArray());
        tasks.put(id, t);
        log(id, a.fullName + " created the task");
        return t;
    }

    /** The user's assigned tasks of the business, open or completed, grouped by project. */
    private Object assigned(Call call, boolean completed) {
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        JsonArray list = new JsonArray();
        for (JsonObject p : projectsOf(call.param("businessId"))) {
            JsonArray tasksOf = new JsonArray();
            for (JsonObject t : tasks.values()) {
                if (t.get("projectId").equals(p.get("projectId")) && assignedTo(t, call.param("userId"))
                        && t.get("status").getAsString().matches("Done|Verified") == completed) {
                    tasksOf.add(t);
                }
            }
            addAssigned(list, p, tasksOf);
        }
        o.add("userAssignedTask", list);
        return o;
    }

    static boolean assignedTo(JsonObject task, String userId) {
        return task.getAsJsonArray("assigneesList").toString().contains("\"" + userId + "\"");
    }

    /** Adds the project's tasks, if any, to a userAssignedTask list. */
    static void addAssigned(JsonArray list, JsonObject project, JsonArray tasks) {
        if (tasks.size() > 0) {
            JsonObject j = new JsonObject();
            j.add("projectId", project.get("projectId"));
            j.add("projectName", project.get("projectName"));
            j.add("listOfTaskAssigned", tasks);
            list.add(j);
        }
    }

    void log(int taskId, String message) {
        JsonObject t = tasks.get(taskId);
        if (t != null) {
            JsonObject l = new JsonObject();
            l.addProperty("logMessage", message);
            l.addProperty("time", now());
            t.getAsJsonArray("log").add(l);
        }
    }

    /** Removes the task with its sub-tasks and comments; false when there is no such task. */
    boolean deleteTask(int taskId) {
        if (tasks.remove(taskId) == null) {
            return false;
        }
        comments.remove(taskId);
        for (Integer sub : new ArrayList<>(tasks.keySet())) {
            if (tasks.containsKey(sub) && tasks.get(sub).get("parentTaskId").getAsInt() == taskId) {
                deleteTask(sub);
            }
        }
        return true;
    }

    /** Changes the fields that were sent; an empty body as the app expects. */
    private Object updateTask(Call call) {
        JsonObject t = tasks.get(intParam(call, "taskId"));
        if (t == null) {
            return new Reply(404, StandInServer.message("No such task"));
        }
        JsonObject p = projects.get(t.get("projectId").getAsInt());
        for (String k : new String[]{"taskName", "taskDescription", "dueDate", "startDate", "assignedTo"}) {
            if (call.param(k) != null) {
                t.addProperty(k, k.endsWith("Date") ? serverDate(call.param(k)) : call.param(k));
            }
        }
        for (String kind : new String[]{"status", "severity"}) {
            String name = call.param(kind), old = t.get(kind).getAsString();
            if (name != null && !name.isEmpty()) {
                String id = call.param(kind + "Id") != null && !call.param(kind + "Id").isEmpty() ? call.param(kind + "Id") : optionId(p, kind, name);
                t.addProperty(kind, name);
                t.addProperty(kind + "Id", id);
                if (!name.equals(old)) {
                    log(t.get("taskId").getAsInt(), kind + " changed from " + old + " to " + name);
                }
            }
        }
        if (call.param("assignees") != null && call.param("assignees").startsWith("[")) {
            JsonArray list = JsonParser.parseString(call.param("assignees")).getAsJsonArray();
            t.add("assigneesList", list);
            if (list.size() > 0) {
                Account m = store.account(list.get(0).getAsString());
                t.addProperty("assignedTo", list.get(0).getAsString());
                t.addProperty("assignedToName", m == null ? "" : m.fullName);
                t.addProperty("assignedToPicture", m == null ? "" : m.profilePicture);
            }
        }
        t.addProperty("modifiedDate", now());
        return null;
    }

    /** A date the app sent (its detail's "EEE. dd MMM. yyyy HH:mm" in UTC, or with a zone) as the server keeps dates. */
    private static String serverDate(String sent) {
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "EEE. dd MMM. yyyy HH:mm"}) {
            try {
                return format(utc(pattern).parse(sent));
            } catch (ParseException e) {
                // Not this shape; the next.
            }
        }
        return sent;
    }

    private Object startTimer(Call call, int taskId) {
        Account a = call.account;
        JsonObject task = tasks.get(taskId);
        int id = ids.incrementAndGet();
        JsonObject t = new JsonObject();
        t.addProperty("timerId", id);
        t.addProperty("businessId", call.param("businessId") == null ? a.currentBusinessId : call.param("businessId"));
        t.addProperty("userId", a.id);
        t.addProperty("taskId", taskId);
        t.addProperty("projectId", task == null ? 0 : task.get("projectId").getAsInt());
        t.addProperty("taskName", task == null ? "" : task.get("taskName").getAsString());
        timers.put(id, t);
        started.put(id, System.currentTimeMillis());
        if (task != null) {
            log(taskId, "Timer started");
        }
        return timerReply(t);
    }

    private JsonObject timerReply(JsonObject t) {
        JsonObject copy = t.deepCopy();
        long seconds = (System.currentTimeMillis() - started.get(t.get("timerId").getAsInt())) / 1000;
        copy.addProperty("currentTimeMinutes", seconds / 60);
        copy.addProperty("currentTimeSeconds", seconds);
        JsonObject o = new JsonObject();
        o.add("taskTimerModel", copy);
        o.addProperty("message", "Timer is running");
        return o;
    }

    /** The first running timer that matches, or 404 when none runs. */
    private Object running(Call call, java.util.function.Predicate<JsonObject> match) {
        for (JsonObject t : timers.values()) {
            if (started.containsKey(t.get("timerId").getAsInt()) && match.test(t)) {
                return timerReply(t);
            }
        }
        return new Reply(404, StandInServer.message("No timer is running"));
    }

    private Object saveEvent(Call call, JsonObject e) {
        String text = call.param("Text");
        if (text == null || text.isBlank()) {
            return new Reply(400, StandInServer.message("A title is required"));
        }
        Account a = call.account;
        if (!e.has("EventId")) {
            e.addProperty("EventId", ids.incrementAndGet());
            e.addProperty("CreatedBy", a.id);
            e.addProperty("CreateDate", now());
            e.addProperty("BusinessId", call.param("BusinessId") == null ? a.currentBusinessId : call.param("BusinessId"));
            e.addProperty("IsDeleted", false);
            e.addProperty("owner", "");
            e.addProperty("my_editor", a.id);
            e.addProperty("CreatedbyPicture", a.profilePicture);
        }
        e.addProperty("Text", text);
        e.addProperty("Description", String.valueOf(call.param("Description") == null ? "" : call.param("Description")));
        e.addProperty("StartDate", call.param("StartDate"));
        e.addProperty("EndDate", call.param("EndDate"));
        e.addProperty("EventLength", intParam(call, "EventLength"));
        e.addProperty("ModifiedBy", a.id);
        e.addProperty("ModifiedDate", now());
        events.put(e.get("EventId").getAsInt(), e);
        return e;
    }
}
