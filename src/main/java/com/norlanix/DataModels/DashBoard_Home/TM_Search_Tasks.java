/*
 * Represents one task record: project and task ids, name, description, tags, CreatedBy, AssignedBy
 * and AssignedTo, five date strings, three state flags, and status and severity text. Each field
 * is public and has a getter and setter that pass the value through unchanged. No method relates
 * the fields, so IsCompleted and Status, or StartDate and EndDate, can disagree without any error.
 */
package com.norlanix.DataModels.DashBoard_Home;

public class TM_Search_Tasks {
    public String ProjectId;
    public String TaskId;
    public String TaskName;
    public String TaskDescription;
    /**
     * Tags are a single string, not a list, and any splitting is left to callers.
     */
    public String Tags;
    public String CreatedBy;
    public String AssignedBy;
    public String AssignedTo;
    /**
     * All five dates are strings, so ordering between them is not checked, and comparing them as
     * text depends on their format.
     */
    public String CreateDate;
    public String StartDate;
    public String EndDate;
    public String DueDate;
    public String ModifiedDate;
    /**
     * The three flags are primitive booleans that are false until set, so an absent value cannot
     * be told apart from an explicit false.
     */
    public boolean IsDeleted;
    public boolean IsCompleted;
    public boolean IsArchived;
    /**
     * Status and Severity are free text, with no allowed set of values enforced here.
     */
    public String Status;
    public String Severity;

    /**
     * ProjectId and TaskId are independent strings, and setting one does not touch the other.
     */
    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getAssignedBy() {
        return AssignedBy;
    }

    public void setAssignedBy(String assignedBy) {
        AssignedBy = assignedBy;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public boolean isCompleted() {
        return IsCompleted;
    }

    public void setCompleted(boolean completed) {
        IsCompleted = completed;
    }

    public boolean isArchived() {
        return IsArchived;
    }

    public void setArchived(boolean archived) {
        IsArchived = archived;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSeverity() {
        return Severity;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }
}
