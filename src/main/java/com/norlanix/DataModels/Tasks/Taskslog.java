package com.norlanix.DataModels.Tasks;

import com.norlanix.ServiceResponseModels.Tasks.TMTaskLogModelResponce;

/**
 * A task log line as stored in the TASKS_LOG table.
 */
public class Taskslog extends TMTaskLogModelResponce {
    public void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
