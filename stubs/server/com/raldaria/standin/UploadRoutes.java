package com.raldaria.standin;

import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's chat uploads: Chat/MultipartFileUpload (photos and voice messages of the
 * chats, the pictures of feed posts, files shared into a chat) stores the file part and answers
 * {"url"} where the file is served: Chat/UploadedFile?name=KEY-FILENAME (the callers take the text
 * after the last '-' as the file's name).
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
        server.route("GET", "/api/Chat/UploadedFile", call -> {
            byte[] bytes = files.get(String.valueOf(call.param("name")));
            return bytes == null ? new StandInServer.Reply(404, StandInServer.message("No such file")) : bytes;
        });
    }

    private Object upload(Call call) {
        if (call.account == null) {
            return AccountRoutes.unauthorized();
        }
        String type = String.valueOf(call.headers.get("content-type"));
        int at = type.indexOf("boundary=");
        if (call.raw == null || at < 0) {
            return new StandInServer.Reply(400, StandInServer.message("A multipart body with a file is needed"));
        }
        String boundary = "--" + type.substring(at + 9).split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged.
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String fileName = part.substring(name + 10, part.indexOf('"', name + 10));
            fileName = fileName.substring(fileName.lastIndexOf('/') + 1).replace('-', '_');
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String key = UUID.randomUUID().toString().replace("-", "") + "-" + fileName;
            files.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.addProperty("url", "http://" + call.headers.get("host") + "/api/Chat/UploadedFile?name=" + key);
            return o;
        }
        return new StandInServer.Reply(400, StandInServer.message("A multipart body with a file is needed"));
    }
}
