/*
 * Plain holder for one timer log record: timer, task and user ids, the user's name, a minute
 * count, start and end times as text, and a list of attached Files.
 */
package com.norlanix.DataModels.Tasks;

import java.util.ArrayList;

public class Get_Task_Timer_Log {
    public int timerId;
    public int taskId;
    public String userId;
    public String userName;
    /**
     * timeMinutes is stored as given and is not computed from startTime and endTime; nothing here
     * keeps the three consistent.
     */
    public int timeMinutes;
    public String startTime;
    public String endTime;
    /**
     * May be null until set. The getter returns this same list object, not a copy, so changes made
     * through it change this record.
     */
    public ArrayList<Files> files;

    public int getTimerId() {
        return timerId;
    }

    public void setTimerId(int timerId) {
        this.timerId = timerId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getTimeMinutes() {
        return timeMinutes;
    }

    public void setTimeMinutes(int timeMinutes) {
        this.timeMinutes = timeMinutes;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ArrayList<Files> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<Files> files) {
        this.files = files;
    }
}
