package com.raldaria.standin;

import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Part;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's chat uploads: Chat/MultipartFileUpload (photos and voice messages of the
 * chats, the pictures of feed posts, files shared into a chat) stores the file part and answers
 * {"url"} where the file is served: Chat/UploadedFile/FILENAME?name=KEY-FILENAME (the senders take
 * the text after the last '-' as the file's name, the chat rows the URL's last path segment).
 */
public class UploadRoutes {

    private final StandInServer server;
    /** The stored files by KEY-FILENAME. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    UploadRoutes(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/api/Chat/MultipartFileUpload", this::upload);
        server.http.createContext("/api/Chat/UploadedFile/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            byte[] bytes = query.startsWith("name=") ? files.get(query.substring(5)) : null;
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
            String key = UUID.randomUUID().toString().replace("-", "") + "-" + fileName;
            files.put(key, part.data);
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.addProperty("url", "http://" + call.headers.get("host") + "/api/Chat/UploadedFile/" + fileName + "?name=" + key);
            return o;
        }
        return new StandInServer.Reply(400, StandInServer.message("A multipart body with a file is needed"));
    }
}
