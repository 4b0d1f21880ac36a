package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in server's SignalR hubs, over the transport of the client replacement in
 * stubs/signalr (see its HubConnection): connect, invoke, long-poll, disconnect under /signalr.
 * Each connection joins named groups ("business:ID", "user:ID", a chat group's associate id); a
 * hub method sends calls to the connections of a group.
 */
public class Hubs {

    /** A hub method: gets the calling connection and the arguments, returns the result or null. */
    public interface Method {
        JsonElement call(Connection from, JsonArray args);
    }

    public static class Connection {
        final String id = UUID.randomUUID().toString();
        final Map<String, String> headers;
        final Set<String> groups = ConcurrentHashMap.newKeySet();
        final LinkedBlockingQueue<JsonObject> outbox = new LinkedBlockingQueue<>();

        Connection(Map<String, String> headers) {
            this.headers = headers;
        }

        public String header(String name) {
            return headers.get(name);
        }
    }

    /** How long a poll is held open when there is nothing to send. */
    static long pollMillis = 25_000;

    private final StandInServer server;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private final Map<String, Method> methods = new ConcurrentHashMap<>();

    Hubs(StandInServer server) {
        this.server = server;
    }

    /** Registers a hub method under "hub.method" (case-insensitive). */
    public void method(String hub, String name, Method method) {
        methods.put((hub + "." + name).toLowerCase(), method);
    }

    void register() {
        server.route("POST", "/signalr/connect", call -> {
            Connection c = new Connection(call.headers);
            connections.put(c.id, c);
            JsonObject o = new JsonObject();
            o.addProperty("connectionId", c.id);
            return o;
        });
        server.route("POST", "/signalr/invoke", call -> {
            Connection c = connections.get(call.param("connectionId"));
            if (c == null) {
                return new StandInServer.Reply(404, StandInServer.message("Unknown connection"));
            }
            JsonObject body = call.json.getAsJsonObject();
            Method m = methods.get((body.get("hub").getAsString() + "." + body.get("method").getAsString()).toLowerCase());
            JsonObject o = new JsonObject();
            if (m == null) {
                o.addProperty("error", "No hub method " + body.get("method").getAsString());
            } else {
                o.add("result", m.call(c, body.has("args") ? body.getAsJsonArray("args") : new JsonArray()));
            }
            return o;
        });
        server.route("GET", "/signalr/poll", call -> {
            Connection c = connections.get(call.param("connectionId"));
            if (c == null) {
                return new StandInServer.Reply(404, StandInServer.message("Unknown connection"));
            }
            JsonArray calls = new JsonArray();
            JsonObject first = c.outbox.poll(pollMillis, TimeUnit.MILLISECONDS);
            if (first != null) {
                calls.add(first);
                List<JsonObject> rest = new ArrayList<>();
                c.outbox.drainTo(rest);
                rest.forEach(calls::add);
            }
            return calls;
        });
        server.route("POST", "/signalr/disconnect", call -> {
            connections.remove(String.valueOf(call.param("connectionId")));
            return null;
        });
        registerLiveUpdates();
    }

    /** Whether the connection has joined the group. */
    boolean inGroup(String connectionId, String group) {
        Connection c = connectionId == null ? null : connections.get(connectionId);
        return c != null && c.groups.contains(group);
    }

    /** The "liveUpdates" hub of LiveUpdatesHub: joins groups, passes timer starts and ends on. */
    private void registerLiveUpdates() {
        method("liveUpdates", "joinGroup", (c, args) -> {
            for (JsonElement id : args.get(0).getAsJsonArray()) {
                c.groups.add("chat:" + id.getAsString());
            }
            return null;
        });
        method("liveUpdates", "joinBusinessGroup", (c, args) -> {
            c.groups.add("business:" + args.get(0).getAsString());
            return null;
        });
        method("liveUpdates", "joinMe", (c, args) -> {
            c.groups.add("user:" + args.get(0).getAsString());
            c.groups.add("business:" + args.get(1).getAsString());
            return null;
        });
        method("liveUpdates", "taskTimerStarted", (c, args) -> {
            sendToGroup("user:" + args.get(0).getAsString(), c, "liveUpdates", "_TaskTimerStarted", args.get(2));
            return null;
        });
        method("liveUpdates", "taskTimerEnded", (c, args) -> {
            sendToGroup("user:" + args.get(0).getAsString(), c, "liveUpdates", "_TaskTimerEnded", args.get(2));
            return null;
        });
    }

    /** Sends a call to every connection in the group but the one given (which may be null). */
    public void sendToGroup(String group, Connection except, String hub, String method, JsonElement... args) {
        JsonObject call = new JsonObject();
        call.addProperty("hub", hub);
        call.addProperty("method", method);
        JsonArray array = new JsonArray();
        for (JsonElement a : args) {
            array.add(a);
        }
        call.add("args", array);
        for (Connection c : connections.values()) {
            if (c != except && c.groups.contains(group)) {
                c.outbox.add(call.deepCopy());
            }
        }
    }

    /** Tells every connection of a business that its team changed (the app reloads it). */
    public void teamChanged(String businessId) {
        sendToGroup("business:" + businessId, null, "liveUpdates", "TeamChanged");
    }

    void closeAll() {
        Set<Connection> all = new HashSet<>(connections.values());
        connections.clear();
        all.forEach(c -> c.outbox.clear());
    }
}
