/*
 * Holds a project id and a project name under the capitalised keys ProjectId and ProjectName, next
 * to BaseRequest's fields.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class EditProjectRequest extends BaseRequest {
    @SerializedName("ProjectId")
    public int projectid;

    @SerializedName("ProjectName")
    public String projectName;

    public void setProjectid(int projectid) {
        this.projectid = projectid;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
