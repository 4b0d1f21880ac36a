/*
 * Extends the dashboard task response with a local pin state and severity, plus setters for the
 * inherited fields, so an object can be filled field by field. Setters assign directly with no
 * checks.
 */
package com.norlanix.DataModels.DashBoard_Home;

import com.norlanix.ServiceResponseModels.Dashboard.TaskDashboardResponse;

/**
 * A recent task as stored in RECENT_TASKS, with its pin state.
 */
public class Recent_Task extends TaskDashboardResponse {
    /**
     * A boxed Boolean that starts at false. setPinned accepts null, so getPinned can return null.
     */
    public Boolean pinned = false;
    public int pinId;
    /**
     * severity has a getter but no setter, so it stays null unless the public field is assigned
     * directly.
     */
    public String severity;

    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public int getPinId() {
        return pinId;
    }

    public void setPinId(int pinId) {
        this.pinId = pinId;
    }

    public String getSeverity() {
        return severity;
    }

    /**
     * id and projectId are ints here, while Recent_File uses a string id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFormatedCreatedDate(String formatedCreatedDate) {
        this.formatedCreatedDate = formatedCreatedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setFormatedModifiedDate(String formatedModifiedDate) {
        this.formatedModifiedDate = formatedModifiedDate;
    }

    /**
     * completed is a boxed Boolean, so null can be stored as well as true or false.
     */
    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    /**
     * The comment count is kept as a string, not a number.
     */
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * isFavourite and setFavourite read and write the inherited fvrt field under a different name.
     */
    public boolean isFavourite() {
        return fvrt;
    }

    public void setFavourite(boolean favourite) {
        fvrt = favourite;
    }
}
