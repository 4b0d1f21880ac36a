package com.raldaria.standin;

import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Part;
import com.raldaria.standin.StandInServer.Reply;

import java.util.Map;

/**
 * The stand-in server's picture upload of the profile screen (Services/MultipartFileUploadDesktop):
 * keeps the "file" part of the multipart body and answers the URL it is served at.
 */
public class ProfileRoutes {

    private static volatile ProfileRoutes current;

    private final StandInServer server;

    ProfileRoutes(StandInServer server) {
        this.server = server;
        current = this;
    }

    void register() {
        server.route("POST", "/api/Services/MultipartFileUploadDesktop", this::upload);
    }

    private Object upload(Call call) {
        if (call.account == null) {
            return AccountRoutes.unauthorized();
        }
        Map<String, Part> parts = call.parts();
        if (parts == null) {
            return new Reply(400, StandInServer.message("A multipart body is required"));
        }
        Part file = parts.get("file");
        if (file == null) {
            return new Reply(400, StandInServer.message("No file part"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", server.uploads.put(file.name(), file.data));
        return o;
    }

    /** The profile picture the server holds for the account; for tests. */
    public static String profilePicture(String email) {
        return current.server.store.byEmail(email).profilePicture;
    }
}
