/*
 * Holds every project from key "allProjects" as a plain array alongside the inherited base
 * response fields. The array is null, not empty, when the key is absent.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

public class GetAllProjectsResponse extends BaseResponse {

    @SerializedName("allProjects")
    public TMProjectModelResponse[] userAllProjects;

    public TMProjectModelResponse[] getUserAllProjects() {
        return userAllProjects;
    }

    public void setUserAllProjects(TMProjectModelResponse[] userAllProjects) {
        this.userAllProjects = userAllProjects;
    }
}
