package com.raldaria.standin;

import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Part;

import java.util.List;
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
        Map<String, Part> parts = call.parts();
        for (Part part : parts == null ? List.<Part>of() : parts.values()) {
            if (part.fileName == null) {
                continue;
            }
            String fileName = part.fileName.substring(part.fileName.lastIndexOf('/') + 1).replace('-', '_');
            String key = UUID.randomUUID().toString().replace("-", "") + "-" + fileName;
            files.put(key, part.data);
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.addProperty("url", "http://" + call.headers.get("host") + "/api/Chat/UploadedFile?name=" + key);
            return o;
        }
        return new StandInServer.Reply(400, StandInServer.message("A multipart body with a file is needed"));
    }
}
