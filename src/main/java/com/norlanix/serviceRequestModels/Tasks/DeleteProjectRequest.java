/*
 * Holds one int project ID, sent under the key "ProjectId" set by the @SerializedName on
 * projectid, plus the fields from BaseRequest; an unset ID goes out as 0.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class DeleteProjectRequest extends BaseRequest {
    @SerializedName("ProjectId")

    public int projectid;
    public int getprojectId() {
        return projectid;
    }

    public void setProjectid(int projectid) {
        this.projectid = projectid;
    }
}
