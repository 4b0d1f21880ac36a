/*
 * Gson model for one timer log entry: its tracked minutes, start and end times, comment, task and
 * project labels, counts, display details and nested timer tasks. Gson matches each field only to
 * the exact, case-sensitive string in its @SerializedName, so the keys mix camelCase and
 * PascalCase just as the JSON does. Values arrive as sent, and each accessor reads or replaces its
 * field directly.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimerLogResponse {

    /**
     * The doubled parentheses only wrap the string expression, so the key is still timerId.
     */
    @SerializedName(("timerId"))
    private int timerId;

    @SerializedName("taskId")
    private int taskId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userPic")
    private String userPic;

    /**
     * A primitive, so an absent key leaves 0, and that cannot be told apart from a logged zero;
     * timerId, taskId, FilesCount and TasksCount behave the same way.
     */
    @SerializedName("timeMinutes")
    private int timeMinutes;

    /**
     * Times and dates stay as raw strings and nothing here parses them, so their format is
     * whatever the JSON sends.
     */
    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("comment")
    private String comment;

    @SerializedName("source")
    private String source;

    /**
     * The key "Task" fills a String and is separate from the numeric "taskId"; only the annotation
     * string decides which key is read.
     */
    @SerializedName("Task")
    private String Task;

    @SerializedName("Status")
    private String Status;

    /**
     * A boxed Boolean, so an absent key leaves null instead of false, and callers that unbox
     * getOrgStatus need a null check.
     */
    @SerializedName("OrgStatus")
    private Boolean OrgStatus;

    @SerializedName("FilesCount")
    private int FilesCount;

    @SerializedName("TasksCount")
    private int TasksCount;

    @SerializedName("Project")
    private String Project;

    /**
     * The Java name differs from the key, so renaming the field is harmless while the annotation
     * keeps "TimerTasks"; changing that string stops the list from being filled.
     */
    @SerializedName("TimerTasks")
    private ArrayList<TimerTaskResponse> timerTaskResponses;

    @SerializedName("CreatedDate")
    private String CreatedDate;

    @SerializedName("IntervalType")
    private String IntervalType;

    /**
     * The key is spelled Plateform and must stay exactly so to match the JSON, and the getter and
     * setter reuse that spelling.
     */
    @SerializedName("Plateform")
    private String Plateform;

    @SerializedName("TrackedType")
    private String TrackedType;

    @SerializedName("BackgroundColor")
    private String BackgroundColor;

    @SerializedName("AddedBy")
    private String AddedBy;

    /**
     * Returns the list itself rather than a copy, so changes made through it show in this object;
     * it is null if the JSON had no TimerTasks.
     */
    public ArrayList<TimerTaskResponse> getTimerTaskResponses() {
        return timerTaskResponses;
    }

    public void setTimerTaskResponses(ArrayList<TimerTaskResponse> timerTaskResponses) {
        this.timerTaskResponses = timerTaskResponses;
    }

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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTask() {
        return Task;
    }

    public void setTask(String task) {
        // No this. is needed because the parameter task differs in case from the field Task, as in
        // the other PascalCase setters.
        Task = task;
    }

    public int getFilesCount() {
        return FilesCount;
    }

    public void setFilesCount(int filesCount) {
        FilesCount = filesCount;
    }

    public String getProject() {
        return Project;
    }

    public void setProject(String project) {
        Project = project;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Boolean getOrgStatus() {
        return OrgStatus;
    }

    public void setOrgStatus(Boolean orgStatus) {
        OrgStatus = orgStatus;
    }

    public int getTasksCount() {
        return TasksCount;
    }

    public void setTasksCount(int tasksCount) {
        TasksCount = tasksCount;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getIntervalType() {
        return IntervalType;
    }

    public void setIntervalType(String intervalType) {
        IntervalType = intervalType;
    }

    public String getPlateform() {
        return Plateform;
    }

    public void setPlateform(String plateform) {
        Plateform = plateform;
    }

    public String getTrackedType() {
        return TrackedType;
    }

    public void setTrackedType(String trackedType) {
        TrackedType = trackedType;
    }

    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    public String getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(String addedBy) {
        AddedBy = addedBy;
    }
}
