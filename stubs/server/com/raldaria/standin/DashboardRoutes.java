package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Reply;
import com.raldaria.standin.Store.Account;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * The stand-in server's dashboard endpoints over the tasks and projects TaskRoutes keeps: new, due
 * and recent tasks of a date range, recent projects, task search, the task report, and task and
 * project favourites (kept here by user id; GetMyFavourite lists them through {@link #favourites}).
 */
public class DashboardRoutes {

    private static volatile DashboardRoutes current;

    private final StandInServer server;
    /** Favourite task and project ids, by user id. */
    private final Map<String, Set<Integer>> favouriteTasks = new LinkedHashMap<>(), favouriteProjects = new LinkedHashMap<>();

    DashboardRoutes(StandInServer server) {
        this.server = server;
        current = this;
    }

    void register() {
        // Tasks of the business created within the days of the range.
        route("POST", "DashBoard/NewTasksDashBoard", call -> byProject(call.account, call.param("buisnessSelected"),
                inRange(call, "createDate")));
        // Tasks of the business changed within the days of the range; also the home's recent tasks.
        route("POST", "Dashboard/ProjectsForDashBoard", call -> byProject(call.account, call.param("buisnessSelected"),
                inRange(call, "modifiedDate")));
        route("POST", "Services/GetTaskReport", call -> byProject(call.account, call.param("buisnessSelected"),
                inRange(call, "createDate")));
        // The user's open tasks due from today for as many days as the range spans.
        route("POST", "DashBoard/GetMyDueTasks", call -> {
            Date[] range = range(call);
            long span = range[1].getTime() - range[0].getTime();
            Calendar today = day(new Date());
            Date from = today.getTime();
            today.setTimeInMillis(today.getTimeInMillis() + span);
            today.add(Calendar.DAY_OF_MONTH, 1);
            Date to = today.getTime();
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            JsonArray list = new JsonArray();
            for (JsonObject p : tasks().projectsOf(call.param("businessId"))) {
                JsonArray due = new JsonArray();
                for (JsonObject t : tasksOf(p)) {
                    Date d = date(t.get("dueDate").getAsString());
                    if (d != null && !d.before(from) && d.before(to) && !t.get("status").getAsString().matches("Done|Verified")
                            && TaskRoutes.assignedTo(t, call.param("userId"))) {
                        due.add(t);
                    }
                }
                TaskRoutes.addAssigned(list, p, due);
            }
            o.add("userAssignedTask", list);
            return o;
        });
        // The business's projects, the latest changed first.
        route("GET", "Task/GetUserRecentProjects", call -> {
            List<JsonObject> list = tasks().projectsOf(call.param("businessId"));
            list.sort((a, b) -> lastChange(b).compareTo(lastChange(a)));
            JsonArray out = new JsonArray();
            for (JsonObject p : list) {
                JsonObject j = new JsonObject();
                j.add("id", p.get("projectId"));
                j.add("projectName", p.get("projectName"));
                out.add(j);
            }
            return out;
        });
        route("POST", "Task/SearchTasks", call -> {
            String text = String.valueOf(call.param("searchTxt")).toLowerCase();
            JsonElement ids = call.json.getAsJsonObject().get("projectIds");
            JsonArray list = new JsonArray();
            for (JsonObject t : tasks().tasks.values()) {
                JsonObject p = tasks().projects.get(t.get("projectId").getAsInt());
                if (p != null && p.get("businessId").getAsString().equals(call.account.currentBusinessId)
                        && (ids == null || ids.toString().matches(".*[\\[,\"]" + t.get("projectId").getAsInt() + "[\\],\"].*"))
                        && (t.get("taskName").getAsString().toLowerCase().contains(text)
                        || t.get("taskDescription").getAsString().toLowerCase().contains(text))) {
                    list.add(searchRow(t));
                }
            }
            JsonObject o = new JsonObject();
            o.add("list_projects", list);
            return o;
        });
        route("POST", "Task/SetTaskFavourite", call -> favourite(call, favouriteTasks, "taskId", true));
        route("POST", "Task/UnsetTaskFavourite", call -> favourite(call, favouriteTasks, "taskId", false));
        route("POST", "Task/SetProjectFavourite", call -> favourite(call, favouriteProjects, "projectId", true));
        route("POST", "Task/UnsetProjectFavourite", call -> favourite(call, favouriteProjects, "projectId", false));
    }

    /** Marks a task a favourite of the user, as SetTaskFavourite does; for tests. */
    public static void favouriteTask(String userId, int taskId) {
        synchronized (tasks()) {
            current.favouriteTasks.computeIfAbsent(userId, k -> new HashSet<>()).add(taskId);
        }
    }

    /** Whether the user marked the project a favourite. */
    static boolean favouriteProject(String userId, int projectId) {
        synchronized (tasks()) {
            return current.favouriteProjects.getOrDefault(userId, Set.of()).contains(projectId);
        }
    }

    /** The id of the business's task of that name, or 0; for tests. */
    public static int taskId(String businessId, String taskName) {
        synchronized (tasks()) {
            for (JsonObject t : tasks().tasks.values()) {
                if (t.get("businessId").getAsString().equals(businessId) && t.get("taskName").getAsString().equals(taskName)) {
                    return t.get("taskId").getAsInt();
                }
            }
            return 0;
        }
    }

    /** Sets a task's due date ("yyyy-MM-dd'T'HH:mm:ss"), as editing it in its detail does; for tests. */
    public static void setDueDate(int taskId, String dueDate) {
        synchronized (tasks()) {
            tasks().tasks.get(taskId).addProperty("dueDate", dueDate);
        }
    }

    /** Sets a task's status (one of its project's), as picking it in the task's row does; for tests. */
    public static void setStatus(int taskId, String status) {
        synchronized (tasks()) {
            JsonObject t = tasks().tasks.get(taskId);
            for (JsonElement e : tasks().projects.get(t.get("projectId").getAsInt()).getAsJsonObject("projectCustomStatusSeverity").getAsJsonArray("status")) {
                if (e.getAsJsonObject().get("name").getAsString().equals(status)) {
                    t.addProperty("status", status);
                    t.add("statusId", e.getAsJsonObject().get("id"));
                }
            }
        }
    }

    /**
     * The user's favourite tasks and projects of the business, as GetMyFavourite lists them:
     * "FavouritesTasksList" {projectId, taskId, title, createdDate} and "FavouritesProjectsList"
     * {projectId, title, createdDate}.
     */
    static JsonObject favourites(Account a, String businessId) {
        JsonObject o = new JsonObject();
        JsonArray taskList = new JsonArray(), projectList = new JsonArray();
        synchronized (tasks()) {
            for (int id : current.favouriteTasks.getOrDefault(a.id, Set.of())) {
                JsonObject t = tasks().tasks.get(id);
                if (t != null && t.get("businessId").getAsString().equals(businessId)) {
                    JsonObject j = new JsonObject();
                    j.addProperty("projectId", t.get("projectId").getAsString());
                    j.addProperty("taskId", t.get("taskId").getAsString());
                    j.add("title", t.get("taskName"));
                    j.add("createdDate", t.get("createDate"));
                    taskList.add(j);
                }
            }
            for (int id : current.favouriteProjects.getOrDefault(a.id, Set.of())) {
                JsonObject p = tasks().projects.get(id);
                if (p != null && p.get("businessId").getAsString().equals(businessId)) {
                    JsonObject j = new JsonObject();
                    j.addProperty("projectId", p.get("projectId").getAsString());
                    j.add("title", p.get("projectName"));
                    j.add("createdDate", p.get("createDate"));
                    projectList.add(j);
                }
            }
        }
        o.add("FavouritesTasksList", taskList);
        o.add("FavouritesProjectsList", projectList);
        return o;
    }

    /** Registers an authorised endpoint under /api/, run under the lock of the task data (TaskRoutes). */
    private void route(String method, String path, StandInServer.Route route) {
        server.locked(method, path, tasks(), route);
    }

    private static TaskRoutes tasks() {
        return TaskRoutes.current;
    }

    private Object favourite(Call call, Map<String, Set<Integer>> map, String key, boolean on) {
        int id = TaskRoutes.intParam(call, key);
        if (!(key.equals("taskId") ? tasks().tasks : tasks().projects).containsKey(id)) {
            return new Reply(404, StandInServer.message("No such item"));
        }
        Set<Integer> mine = map.computeIfAbsent(call.account.id, k -> new HashSet<>());
        if (on) {
            mine.add(id);
        } else {
            mine.remove(id);
        }
        return AccountRoutes.status(AccountRoutes.OK);
    }

    /** The first and last instant of the days the request's startDate and endDate fall on. */
    private static Date[] range(Call call) throws ParseException {
        Date start = date(call.param("startDate")), end = date(call.param("endDate"));
        if (start == null || end == null) {
            throw new ParseException("startDate and endDate are required", 0);
        }
        Calendar to = day(end);
        to.add(Calendar.DAY_OF_MONTH, 1);
        return new Date[]{day(start).getTime(), new Date(to.getTimeInMillis() - 1)};
    }

    private static Predicate<JsonObject> inRange(Call call, String key) throws ParseException {
        Date[] range = range(call);
        return t -> {
            Date d = date(t.get(key).getAsString());
            return d != null && !d.before(range[0]) && !d.after(range[1]);
        };
    }

    /**
     * The matching tasks of the business's projects, grouped by project, in the shape of both
     * dashboard models; each project tells how many projects the answer holds and the groups it is
     * shared with.
     */
    private JsonObject byProject(Account a, String businessId, Predicate<JsonObject> match) {
        JsonArray list = new JsonArray();
        for (JsonObject p : tasks().projectsOf(businessId)) {
            JsonArray rows = new JsonArray();
            int left = 0;
            for (JsonObject t : tasksOf(p)) {
                left += t.get("status").getAsString().matches("Done|Verified") ? 0 : 1;
                if (match.test(t)) {
                    rows.add(dashboardRow(a, p, t));
                }
            }
            if (rows.size() > 0) {
                JsonObject j = new JsonObject();
                j.add("projectId", p.get("projectId"));
                j.add("projectName", p.get("projectName"));
                j.addProperty("numberOfTasksLeft", left);
                j.addProperty("numberOfTotalTasks", tasksOf(p).size());
                JsonArray shared = new JsonArray();
                for (JsonElement g : p.getAsJsonArray("projectGroups")) {
                    JsonObject s = new JsonObject();
                    s.add("GroupId", g.getAsJsonObject().get("groupId"));
                    s.add("GroupName", g.getAsJsonObject().get("groupName"));
                    shared.add(s);
                }
                j.add("ProjectSharedWith", shared);
                j.add("listOfTaskAndProjects", rows);
                list.add(j);
            }
        }
        for (JsonElement j : list) {
            j.getAsJsonObject().addProperty("numberOfProjects", list.size());
        }
        JsonObject o = new JsonObject();
        o.add("response_data", list);
        return o;
    }

    private List<JsonObject> tasksOf(JsonObject project) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tasks().tasks.values()) {
            if (t.get("projectId").equals(project.get("projectId"))) {
                list.add(t);
            }
        }
        return list;
    }

    private JsonObject dashboardRow(Account a, JsonObject p, JsonObject t) {
        JsonObject j = new JsonObject();
        j.add("id", t.get("taskId"));
        j.addProperty("type", 1);
        j.add("name", t.get("taskName"));
        j.add("projectId", p.get("projectId"));
        j.add("projectName", p.get("projectName"));
        j.add("description", t.get("taskDescription"));
        j.add("status", t.get("status"));
        j.add("severity", t.get("severity"));
        j.add("assignedTo", t.get("assignedToName"));
        j.add("createdBy", t.get("createdBy"));
        j.addProperty("url", "");
        j.add("createDate", t.get("createDate"));
        j.add("formatedCreatedDate", t.get("createDate"));
        j.add("modifiedDate", t.get("modifiedDate"));
        j.add("formatedModifiedDate", t.get("modifiedDate"));
        j.addProperty("completed", t.get("status").getAsString().matches("Done|Verified"));
        j.addProperty("commentCount", String.valueOf(tasks().comments.getOrDefault(t.get("taskId").getAsInt(), new JsonArray()).size()));
        j.addProperty("isFvrt", favouriteTasks.getOrDefault(a.id, Set.of()).contains(t.get("taskId").getAsInt()));
        return j;
    }

    private static JsonObject searchRow(JsonObject t) {
        JsonObject j = new JsonObject();
        j.addProperty("ProjectId", t.get("projectId").getAsString());
        j.addProperty("TaskId", t.get("taskId").getAsString());
        j.add("TaskName", t.get("taskName"));
        j.add("TaskDescription", t.get("taskDescription"));
        j.addProperty("Tags", "");
        j.add("CreatedBy", t.get("createdBy"));
        j.add("AssignedBy", t.get("assignedBy"));
        j.add("AssignedTo", t.get("assignedTo"));
        j.add("CreateDate", t.get("createDate"));
        j.add("StartDate", t.get("startDate"));
        j.add("EndDate", t.get("completedDate"));
        j.add("DueDate", t.get("dueDate"));
        j.add("ModifiedDate", t.get("modifiedDate"));
        j.addProperty("IsDeleted", false);
        j.addProperty("IsCompleted", t.get("status").getAsString().matches("Done|Verified"));
        j.addProperty("IsArchived", false);
        j.add("Status", t.get("status"));
        j.add("Severity", t.get("severity"));
        return j;
    }

    private String lastChange(JsonObject project) {
        String last = project.get("modifiedDate").getAsString();
        for (JsonObject t : tasksOf(project)) {
            last = t.get("modifiedDate").getAsString().compareTo(last) > 0 ? t.get("modifiedDate").getAsString() : last;
        }
        return last;
    }

    private static Calendar day(Date d) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** A date as the app sends or the server stores it, read as UTC; null when empty or unreadable. */
    static Date date(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{"EEE, dd MMM yyyy HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy HH:mm:ss", "EEE. dd MMM. yyyy HH:mm", "MM/dd/yyyy"}) {
            try {
                return TaskRoutes.utc(pattern).parse(text.trim());
            } catch (ParseException e) {
                // the next pattern
            }
        }
        return null;
    }
}
