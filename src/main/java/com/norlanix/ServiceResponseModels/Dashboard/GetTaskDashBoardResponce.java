/*
 * Dashboard task response that Gson parses on top of BaseResponse. Its "response_data" array
 * becomes a list of TasksDashboardModelResponse objects.
 */
package com.norlanix.ServiceResponseModels.Dashboard;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

public class GetTaskDashBoardResponce extends BaseResponse {
    /**
     * The field name differs from the key, so only the annotation decides which JSON array fills
     * this list.
     */
    @SerializedName("response_data")
    public ArrayList<TasksDashboardModelResponse> tasksDashboardModelResponses;

    public ArrayList<TasksDashboardModelResponse> getTasksDashboardModelResponses() {
        return tasksDashboardModelResponses;
    }

    public void setTasksDashboardModelResponses(ArrayList<TasksDashboardModelResponse> tasksDashboardModelResponses) {
        this.tasksDashboardModelResponses = tasksDashboardModelResponses;
    }
}
