package com.raldaria.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's back end, which can't be had: a small HTTP server on 127.0.0.1 that keeps
 * its data in memory and answers the endpoints of CommunicationConstants that the jobs call, with
 * answers computed from what it was sent. It also hosts the SignalR hubs (see Hubs).
 * Run: java -cp ... com.raldaria.standin.StandInServer [port]  (port 0 or none: any free port).
 */
public class StandInServer {

    /** A handler for one endpoint: returns the body (a JsonElement, a String, or null for empty). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** An answer with a status other than 200. */
    public static class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    static final Gson GSON = new Gson();

    final Store store = new Store();
    final Hubs hubs = new Hubs(this);
    final UploadRoutes uploads = new UploadRoutes(this);
    private final Map<String, Route> routes = new HashMap<>();
    HttpServer http;

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server listening on " + server.url());
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        new AccountRoutes(server).register();
        new TeamRoutes(server).register();
        new ChatRoutes(server).register();
        new TaskRoutes(server).register();
        new TaskDetailRoutes(server).register();
        new FileRoutes(server).register();
        new AccountJobRoutes(server).register();
        new TimerRoutes(server).register();
        new DashboardRoutes(server).register();
        new AccessRoutes(server).register();
        new ProfileRoutes(server).register();
        new NotificationRoutes(server).register();
        new BusinessRoutes(server).register();
        server.uploads.register();
        new InboxRoutes(server).register();
        new PortalRoutes(server).register();
        server.hubs.register();
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** The base URL that `service.url` takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        hubs.closeAll();
        http.stop(0);
    }

    /** Registers a handler for "METHOD /path" (the path without the query, case-insensitive). */
    void route(String method, String path, Route route) {
        routes.put(method + " " + path.toLowerCase(), route);
    }

    /**
     * Registers an authorised endpoint at "/api/" + path: a call without a known bearer token is
     * answered AccountRoutes.unauthorized(), any other runs the handler holding the lock, so that
     * the endpoints sharing a lock never see each other's changes half done.
     */
    void locked(String method, String path, Object lock, Route route) {
        route(method, "/api/" + path, call -> {
            if (call.account == null) {
                return AccountRoutes.unauthorized();
            }
            synchronized (lock) {
                return route.handle(call);
            }
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            Call call = new Call(exchange, store);
            Route route = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().toLowerCase());
            if (route == null) {
                status = 404;
                body = message("No such endpoint: " + exchange.getRequestURI().getPath());
            } else {
                body = route.handle(call);
                if (body instanceof Reply) {
                    status = ((Reply) body).status;
                    body = ((Reply) body).body;
                }
            }
        } catch (Exception e) {
            status = 500;
            body = message(String.valueOf(e));
        }
        byte[] bytes = body == null ? new byte[0] : body instanceof byte[] ? (byte[]) body : (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o;
    }

    /** One request: its query, form fields or JSON body, and the account its bearer token names. */
    public static class Call {
        final String method;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        JsonElement json;
        /** The body of a multipart request, as sent. */
        byte[] raw;
        final Store.Account account;
        final Map<String, String> headers = new HashMap<>();

        Call(HttpExchange exchange, Store store) throws IOException {
            method = exchange.getRequestMethod();
            parse(exchange.getRequestURI().getRawQuery(), query);
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String text = new String(bytes, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                raw = bytes;
            } else if (type.contains("x-www-form-urlencoded")) {
                parse(text, form);
            } else if (!text.isBlank()) {
                json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            String auth = headers.get("authorization");
            account = auth != null && auth.startsWith("Bearer ") ? store.byToken(auth.substring(7)) : null;
        }

        /** A value from the query, the form or the JSON body, looked up case-insensitively. */
        public String param(String name) {
            for (Map<String, String> map : java.util.List.of(query, form)) {
                for (Map.Entry<String, String> e : map.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name)) {
                        return e.getValue();
                    }
                }
            }
            return null;
        }

        /**
         * The parts of a multipart body by name, in the order sent (of two parts with one name, the
         * first is kept), or null when the body is not multipart or its Content-Type names no
         * boundary. A part's content ends before the CRLF that precedes the next boundary.
         */
        Map<String, Part> parts() {
            String type = String.valueOf(headers.get("content-type"));
            int at = type.indexOf("boundary=");
            if (raw == null || at < 0) {
                return null;
            }
            String boundary = "--" + type.substring(at + 9).split(";")[0].trim();
            Map<String, Part> parts = new LinkedHashMap<>();
            // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged.
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                String head = end < 0 ? "" : part.substring(0, end), name = quoted(head, "name");
                if (name == null) {
                    continue;
                }
                Matcher contentType = CONTENT_TYPE.matcher(head);
                String content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                parts.putIfAbsent(name, new Part(content.getBytes(StandardCharsets.ISO_8859_1), quoted(head, "filename"),
                        contentType.find() ? contentType.group(1).trim() : null));
            }
            return parts;
        }

        private static final Pattern CONTENT_TYPE = Pattern.compile("(?im)^Content-Type:(.*)$");

        /** The value of key="value" in a part's headers (key "name" does not match "filename"), or null. */
        private static String quoted(String headers, String key) {
            Matcher m = Pattern.compile("(?<!\\w)" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static void parse(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** One part of a multipart body: its bytes, the file name it was sent with and its Content-Type (each null when not sent). */
    static class Part {
        final byte[] data;
        final String fileName;
        final String type;

        Part(byte[] data, String fileName, String type) {
            this.data = data;
            this.fileName = fileName;
            this.type = type;
        }

        /** The name the file was sent with, or "file" when it has none. */
        String name() {
            return fileName == null ? "file" : fileName;
        }

        /** The part's content as text (UTF-8, as the app sends its form fields). */
        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
