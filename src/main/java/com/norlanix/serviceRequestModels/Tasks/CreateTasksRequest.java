/*
 * Holds a new task's project id, parent task id and seven text values, next to BaseRequest's
 * fields, each written under its annotated key. The setters assign without checks.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class CreateTasksRequest extends BaseRequest {
    /**
     * projectId and parentTaskId are primitive ints, so an unset one is still sent, as 0, while
     * the String fields stay null until set.
     */
    @SerializedName("projectId")
    public int projectId;

    @SerializedName("parentTaskId")
    public int parentTaskId;

    @SerializedName("businessId")
    public String businessId;

    @SerializedName("taskName")
    public String taskName;

    @SerializedName("assignedBy")
    public String assignedBy;

    @SerializedName("assignedTo")
    public String assignedTo;

    @SerializedName("createdBy")
    public String createdBy;

    /**
     * severity and status are free text here, and nothing limits them to a fixed set of values.
     */
    @SerializedName("severity")
    public String severity;

    @SerializedName("status")
    public String status;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setParentTaskId(int parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setAssignedBy(String assignedBy) {
        this.assignedBy = assignedBy;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
