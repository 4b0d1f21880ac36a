/*
 * Request body carrying project and business ids, a parent task, name, description, creator, push
 * level, color, task id and portal id, each set through its own setter.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

/**
 * Unset numbers stay null, so Gson leaves them out of the body.
 */
public class CreateNewTaskPortalRequest {
    /**
     * projectId is a primitive int, so it is always written, as 0 when it was never set.
     */
    @SerializedName("projectId")
    public int projectId;

    /**
     * The field bussinessId is written under the key "businessId".
     */
    @SerializedName("businessId")
    public String bussinessId;

    /**
     * parentTaskId is a String here while taskId is an Integer, so the two are written as a JSON
     * string and a JSON number.
     */
    @SerializedName("parentTaskId")
    public String parentTaskId;

    @SerializedName("taskName")
    public String taskName;

    @SerializedName("taskDescription")
    public String taskDescription;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("pushLevel")
    public Integer pushLevel;

    @SerializedName("color")
    public String color;

    @SerializedName("taskId")
    public Integer taskId;

    @SerializedName("portalId")
    public String portalId;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setBussinessId(String bussinessId) {
        this.bussinessId = bussinessId;
    }

    public void setParentTaskId(String parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setPushLevel(Integer pushLevel) {
        this.pushLevel = pushLevel;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }
}
