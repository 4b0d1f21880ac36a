/*
 * Holds a project's tasks, read from key "allTasks" into an ArrayList of TMTasksModelResponse,
 * plus the inherited base response fields. A missing key leaves the list null rather than empty.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

public class GetAllTasksResponse extends BaseResponse {

    @SerializedName("allTasks")
    public ArrayList<TMTasksModelResponse> projectAllTasks;

    public ArrayList<TMTasksModelResponse> getProjectAllTasks() {
        return projectAllTasks;
    }

    public void setProjectAllTasks(ArrayList<TMTasksModelResponse> projectAllTasks) {
        this.projectAllTasks = projectAllTasks;
    }
}
