/*
 * Holds the status and severity choices for tasks. Both are parsed into arrays of the same
 * TaskDropDownOptions type from the request-model package, so one option type serves both lists.
 * It does not extend the base response.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.Tasks.TaskDropDownOptions;

public class GetTasksStatusAndSeveritiesResponse {

    /**
     * JSON key "status" fills tasksStatusList and "severities" fills tasksSeveritiesList. Either
     * array is null if its key is missing.
     */
    @SerializedName("status")
    public TaskDropDownOptions[] tasksStatusList;

    @SerializedName("severities")
    public TaskDropDownOptions[] tasksSeveritiesList;

    public TaskDropDownOptions[] getTasksStatusList() {
        return tasksStatusList;
    }

    public void setTasksStatusList(TaskDropDownOptions[] tasksStatusList) {
        this.tasksStatusList = tasksStatusList;
    }

    public TaskDropDownOptions[] getTasksSeveritiesList() {
        return tasksSeveritiesList;
    }

    public void setTasksSeveritiesList(TaskDropDownOptions[] tasksSeveritiesList) {
        this.tasksSeveritiesList = tasksSeveritiesList;
    }
}
