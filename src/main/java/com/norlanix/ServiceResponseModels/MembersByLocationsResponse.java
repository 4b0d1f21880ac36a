/*
 * Gson model of one member in a location's member list. Every field is a String, phone numbers and
 * ids included, and each is null when its key is absent.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

/**
 * Legacy location member; keys are capitalised like TeamMemberResponse.
 */
public class MembersByLocationsResponse {
    /**
     * Keys must match this capitalised spelling exactly, since Gson compares them
     * case-sensitively; an "employeeId" key would leave this field null.
     */
    @SerializedName("EmployeeID")
    public String employeeId;

    @SerializedName("EmployeeName")
    public String employeeName;

    @SerializedName("UserName")
    public String userName;

    @SerializedName("Address")
    public String address;

    /**
     * ContactNumber and CellNumber are separate keys and fields, and neither falls back to the
     * other.
     */
    @SerializedName("ContactNumber")
    public String contactNumber;

    @SerializedName("CellNumber")
    public String cellNumber;

    @SerializedName("JobTitle")
    public String jobTitle;

    @SerializedName("Mood")
    public String mood;

    @SerializedName("ProfilePicture")
    public String profilePicture;

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddress() {
        return address;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getMood() {
        return mood;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
