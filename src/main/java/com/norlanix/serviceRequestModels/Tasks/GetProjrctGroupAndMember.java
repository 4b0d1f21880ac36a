/*
 * Holds a creator, a selected business and a list of TMTasksGroupsListResponse objects. Unlike
 * most request classes here, it does not extend BaseRequest, so Gson writes only these three
 * fields.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.Tasks.TMTasksGroupsListResponse;

import java.util.ArrayList;

public class GetProjrctGroupAndMember {
    @SerializedName("createdBy")
    public String createdBy;
    @SerializedName("buisnessSelected")
    public String buisnessSelected;
    /**
     * The list is sent under the key "projectGroups", while the field is named after its element
     * type. The getter and setter return and store the same list object they are given.
     */
    @SerializedName("projectGroups")
    public ArrayList<TMTasksGroupsListResponse> TMTasksGroupsListResponse;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getBuisnessSelected() {
        return buisnessSelected;
    }

    public void setBuisnessSelected(String buisnessSelected) {
        this.buisnessSelected = buisnessSelected;
    }

    public ArrayList<TMTasksGroupsListResponse> getTMTasksGroupsListResponse() {
        return TMTasksGroupsListResponse;
    }

    public void setTMTasksGroupsListResponse(ArrayList<TMTasksGroupsListResponse> tmTasksGroupsListResponse) {
        TMTasksGroupsListResponse = tmTasksGroupsListResponse;
    }
}
