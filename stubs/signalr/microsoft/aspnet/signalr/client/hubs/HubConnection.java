/*
 * Stand-in for the SignalR Java client's HubConnection, which no registry serves. It speaks this
 * transport (JSON in UTF-8 over HTTP, long polling). BASE is the URL given to the constructor
 * without a trailing "/", followed by "/signalr". Every request carries the headers that
 * Credentials.prepareRequest adds (null values are left out) and "User-Agent: SignalR (lang=Java;
 * os=android)" (os=java if no platform component was loaded); request bodies are sent with "Content-Type: application/json; charset=utf-8".
 * Any status other than 2xx, or a network error, fails the request.
 *
 * start():      POST BASE/connect          body {"hubs":["liveUpdates"]} (createHubProxy names so far)
 *               -> 200 {"connectionId":"<string>"}
 * invoke(...):  POST BASE/invoke?connectionId=<id>   body {"hub":"liveUpdates","method":"joinMe","args":[...]}
 *               -> 200 {"result":<any JSON, or absent/null>}  or  200 {"error":"<message>"} (fails that call)
 * server calls: GET  BASE/poll?connectionId=<id>, sent again as soon as each answer arrives. The
 *               server holds it until it has calls for this connection, or at most 30 s, then
 *               answers 200 [{"hub":"liveUpdates","method":"_TaskTimerStarted","args":[...]}, ...]
 *               (possibly []); calls made between two polls wait for the next one. Any failed poll
 *               (e.g. 404 for an unknown connection id, or no answer within 60 s) loses the
 *               connection: error(...) and then closed(...) are reported.
 * disconnect(): POST BASE/disconnect?connectionId=<id>   (no body; answer ignored)
 * <id> is URL-encoded in query strings.
 *
 * Hub and method names are matched ignoring case. Server calls are handed to the handlers on the
 * polling thread, in the order received, arguments converted with Gson to the handler's classes.
 */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;

public class HubConnection {
    private final String base;
    private final Map<String, HubProxy> hubs = new LinkedHashMap<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SignalR send");
        t.setDaemon(true);
        return t;
    });
    private volatile Credentials credentials;
    private volatile Runnable onClosed;
    private volatile ErrorCallback onError;
    /** Non-null from start() until the connection is closed. */
    private volatile SignalRFuture<Void> session;
    private volatile String connectionId;
    private volatile HttpURLConnection polling;

    public HubConnection(String url) {
        base = (url.endsWith("/") ? url.substring(0, url.length() - 1) : url) + "/signalr/";
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public void closed(Runnable handler) {
        onClosed = handler;
    }

    public void error(ErrorCallback handler) {
        onError = handler;
    }

    public synchronized HubProxy createHubProxy(String hubName) {
        return hubs.computeIfAbsent(hubName.toLowerCase(Locale.ROOT), k -> new HubProxy(this, hubName));
    }

    public synchronized SignalRFuture<Void> start() {
        if (session != null) return session;
        SignalRFuture<Void> s = session = new SignalRFuture<>();
        JsonArray names = new JsonArray();
        for (HubProxy p : hubs.values()) names.add(p.name);
        JsonObject body = new JsonObject();
        body.add("hubs", names);
        sender.execute(() -> {
            try {
                String id = send("POST", "connect", body).getAsJsonObject().get("connectionId").getAsString();
                synchronized (this) {
                    if (session != s) throw new IOException("Disconnected while connecting");
                    connectionId = id;
                }
                Thread t = new Thread(() -> poll(s, id), "SignalR poll");
                t.setDaemon(true);
                t.start();
                s.setResult(null);
            } catch (Exception e) {
                s.triggerError(e);
                lost(s, e);
            }
        });
        return s;
    }

    public void disconnect() {
        String id;
        synchronized (this) {
            if (session == null) return;
            session.triggerError(new IOException("Disconnected"));
            session = null;
            id = connectionId;
            connectionId = null;
        }
        HttpURLConnection c = polling;
        if (c != null) c.disconnect();
        if (id != null) sender.execute(() -> {
            try {
                send("POST", "disconnect?connectionId=" + enc(id), null);
            } catch (IOException ignored) {
            }
        });
        Runnable r = onClosed;
        if (r != null) r.run();
    }

    private void lost(SignalRFuture<Void> s, Exception e) {
        synchronized (this) {
            if (session != s) return;
        }
        ErrorCallback cb = onError;
        if (cb != null) cb.onError(e);
        disconnect();
    }

    private void poll(SignalRFuture<Void> s, String id) {
        try {
            while (session == s) {
                for (JsonElement e : send("GET", "poll?connectionId=" + enc(id), null).getAsJsonArray()) {
                    JsonObject call = e.getAsJsonObject();
                    HubProxy p;
                    synchronized (this) {
                        p = hubs.get(call.get("hub").getAsString().toLowerCase(Locale.ROOT));
                    }
                    if (p == null) continue;
                    try {
                        p.dispatch(call.get("method").getAsString(), call.getAsJsonArray("args"));
                    } catch (RuntimeException ex) {
                        ErrorCallback cb = onError;
                        if (cb != null) cb.onError(ex);
                    }
                }
            }
        } catch (Exception e) {
            lost(s, e);
        }
    }

    <E> SignalRFuture<E> invoke(String hub, String method, JsonArray args, Class<E> resultClass) {
        SignalRFuture<E> f = new SignalRFuture<>();
        String id = connectionId;
        if (id == null) {
            f.triggerError(new IllegalStateException("The connection is not connected"));
            return f;
        }
        JsonObject body = new JsonObject();
        body.addProperty("hub", hub);
        body.addProperty("method", method);
        body.add("args", args);
        sender.execute(() -> {
            try {
                JsonObject answer = send("POST", "invoke?connectionId=" + enc(id), body).getAsJsonObject();
                if (answer.has("error")) throw new IOException(answer.get("error").getAsString());
                JsonElement result = answer.get("result");
                f.setResult(result == null || result.isJsonNull() || resultClass == Void.class
                        ? null : HubProxy.GSON.fromJson(result, resultClass));
            } catch (Exception e) {
                f.triggerError(e);
            }
        });
        return f;
    }

    private JsonElement send(String verb, String path, JsonElement body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(verb);
        c.setConnectTimeout(15000);
        c.setReadTimeout(60000);
        c.setRequestProperty("User-Agent", Platform.getUserAgent());
        Request request = new Request();
        Credentials cr = credentials;
        if (cr != null) cr.prepareRequest(request);
        for (Map.Entry<String, String> h : request.getHeaders().entrySet())
            if (h.getValue() != null) c.setRequestProperty(h.getKey(), h.getValue());
        boolean poll = path.startsWith("poll");
        if (poll) polling = c;
        try {
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            String text = read(code < 400 ? c.getInputStream() : c.getErrorStream());
            if (code / 100 != 2) throw new IOException("HTTP " + code + " from " + path + ": " + text);
            return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        } finally {
            if (poll) polling = null;
            c.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream i = in) {
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }
}
