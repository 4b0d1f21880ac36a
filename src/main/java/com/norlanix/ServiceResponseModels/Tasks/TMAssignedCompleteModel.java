/*
 * Gson holder read field by field: a project's int id and name, and a list of TMTasksModelResponse
 * entries.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One project with the tasks of it that are assigned to the user.
 */
public class TMAssignedCompleteModel {
    /**
     * Defaults to 0 when the key is absent or null, since an int cannot hold null.
     */
    @SerializedName("projectId")
    public int projectId;

    @SerializedName("projectName")
    public String projectName;

    @SerializedName("listOfTaskAssigned")
    public ArrayList<TMTasksModelResponse> listOfTaskAssigned;

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public ArrayList<TMTasksModelResponse> getListOfTaskAssigned() {
        return listOfTaskAssigned;
    }
}
