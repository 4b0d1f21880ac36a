/*
 * Plain task record holding ids and order numbers, text fields, people and dates as strings, a
 * list of attachments and several flags. Each field has a getter and setter that read or write it
 * directly. Gson fills the record from task JSON: under default naming most keys equal the field
 * names, and three annotations map the keys that differ. Implementing Serializable lets a whole
 * Tasks instance, attachments included, be written as one Java object.
 */
package com.norlanix.DataModels.Tasks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One task, also a row of the grouped task lists (IsProjectHeader). Key names follow the task JSON.
 */
public class Tasks extends IsProjectHeader implements Serializable {
    /**
     * Every int field here reads 0 when the JSON omits its key or gives null, so 0 can't be told
     * apart from a missing value.
     */
    public int taskId;
    public int projectId;
    public int parentTaskId;
    public int assetId;
    /**
     * An int, so ordering tasks by it compares numbers: 9 comes before 10.
     */
    public int taskOrderNumber;
    /**
     * Stored as given; nothing here clamps it to a range such as 0 to 100.
     */
    public int taskProgress;
    public String taskName;
    /**
     * taskDescription and description are separate fields with their own keys; setting one does
     * not change the other.
     */
    public String taskDescription;
    public String description;
    public String assignedBy;
    public String assignedTo;
    public String assignedToName;
    public String assignedToPicture;
    /**
     * assignees is one string and assigneesList is a list. They are filled independently, and
     * nothing here keeps them in step.
     */
    public String assignees;
    public ArrayList<String> assigneesList;
    public String businessId;
    /**
     * Kept as the string supplied; no color format is checked here.
     */
    public String color;
    /**
     * All dates are kept as strings exactly as set; nothing here parses, compares or converts them
     * between time zones.
     */
    public String createDate;
    public String createdBy;
    public String createdById;
    public String completedDate;
    public String modifiedDate;
    public String dueDate;
    /**
     * The JSON key is startDate, but the field and its accessors are named startedDate, so code
     * that reads the raw JSON must use startDate.
     */
    @SerializedName("startDate")
    public String startedDate;
    /**
     * status and statusId are separate strings; setting one never updates the other.
     */
    public String status;
    public String statusId;
    public String severity;
    public String severityId;
    public String tags;
    /**
     * Java serialization of a Tasks needs this list and its elements to be serializable: ArrayList
     * is, and TaskAssetsModel implements Serializable.
     */
    public ArrayList<TaskAssetsModel> taskAssets;
    /**
     * Under default naming, compledted is both the field name and the JSON key that Gson reads and
     * writes for it.
     */
    public boolean compledted;
    /**
     * Each boolean flag is independent; for example, setting deleted does not clear closed or
     * archived.
     */
    public boolean deleted;
    public boolean closed;
    public boolean approved;
    public boolean archived;
    /**
     * Gson reads the isDueTimeSet key into dueTimeSet, which the getter exposes as isDueTimeSet();
     * the flag stays false when the key is absent.
     */
    @SerializedName("isDueTimeSet")
    public boolean dueTimeSet;
    @SerializedName("isStartTimeSet")
    public boolean startTimeSet;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getParentTaskId() {
        return parentTaskId;
    }

    public void setParentTaskId(int parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public int getTaskOrderNumber() {
        return taskOrderNumber;
    }

    public void setTaskOrderNumber(int taskOrderNumber) {
        this.taskOrderNumber = taskOrderNumber;
    }

    public int getTaskProgress() {
        return taskProgress;
    }

    public void setTaskProgress(int taskProgress) {
        this.taskProgress = taskProgress;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAssignedBy() {
        return assignedBy;
    }

    public void setAssignedBy(String assignedBy) {
        this.assignedBy = assignedBy;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public String getAssignedToName() {
        return assignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        this.assignedToName = assignedToName;
    }

    public String getAssignedToPicture() {
        return assignedToPicture;
    }

    public void setAssignedToPicture(String assignedToPicture) {
        this.assignedToPicture = assignedToPicture;
    }

    public String getAssignees() {
        return assignees;
    }

    public void setAssignees(String assignees) {
        this.assignees = assignees;
    }

    /**
     * Returns null if no list was set and the JSON had no assigneesList key.
     */
    public ArrayList<String> getAssigneesList() {
        return assigneesList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in this task.
     */
    public void setAssigneesList(ArrayList<String> assigneesList) {
        this.assigneesList = assigneesList;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    /**
     * completedDate has this setter but no getter here; the field is public.
     */
    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getStartedDate() {
        return startedDate;
    }

    public void setStartedDate(String startedDate) {
        this.startedDate = startedDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getSeverityId() {
        return severityId;
    }

    public void setSeverityId(String severityId) {
        this.severityId = severityId;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing assets through it changes
     * this task.
     */
    public ArrayList<TaskAssetsModel> getTaskAssets() {
        return taskAssets;
    }

    public void setTaskAssets(ArrayList<TaskAssetsModel> taskAssets) {
        this.taskAssets = taskAssets;
    }

    public boolean isCompledted() {
        return compledted;
    }

    public void setCompledted(boolean compledted) {
        this.compledted = compledted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean isDueTimeSet() {
        return dueTimeSet;
    }

    public void setDueTimeSet(boolean dueTimeSet) {
        this.dueTimeSet = dueTimeSet;
    }

    public boolean isStartTimeSet() {
        return startTimeSet;
    }

    public void setStartTimeSet(boolean startTimeSet) {
        this.startTimeSet = startTimeSet;
    }
}
