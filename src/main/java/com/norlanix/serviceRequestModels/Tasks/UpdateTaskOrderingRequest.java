/*
 * Holds a project ID and a list of TasksDragndrop entries sent under "listOfTasks", plus the
 * fields from BaseRequest. The accessors store and return the list they are given.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.DataModels.Tasks.TasksDragndrop;
import com.norlanix.serviceRequestModels.BaseRequest;

import java.util.ArrayList;

public class UpdateTaskOrderingRequest extends BaseRequest{


    /**
     * projectId is a primitive int, so it is sent as 0 if it is never set.
     */
    @SerializedName("projectId")
    public int projectId;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    @SerializedName("listOfTasks")
    public ArrayList<TasksDragndrop> listOfTasks;

    public ArrayList<TasksDragndrop> getListOfTasks() {
        return listOfTasks;
    }

    public void setListOfTasks(ArrayList<TasksDragndrop> listOfTasks) {
        this.listOfTasks = listOfTasks;
    }
}
