/*
 * Wraps the task returned by a create-task call: Gson reads it from key "createTask" next to the
 * inherited base response fields, and it is null if the key is missing.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

public class CreateTasksResponse extends BaseResponse {

    @SerializedName("createTask")
    public TMTasksModelResponse userCreatedTask;

    public TMTasksModelResponse getUserCreatedTask() {
        return userCreatedTask;
    }

    public void setUserCreatedTask(TMTasksModelResponse userCreatedTask) {
        this.userCreatedTask = userCreatedTask;
    }
}
