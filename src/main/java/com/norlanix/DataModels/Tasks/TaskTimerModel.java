/*
 * Pairs a task id with a start time stored as a long count of milliseconds.
 */
package com.norlanix.DataModels.Tasks;

public class TaskTimerModel {
    public int taskId;
    /**
     * Uses a long rather than an int because millisecond counts overflow an int after about 24.8
     * days (2,147,483,647 ms).
     */
    public long startTimemiliSeconds;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public long getStartTimemiliSeconds() {
        return startTimemiliSeconds;
    }

    public void setStartTimemiliSeconds(long startTimemiliSeconds) {
        this.startTimemiliSeconds = startTimemiliSeconds;
    }
}
