package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Part;
import com.raldaria.standin.StandInServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's time log endpoints: the log of a task's stopped timers, files attached to
 * a log entry, tasks attached to a timer and the time sheet. They read the timers TaskRoutes keeps;
 * a stopped timer carries its startTime, endTime and timeMinutes (see {@link #ended}).
 */
public class TimerRoutes {

    private final StandInServer server;

    TimerRoutes(StandInServer server) {
        this.server = server;
    }

    void register() {
        route("GET", "Task/GetTrackTimeLog", call -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject t : stopped(call.param("businessId"))) {
                if (tasksOf(t).contains(TaskRoutes.intParam(call, "taskId"))) {
                    list.add(logEntry(t));
                }
            }
            o.add("taskTimeLog", list);
            return o;
        });
        route("POST", "Task/UploadTaskTrackedFile", this::upload);
        route("POST", "Task/AttachTasksWithTimer", call -> {
            JsonObject t = tasks().timers.get(TaskRoutes.intParam(call, "timerId"));
            if (t == null || !t.get("userId").getAsString().equals(call.account.id)) {
                return new Reply(404, StandInServer.message("No such timer"));
            }
            JsonArray attached = t.has("attachedTasks") ? t.getAsJsonArray("attachedTasks") : new JsonArray();
            for (JsonElement id : call.json.getAsJsonObject().getAsJsonArray("taskIds")) {
                if (tasks().tasks.containsKey(id.getAsInt()) && !attached.contains(id)) {
                    attached.add(id.getAsInt());
                }
            }
            t.add("attachedTasks", attached);
            return new JsonObject();
        });
        route("POST", "Task/GetTrackTimeLogForTimeSheetNew", call -> {
            SimpleDateFormat sent = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
            Date from = sent.parse(call.param("startDate")), to = sent.parse(call.param("endDate"));
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject t : stopped(call.param("businessId"))) {
                Date start = TaskRoutes.parse(t.get("startTime").getAsString());
                if (!t.get("userId").getAsString().equals(call.account.id) || start.before(from) || start.after(to)) {
                    continue;
                }
                String day = t.get("startTime").getAsString().substring(0, 10);
                JsonObject d = days.computeIfAbsent(day, k -> {
                    JsonObject j = new JsonObject();
                    j.addProperty("StartDate", k + "T00:00:00");
                    j.addProperty("DayTotal", 0);
                    j.addProperty("HasFiles", false);
                    j.add("TimerLog", new JsonArray());
                    return j;
                });
                JsonObject e = sheetEntry(t);
                d.getAsJsonArray("TimerLog").add(e);
                d.addProperty("DayTotal", d.get("DayTotal").getAsInt() + t.get("timeMinutes").getAsInt());
                d.addProperty("HasFiles", d.get("HasFiles").getAsBoolean() || e.get("FilesCount").getAsInt() > 0);
            }
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            days.values().forEach(list::add);
            o.add("TrackedTimeResponse", list);
            return o;
        });
    }

    /** Records the times of a timer that has stopped; called by SaveTaskEndTime. */
    static void ended(JsonObject timer, long startMillis) {
        long end = System.currentTimeMillis();
        timer.addProperty("startTime", TaskRoutes.format(new Date(startMillis)));
        timer.addProperty("endTime", TaskRoutes.format(new Date(end)));
        timer.addProperty("timeMinutes", (end - startMillis) / 60_000);
        timer.add("files", new JsonArray());
    }

    /** The tasks attached to a timer; for tests. */
    public static List<Integer> attachedTasks(int timerId) {
        synchronized (TaskRoutes.current) {
            JsonObject t = TaskRoutes.current.timers.get(timerId);
            List<Integer> list = new ArrayList<>();
            if (t != null && t.has("attachedTasks")) {
                t.getAsJsonArray("attachedTasks").forEach(e -> list.add(e.getAsInt()));
            }
            return list;
        }
    }

    /** The id of the user's running timer, or 0; for tests. */
    public static int runningTimerOf(String userId) {
        synchronized (TaskRoutes.current) {
            for (JsonObject t : TaskRoutes.current.timers.values()) {
                if (TaskRoutes.current.started.containsKey(t.get("timerId").getAsInt()) && t.get("userId").getAsString().equals(userId)) {
                    return t.get("timerId").getAsInt();
                }
            }
            return 0;
        }
    }

    /** Registers an authorised endpoint under /api/, run under the lock of the task data (TaskRoutes). */
    private void route(String method, String path, StandInServer.Route route) {
        server.locked(method, path, tasks(), route);
    }

    private static TaskRoutes tasks() {
        return TaskRoutes.current;
    }

    /** The stopped timers of the business, oldest first. */
    private static List<JsonObject> stopped(String businessId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tasks().timers.values()) {
            if (t.has("endTime") && t.get("businessId").getAsString().equals(businessId)) {
                list.add(t);
            }
        }
        return list;
    }

    /** The timer's own task and the tasks attached to it. */
    private static List<Integer> tasksOf(JsonObject timer) {
        List<Integer> ids = new ArrayList<>();
        if (timer.get("taskId").getAsInt() > 0) {
            ids.add(timer.get("taskId").getAsInt());
        }
        if (timer.has("attachedTasks")) {
            timer.getAsJsonArray("attachedTasks").forEach(e -> ids.add(e.getAsInt()));
        }
        return ids;
    }

    private JsonObject logEntry(JsonObject t) {
        JsonObject j = new JsonObject();
        for (String k : new String[]{"timerId", "taskId", "userId", "timeMinutes", "startTime", "endTime", "files"}) {
            j.add(k, t.get(k));
        }
        Store.Account a = server.store.account(t.get("userId").getAsString());
        j.addProperty("userName", a == null ? "" : a.fullName);
        return j;
    }

    private JsonObject sheetEntry(JsonObject t) {
        JsonObject j = logEntry(t);
        j.remove("files");
        Store.Account a = server.store.account(t.get("userId").getAsString());
        j.addProperty("userPic", a == null ? "" : a.profilePicture);
        JsonArray timerTasks = new JsonArray();
        List<String> names = new ArrayList<>(), projects = new ArrayList<>();
        for (int id : tasksOf(t)) {
            JsonObject task = tasks().tasks.get(id);
            if (task != null) {
                JsonObject tt = new JsonObject();
                tt.add("taskId", task.get("taskId"));
                tt.add("taskName", task.get("taskName"));
                timerTasks.add(tt);
                names.add(task.get("taskName").getAsString());
                JsonObject p = tasks().projects.get(task.get("projectId").getAsInt());
                if (p != null && !projects.contains(p.get("projectName").getAsString())) {
                    projects.add(p.get("projectName").getAsString());
                }
            }
        }
        j.addProperty("Task", String.join(", ", names));
        j.addProperty("Project", String.join(", ", projects));
        // As the timer keeps them; its start and end calls send no comment or source, so none is answered.
        j.add("comment", t.get("comment"));
        j.add("source", t.get("source"));
        j.addProperty("Status", "Stopped");
        j.addProperty("FilesCount", t.getAsJsonArray("files").size());
        j.addProperty("TasksCount", timerTasks.size());
        j.add("TimerTasks", timerTasks);
        j.addProperty("CreatedDate", t.get("startTime").getAsString());
        return j;
    }

    /** Multipart: form "log" names the timer, the "file" part is kept and listed in its files. */
    private Object upload(Call call) {
        Map<String, Part> parts = call.parts();
        if (parts == null) {
            return new Reply(400, StandInServer.message("A multipart body is required"));
        }
        Map<String, String> fields = new LinkedHashMap<>();
        parts.forEach((name, part) -> {
            if (!name.equals("file")) {
                fields.put(name, part.text().trim());
            }
        });
        Part file = parts.get("file");
        JsonObject t = tasks().timers.get(Integer.parseInt(fields.getOrDefault("log", "0")));
        if (t == null || !t.has("files") || file == null) {
            return new Reply(400, StandInServer.message("A stopped timer and a file are required"));
        }
        JsonObject f = new JsonObject();
        f.addProperty("FileUrl", server.uploads.put(file.name(), file.data));
        f.addProperty("FileType", file.type == null ? "" : file.type);
        t.getAsJsonArray("files").add(f);
        return f;
    }
}
