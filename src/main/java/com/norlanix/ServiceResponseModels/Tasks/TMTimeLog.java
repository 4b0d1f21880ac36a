/*
 * Gson model of one timer log entry: timer, task and user ids, the user's name, the logged
 * minutes, start and end strings, and attached files.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One tracked time entry of a task; times are "yyyy-MM-dd'T'HH:mm:ss".
 */
public class TMTimeLog {
    @SerializedName("timerId")
    public int timerId;

    @SerializedName("taskId")
    public int taskId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("userName")
    public String userName;

    /**
     * timeMinutes arrives as its own value, and nothing here computes it from startTime and
     * endTime.
     */
    @SerializedName("timeMinutes")
    public int timeMinutes;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    /**
     * Null when the reply omits "files", while an empty JSON array gives an empty list.
     */
    @SerializedName("files")
    public ArrayList<TmFiles> files;

    public int getTimerId() {
        return timerId;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getTimeMinutes() {
        return timeMinutes;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public ArrayList<TmFiles> getFiles() {
        return files;
    }
}
