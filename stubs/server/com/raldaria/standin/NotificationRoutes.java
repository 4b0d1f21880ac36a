package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.Store.Business;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's task notification settings (Account/GetNotificationSetting and
 * SaveNotificationSetting), kept per user and business in the shape of the app's
 * SaveNotificationSettingModelResponse. A user who saved none has every notification on, one
 * section per action that the settings screen names.
 */
public class NotificationRoutes {

    /** The notification actions that SettingTaskAdapter gives a title. */
    static final int[] ACTIONS = {400, 403, 404, 406, 407, 411, 419, 431, 104, 105, 107, 108, 200, 201};

    private static volatile NotificationRoutes current;

    private final StandInServer server;
    private final Store store;
    /** The settings by "businessId:userId". */
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();

    NotificationRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
        current = this;
    }

    void register() {
        server.route("GET", "/api/Account/GetNotificationSetting", call -> {
            Business b = business(call, call.param("businessId"));
            return b == null ? AccountRoutes.unauthorized() : settings.getOrDefault(b.id + ":" + call.account.id, allOn());
        });
        server.route("POST", "/api/Account/SaveNotificationSetting", call -> {
            Business b = business(call, call.param("BusinessId"));
            if (b == null) {
                return AccountRoutes.unauthorized();
            }
            JsonElement setting = call.json.getAsJsonObject().get("Setting");
            if (setting == null || !setting.isJsonObject() || !setting.getAsJsonObject().has("section_settings")) {
                return new StandInServer.Reply(400, StandInServer.message("No settings sent"));
            }
            settings.put(b.id + ":" + call.account.id, setting.getAsJsonObject());
            return AccountRoutes.status(AccountRoutes.OK);
        });
    }

    /** Whether the user has saved settings for the business; for tests. */
    public static boolean saved(String businessId, String userId) {
        return current.settings.containsKey(businessId + ":" + userId);
    }

    private Business business(Call call, String id) {
        Business b = store.business(id);
        return call.account == null || b == null || !b.memberIds.contains(call.account.id) ? null : b;
    }

    private static JsonObject allOn() {
        JsonObject global = new JsonObject();
        for (String key : new String[]{"task", "feed", "files", "calendar", "team", "groups", "chat"}) {
            global.addProperty(key, true);
        }
        JsonArray sections = new JsonArray();
        for (int action : ACTIONS) {
            JsonObject audience = new JsonObject();
            audience.addProperty("audience_name", "Me");
            for (String channel : new String[]{"chat", "email", "inbox", "push"}) {
                audience.addProperty(channel, true);
            }
            JsonArray audiences = new JsonArray();
            audiences.add(audience);
            JsonObject section = new JsonObject();
            section.addProperty("action", action);
            section.addProperty("section", action < 200 ? "Files" : action < 400 ? "Feed" : "Tasks");
            section.add("audience", audiences);
            sections.add(section);
        }
        JsonObject o = new JsonObject();
        o.add("globel_settings", global);
        o.add("section_settings", sections);
        return o;
    }
}
