/*
 * Running-timer record whose fields all come from TMTaskTimer. This subclass adds a setter for
 * each field, so a timer can be rebuilt field by field.
 */
package com.norlanix.DataModels.Tasks;

import com.norlanix.ServiceResponseModels.Tasks.TMTaskTimer;

/**
 * The running timer as kept in TASK_TIMER and passed in the BCR_SYNC_TIMER broadcast.
 */
public class TaskTimerStart extends TMTaskTimer {
    public void setTimerId(int timerId) {
        this.timerId = timerId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Minutes and seconds are set separately and nothing here normalizes them: a seconds value of
     * 75 stays 75 and is not carried into the minutes.
     */
    public void setCurrentTimeMinutes(int currentTimeMinutes) {
        this.currentTimeMinutes = currentTimeMinutes;
    }

    public void setCurrentTimeSeconds(int currentTimeSeconds) {
        this.currentTimeSeconds = currentTimeSeconds;
    }
}
