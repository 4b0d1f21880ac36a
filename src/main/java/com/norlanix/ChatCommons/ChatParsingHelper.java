package com.norlanix.ChatCommons;

import com.google.gson.Gson;
import com.norlanix.DataModels.Tasks.TaskTimerStart;

/**
 * Turns hub payloads that arrive as Gson trees (Object) into models.
 */
public class ChatParsingHelper {

    private static final Gson gson = new Gson();

    /**
     * Null when the payload is missing or does not fit TaskTimerStart.
     */
    public static TaskTimerStart getTimerSyncObject(Object jsonObject) {
        try {
            return jsonObject == null ? null : gson.fromJson(gson.toJsonTree(jsonObject), TaskTimerStart.class);
        } catch (Exception e) {
            return null;
        }
    }
}
