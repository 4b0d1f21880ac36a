/*
 * Wraps the project returned by a create-project call: Gson fills the inherited base response
 * fields and the new project from key "createProject", which stays null when that key is absent.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

public class CreateProjectResponce extends BaseResponse {

    @SerializedName("createProject")
    public TMProjectModelResponse userCreatedProject;

    public TMProjectModelResponse getUserCreatedProject() {
        return userCreatedProject;
    }

    public void setUserCreatedProject(TMProjectModelResponse userCreatedProject) {
        this.userCreatedProject = userCreatedProject;
    }
}
