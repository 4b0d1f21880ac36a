/*
 * Asks for the assigned-task chat of one user in one business, filtered by status and severity.
 * Gson also writes fields inherited from superclasses, so the JSON holds "token" next to the four
 * keys declared here.
 */
package com.norlanix.serviceRequestModels.Chat;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;
import com.norlanix.serviceRequestModels.Tasks.TaskDropDownOptions;

import java.util.ArrayList;

public class GetAssignedTaskChat extends BaseRequest{

    @SerializedName("businessId")
    public String businessId;

    @SerializedName("userId")
    public String userId;

    /**
     * Each list is written as a JSON array of TaskDropDownOptions objects, whose own annotations
     * decide the inner keys.
     */
    @SerializedName("statusList")
    public ArrayList<TaskDropDownOptions> statusList;

    @SerializedName("severityList")
    public ArrayList<TaskDropDownOptions> severityList;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<TaskDropDownOptions> getStatusList() {
        return statusList;
    }

    public void setStatusList(ArrayList<TaskDropDownOptions> statusList) {
        this.statusList = statusList;
    }

    public ArrayList<TaskDropDownOptions> getSeverityList() {
        return severityList;
    }

    public void setSeverityList(ArrayList<TaskDropDownOptions> severityList) {
        this.severityList = severityList;
    }
}
