/*
 * Holds a project id and a business id for a projects query. The int projectId is 0 when never
 * set, while businessId then stays null.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class GetProjectsRequest extends BaseRequest {
    @SerializedName("projectId")
    public int projectId;

    @SerializedName("businessId")
    public String businessId;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
