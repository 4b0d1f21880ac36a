/*
 * Gson request body that invites new team members to a business and carries a recaptcha code. The
 * SerializedName annotations fix the JSON keys, not the Java field names.
 */
package com.norlanix.serviceRequestModels.Team;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

import java.util.ArrayList;

public class AddNewTeamMemberRequest extends BaseRequest {
    /**
     * RecaptchaCode is public and also has accessors, so callers may set it either way. Its JSON
     * key keeps the capital R.
     */
    @SerializedName("RecaptchaCode")
    public String RecaptchaCode;
    @SerializedName("addNewMemberList")
    private ArrayList<NewMemberRequest> addNewMemberList;

    /**
     * The field is businessID, but it is written as "businessId", so renaming the field leaves the
     * wire format unchanged.
     */
    @SerializedName("businessId")
    private String businessID;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public ArrayList<NewMemberRequest> getAddNewMemberList() {
        return addNewMemberList;
    }

    public void setAddNewMemberList(ArrayList<NewMemberRequest> addNewMemberList) {
        this.addNewMemberList = addNewMemberList;
    }

    public void setRecaptchaCode(String recaptchaCode) {
        RecaptchaCode = recaptchaCode;
    }

    public String getRecaptchaCode() {
        return RecaptchaCode;
    }
}
