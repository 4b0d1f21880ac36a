/*
 * Carries the tasks assigned to a user, parsed by Gson from key "userAssignedTask" into a list of
 * TMAssignedCompleteModel next to the inherited base response fields. The getter returns the
 * stored list itself, so changes made by callers show up in this object.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

public class GetAssignedTaskUserModel extends BaseResponse {

    @SerializedName("userAssignedTask")
    public ArrayList<TMAssignedCompleteModel> userAssignedTask;

    public ArrayList<TMAssignedCompleteModel> getUserAssignedTask() {
        return userAssignedTask;
    }

    public void setUserAssignedTask(ArrayList<TMAssignedCompleteModel> userAssignedTask) {
        this.userAssignedTask = userAssignedTask;
    }
}
