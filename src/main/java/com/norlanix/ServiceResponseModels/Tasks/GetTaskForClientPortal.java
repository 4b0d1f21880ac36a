/*
 * Describes one project for the client portal: its name, numeric id and task list, read by Gson
 * from keys "projName", "projectId" and "tasks" on top of the base response fields.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import org.json.JSONArray;

public class GetTaskForClientPortal  extends BaseResponse {

    @SerializedName("projName")
    String projName;

    /**
     * When the key is absent, projectId stays 0, and callers cannot tell that apart from a real id
     * of 0.
     */
    @SerializedName("projectId")
    int projectId;

    @SerializedName("tasks")
    JSONArray tasks;

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public JSONArray getTasks() {
        return tasks;
    }

    public void setTasks(JSONArray tasks) {
        this.tasks = tasks;
    }
}
