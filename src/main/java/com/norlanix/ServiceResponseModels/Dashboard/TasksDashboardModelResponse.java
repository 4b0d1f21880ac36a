/*
 * One dashboard entry of task figures. It holds project and task counts, a project name, the
 * members the project is shared with and a list of TaskDashboardResponse items, all parsed by Gson
 * and exposed through accessors. It also extends BaseResponse, so each element of a task response
 * list carries those base fields.
 */
package com.norlanix.ServiceResponseModels.Dashboard;

import com.google.gson.annotations.SerializedName;
import com.norlanix.DataModels.Files.TotalMemberSharedWith;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

public class TasksDashboardModelResponse extends BaseResponse {


    /**
     * Each primitive count stays 0 when its key is absent.
     */
    @SerializedName("numberOfProjects")
    public int numberOfProjects;

    /**
     * This count is kept apart from numberOfTotalTasks, and nothing here keeps it at or below the
     * total. Deriving 7 done from 3 left of 10 therefore relies on the server sending consistent
     * numbers.
     */
    @SerializedName("numberOfTasksLeft")
    public int numberOfTasksLeft;


    @SerializedName("numberOfTotalTasks")
    public int numberOfTotalTasks;



    @SerializedName("projectName")
    public String projectName;


    /**
     * The field name starts with a capital letter to match the key. setProjectSharedWith assigns
     * it without "this" because the parameter name differs in case.
     */
    @SerializedName("ProjectSharedWith")
    public ArrayList<TotalMemberSharedWith> ProjectSharedWith;


    /**
     * This list is null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("listOfTaskAndProjects")
    public ArrayList<TaskDashboardResponse>listOfTaskAndProjects;

    public int getNumberOfProjects() {
        return numberOfProjects;
    }

    public void setNumberOfProjects(int numberOfProjects) {
        this.numberOfProjects = numberOfProjects;
    }

    public int getNumberOfTasksLeft() {
        return numberOfTasksLeft;
    }

    public void setNumberOfTasksLeft(int numberOfTasksLeft) {
        this.numberOfTasksLeft = numberOfTasksLeft;
    }

    public int getNumberOfTotalTasks() {
        return numberOfTotalTasks;
    }

    public void setNumberOfTotalTasks(int numberOfTotalTasks) {
        this.numberOfTotalTasks = numberOfTotalTasks;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public ArrayList<TotalMemberSharedWith> getProjectSharedWith() {
        return ProjectSharedWith;
    }

    public void setProjectSharedWith(ArrayList<TotalMemberSharedWith> projectSharedWith) {
        ProjectSharedWith = projectSharedWith;
    }

    public ArrayList<TaskDashboardResponse> getListOfTaskAndProjects() {
        return listOfTaskAndProjects;
    }

    public void setListOfTaskAndProjects(ArrayList<TaskDashboardResponse> listOfTaskAndProjects) {
        this.listOfTaskAndProjects = listOfTaskAndProjects;
    }
}
