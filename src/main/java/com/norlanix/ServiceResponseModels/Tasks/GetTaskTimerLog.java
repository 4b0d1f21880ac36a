/*
 * Holds a task's timer log, read by Gson from key "taskTimeLog" into a list of TMTimeLog entries,
 * beside the inherited base response fields. The list is null if the key is absent.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

public class GetTaskTimerLog extends BaseResponse {
    @SerializedName("taskTimeLog")
    public ArrayList<TMTimeLog> taskTimeLog;

    public ArrayList<TMTimeLog> getTaskTimeLog() {
        return taskTimeLog;
    }

    public void setTaskTimeLog(ArrayList<TMTimeLog> taskTimeLog) {
        this.taskTimeLog = taskTimeLog;
    }
}
