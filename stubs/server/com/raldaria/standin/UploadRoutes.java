package com.raldaria.standin;

import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Part;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's one store of uploaded bytes, served at UploadedFile/ID/NAME (the app names
 * a file by its URL's last path segment); the other routes keep their uploads here with
 * {@link #put}. Also the chat uploads: Chat/MultipartFileUpload (photos and voice messages of the
 * chats, the pictures of feed posts, files shared into a chat) stores the file part and answers
 * {"url"} where the file is served, followed by "?-NAME" (the senders take the text after the last
 * '-' as the file's name, the chat rows the URL's last path segment).
 */
public class UploadRoutes {

    private final StandInServer server;
    /** The stored files by id. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    UploadRoutes(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/api/Chat/MultipartFileUpload", this::upload);
        server.http.createContext("/api/UploadedFile/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            byte[] bytes = path.length > 3 ? files.get(path[3]) : null;
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes == null ? new byte[0] : bytes);
            }
        });
    }

    private Object upload(Call call) {
        if (call.account == null) {
            return AccountRoutes.unauthorized();
        }
        Map<String, Part> parts = call.parts();
        for (Part part : parts == null ? List.<Part>of() : parts.values()) {
            if (part.fileName == null) {
                continue;
            }
            String fileName = part.fileName.substring(part.fileName.lastIndexOf('/') + 1).replace('-', '_');
            String url = put(fileName, part.data);
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.addProperty("url", url + "?-" + url.substring(url.lastIndexOf('/') + 1));
            return o;
        }
        return new StandInServer.Reply(400, StandInServer.message("A multipart body with a file is needed"));
    }

    /** Keeps the bytes and answers the URL they are served at, which ends in the file's name. */
    String put(String name, byte[] data) {
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, data);
        String fileName = name.substring(name.lastIndexOf('/') + 1);
        return server.url() + "/api/UploadedFile/" + id + "/" + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Forgets the bytes served at the URL. */
    void remove(String url) {
        String[] path = url.split("\\?")[0].split("/");
        files.remove(path[path.length - 2]);
    }
}
