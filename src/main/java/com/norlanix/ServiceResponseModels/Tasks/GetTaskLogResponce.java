/*
 * Holds a task's log entries from key "taskLog" and the numeric task id they belong to. It does
 * not extend the base response, so it has none of the inherited base response fields.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class GetTaskLogResponce {
    @SerializedName("taskLog")
    public TMTaskLogModelResponce[] taskLog;

   /**
    * taskId stays 0 when the key is missing.
    */
   @SerializedName("taskId")
   public int taskId;

    public TMTaskLogModelResponce[] getTaskLog() {
        return taskLog;
    }

    public void setTaskLog(TMTaskLogModelResponce[] taskLog) {
        this.taskLog = taskLog;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
