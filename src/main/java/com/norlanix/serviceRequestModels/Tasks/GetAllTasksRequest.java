/*
 * Holds a project id, status and severity lists, and a user id and a business id for a task list
 * query, next to BaseRequest's fields.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class GetAllTasksRequest extends BaseRequest {
    @SerializedName("projectId")
    public int projectId;

    /**
     * Both lists are String arrays kept by reference. A list never set stays null, and an empty
     * array is written as an empty JSON array.
     */
    @SerializedName("statusList")
    public String[] statusList;

    @SerializedName("severityList")
    public String[] severityList;

    @SerializedName("userId")
    public String userId;

    @SerializedName("businessId")
    public String businessId;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setStatusList(String[] statusList) {
        this.statusList = statusList;
    }

    public void setSeverityList(String[] severityList) {
        this.severityList = severityList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
