/*
 * Gson model of a running task timer. It holds ids for the timer, business, user, task and
 * project, the task name, and the current time as separate minute and second counts.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The running timer as the timer services return it. TaskTimerStart is the stored copy and reads the same
 * keys from the live hub.
 */
public class TMTaskTimer implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape.
     * Adding or removing a field makes copies serialized earlier unreadable.
     */
    @SerializedName("timerId")
    public int timerId;

    @SerializedName("businessId")
    public String businessId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("taskId")
    public int taskId;

    @SerializedName("projectId")
    public int projectId;

    @SerializedName("taskName")
    public String taskName;

    /**
     * Minutes and seconds arrive as two separate int keys, nothing here combines them, and both
     * are 0 when absent.
     */
    @SerializedName("currentTimeMinutes")
    public int currentTimeMinutes;

    @SerializedName("currentTimeSeconds")
    public int currentTimeSeconds;

    public int getTimerId() {
        return timerId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getUserId() {
        return userId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getCurrentTimeMinutes() {
        return currentTimeMinutes;
    }

    public int getCurrentTimeSeconds() {
        return currentTimeSeconds;
    }
}
