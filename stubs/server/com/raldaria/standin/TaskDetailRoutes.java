/*
 * Serves a task's attachments, comments with files, followers, a project's custom fields and each
 * task's values, the merged status and severity lists, task ordering, and project edits and
 * deletes, keeping its own maps beside the TaskRoutes it takes from TaskRoutes.current when built,
 * so that TaskRoutes must be constructed first. Every route runs under that TaskRoutes' lock and
 * first drops followers, values and assets whose task is gone, removing those assets' files from
 * server.uploads. An upload is stored with Task_CommentId 0 for a task file or -1 for a comment
 * file; AddTaskCommentWithFiles then sets it to the new comment's id, so GetTaskAssets lists only
 * task files.
 */
package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Part;
import com.raldaria.standin.StandInServer.Reply;
import com.raldaria.standin.Store.Account;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.raldaria.standin.TaskRoutes.intParam;
import static com.raldaria.standin.TaskRoutes.now;

/**
 * The stand-in server's endpoints of a task's detail beyond TaskRoutes: attachments (task and
 * comment files, served back at their url), comments with files, followers, a project's custom
 * fields and each task's values, the business's statuses and severities, task ordering, and
 * editing or deleting a project. Kept as the JSON objects the app reads, keyed by their ids, beside
 * TaskRoutes' projects, tasks and comments.
 */
class TaskDetailRoutes {

    private final StandInServer server;
    private final TaskRoutes data;
    /** Uploaded files by asset id, as the app reads them. */
    private final Map<Integer, JsonObject> assets = new LinkedHashMap<>();
    /** Follower user ids by task id. */
    private final Map<Integer, List<String>> followers = new LinkedHashMap<>();
    /** Custom fields by field id; values by task id, then field id. */
    private final Map<String, JsonObject> fields = new LinkedHashMap<>();
    private final Map<Integer, Map<String, JsonObject>> values = new LinkedHashMap<>();

    TaskDetailRoutes(StandInServer server) {
        this.server = server;
        this.data = TaskRoutes.current;
    }

    void register() {
        route("GET", "Task/GetTaskAssets", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : assets.values()) {
                if (a.get("TaskId").getAsInt() == intParam(call, "taskId") && a.get("Task_CommentId").getAsInt() == 0) {
                    list.add(a);
                }
            }
            JsonObject o = new JsonObject();
            o.add("taskAssets", list);
            return o;
        });
        route("POST", "Task/UploadTaskAssets", call -> upload(call, true));
        route("POST", "Task/UploadTaskCommentAssets", call -> upload(call, false));
        route("POST", "Task/AddTaskCommentWithFiles", call -> {
            int taskId = intParam(call, "taskId");
            if (!data.tasks.containsKey(taskId)) {
                return new Reply(404, StandInServer.message("No such task"));
            }
            Account a = call.account;
            JsonObject c = new JsonObject();
            int id = data.ids.incrementAndGet();
            c.addProperty("commentId", String.valueOf(id));
            c.addProperty("message", call.param("taskComment"));
            c.addProperty("username", a.fullName);
            c.addProperty("profilePicture", a.profilePicture);
            c.addProperty("formattedTime", now());
            c.addProperty("taskId", taskId);
            c.addProperty("userId", a.id);
            c.addProperty("fileUrl", "");
            c.addProperty("fileType", "");
            JsonElement sent = call.json.getAsJsonObject().get("CommentFiles");
            for (JsonElement f : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                JsonObject asset = assets.get(f.getAsJsonObject().has("assetId") ? f.getAsJsonObject().get("assetId").getAsInt() : 0);
                if (asset != null) {
                    asset.addProperty("Task_CommentId", id);
                    c.addProperty("fileUrl", asset.get("fileUrl").getAsString());
                    c.addProperty("fileType", asset.get("fileType").getAsString());
                }
            }
            data.comments.computeIfAbsent(taskId, k -> new JsonArray()).add(c);
            data.log(taskId, a.fullName + " commented with a file");
            return new JsonObject();
        });
        route("POST", "Services/GetTaskComments", call -> {
            JsonObject o = new JsonObject();
            o.add("comments", data.comments.getOrDefault(intParam(call, "taskId"), new JsonArray()));
            return o;
        });
        route("GET", "Task/GetTaskFollowers", call -> {
            JsonArray list = new JsonArray();
            for (String userId : followers.getOrDefault(intParam(call, "taskId"), List.of())) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", userId);
                list.add(f);
            }
            return list;
        });
        route("POST", "Task/AttachFollowersList", call -> {
            int taskId = intParam(call, "TaskId");
            if (!data.tasks.containsKey(taskId)) {
                return new Reply(404, StandInServer.message("No such task"));
            }
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(String.valueOf(call.param("FollowerIds"))).getAsJsonArray()) {
                Account m = server.store.account(e.getAsString());
                if (m != null) {
                    ids.add(m.id);
                    names.add(m.fullName);
                }
            }
            followers.put(taskId, ids);
            data.log(taskId, call.account.fullName + " set the followers: " + String.join(", ", names));
            return StandInServer.GSON.toJson(ids);
        });
        route("GET", "Task/GetProjectDynamicFields", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : fields.values()) {
                if (f.get("projectId").getAsInt() == intParam(call, "projectId")) {
                    list.add(f);
                }
            }
            JsonObject o = new JsonObject();
            o.add("DynamicFields", list);
            return o;
        });
        route("POST", "Task/SaveCustomProjectField", call -> {
            JsonObject p = data.projects.get(intParam(call, "projectId"));
            String name = call.param("name"), type = call.param("type");
            if (p == null || name == null || name.isBlank() || type == null || type.isBlank()) {
                return new Reply(400, StandInServer.message("A project, a field name and a type are required"));
            }
            JsonObject f = new JsonObject();
            f.addProperty("Id", String.valueOf(data.ids.incrementAndGet()));
            f.addProperty("businessId", p.get("businessId").getAsString());
            f.addProperty("projectId", p.get("projectId").getAsInt());
            f.addProperty("name", name);
            f.addProperty("type", type);
            f.addProperty("showIntasklist", false);
            JsonElement options = call.json.getAsJsonObject().get("options");
            f.add("options", options != null && options.isJsonArray() ? options : new JsonArray());
            fields.put(f.get("Id").getAsString(), f);
            return f;
        });
        route("POST", "Task/ShowInTaskList", call -> {
            JsonObject f = fields.get(call.param("fieldId"));
            if (f == null) {
                return new Reply(404, StandInServer.message("No such field"));
            }
            f.addProperty("showIntasklist", Boolean.parseBoolean(call.param("showInTaskList")));
            return f;
        });
        route("GET", "Task/GetTaskDynamicFieldsValues", call -> {
            JsonArray list = new JsonArray();
            values.getOrDefault(intParam(call, "taskId"), Map.of()).values().forEach(list::add);
            return list;
        });
        route("POST", "Task/SetDynamicTaskFieldValue", call -> {
            int taskId = intParam(call, "taskId");
            JsonObject f = fields.get(call.param("fieldId"));
            if (f == null || !data.tasks.containsKey(taskId)) {
                return new Reply(404, StandInServer.message("No such field or task"));
            }
            JsonObject v = new JsonObject();
            v.addProperty("taskId", taskId);
            v.addProperty("fieldId", f.get("Id").getAsString());
            v.addProperty("businessId", f.get("businessId").getAsString());
            v.addProperty("value", String.valueOf(call.param("value")));
            values.computeIfAbsent(taskId, k -> new LinkedHashMap<>()).put(f.get("Id").getAsString(), v);
            data.log(taskId, f.get("name").getAsString() + " set to " + v.get("value").getAsString());
            return new JsonObject();
        });
        route("POST", "Task/GetAllStatusAndSeverities", call -> {
            JsonObject o = new JsonObject();
            o.add("status", options(call.account.currentBusinessId, "status"));
            o.add("severities", options(call.account.currentBusinessId, "severity"));
            return o;
        });
        route("POST", "Services/UpdateTaskOrdering", call -> {
            JsonElement sent = call.json.getAsJsonObject().get("listOfTasks");
            JsonArray changed = new JsonArray();
            for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                JsonObject t = data.tasks.get(e.getAsJsonObject().get("taskId").getAsInt());
                if (t != null && t.get("projectId").getAsInt() == intParam(call, "projectId")) {
                    t.addProperty("taskOrderNumber", e.getAsJsonObject().get("taskOrderNumber").getAsInt());
                    changed.add(t.get("taskId"));
                }
            }
            JsonObject o = new JsonObject();
            o.add("listOfTasks", changed);
            return o;
        });
        route("POST", "Task/UpdateProjectDetails", call -> {
            JsonObject p = data.projects.get(intParam(call, "ProjectId"));
            String name = call.param("ProjectName");
            if (p == null) {
                return new Reply(404, StandInServer.message("No such project"));
            }
            if (name == null || name.isBlank()) {
                return new Reply(400, StandInServer.message("A project name is required"));
            }
            p.addProperty("projectName", name);
            p.addProperty("modifiedDate", now());
            return p;
        });
        route("POST", "Services/DeleteProject", call -> deleteProject(intParam(call, "ProjectId"))
                ? new JsonObject() : new Reply(404, StandInServer.message("No such project")));
    }

    /** Registers an authorised endpoint under /api/, sharing TaskRoutes' lock; deleted tasks are forgotten first. */
    private void route(String method, String path, StandInServer.Route route) {
        server.locked(method, path, data, call -> {
            forgetDeletedTasks();
            return route.handle(call);
        });
    }

    /** Drops the followers, values and files of tasks that were deleted (with their project or alone). */
    private void forgetDeletedTasks() {
        followers.keySet().retainAll(data.tasks.keySet());
        values.keySet().retainAll(data.tasks.keySet());
        assets.values().removeIf(a -> {
            boolean gone = !data.tasks.containsKey(a.get("TaskId").getAsInt());
            if (gone) {
                server.uploads.remove(a.get("fileUrl").getAsString());
            }
            return gone;
        });
    }

    /** Multipart: the "file" part of the task named by the "id" part becomes an asset, served at its url. */
    private Object upload(Call call, boolean ofTask) {
        Map<String, Part> parts = call.parts();
        if (parts == null) {
            parts = Map.of();
        }
        Part file = parts.get("file");
        int taskId = (int) Double.parseDouble(parts.containsKey("id") ? parts.get("id").text().trim() : "0");
        if (!data.tasks.containsKey(taskId) || file == null) {
            return new Reply(400, StandInServer.message("A task and a file part are required"));
        }
        String name = file.name();
        int id = data.ids.incrementAndGet(), dot = name.lastIndexOf('.');
        JsonObject a = new JsonObject();
        a.addProperty("assetId", id);
        a.addProperty("TaskId", taskId);
        a.addProperty("Task_CommentId", ofTask ? 0 : -1);
        a.addProperty("fileUrl", server.uploads.put(name, file.data));
        a.addProperty("additionalInfo", name);
        a.addProperty("fileType", dot < 0 ? "" : name.substring(dot + 1).toUpperCase());
        a.addProperty("documentOrigin", ofTask ? "Task" : "TaskComment");
        a.addProperty("createdBy", call.account.id);
        a.addProperty("createDate", now());
        assets.put(id, a);
        if (ofTask) {
            data.log(taskId, call.account.fullName + " attached " + name);
        }
        return a;
    }

    /** The business's statuses or severities, one of each name, from its projects' options. */
    private JsonArray options(String businessId, String kind) {
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (JsonObject p : data.projectsOf(businessId)) {
            for (JsonElement e : p.getAsJsonObject("projectCustomStatusSeverity").getAsJsonArray(kind)) {
                byName.putIfAbsent(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject());
            }
        }
        JsonArray list = new JsonArray();
        byName.values().forEach(list::add);
        return list;
    }

    /** Removes the project, its sub-projects, and their tasks with what hangs on them. */
    private boolean deleteProject(int projectId) {
        if (data.projects.remove(projectId) == null) {
            return false;
        }
        for (Integer taskId : new ArrayList<>(data.tasks.keySet())) {
            JsonObject t = data.tasks.get(taskId);
            if (t != null && t.get("projectId").getAsInt() == projectId) {
                data.deleteTask(taskId);
            }
        }
        fields.values().removeIf(f -> f.get("projectId").getAsInt() == projectId);
        for (Integer sub : new ArrayList<>(data.projects.keySet())) {
            if (data.projects.containsKey(sub) && data.projects.get(sub).get("parentProjectId").getAsInt() == projectId) {
                deleteProject(sub);
            }
        }
        return true;
    }
}
