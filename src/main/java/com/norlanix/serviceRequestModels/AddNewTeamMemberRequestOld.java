/*
 * Request body for adding a team member, built through setters only and sent with capitalised
 * keys: business, location, email, job title, reporting line and location admin.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class AddNewTeamMemberRequestOld {
    @SerializedName("BusinessID")
    public String businessID;

    @SerializedName("LocationID")
    public String locationID;

    @SerializedName("EmailAddress")
    public String emailAddress;

    @SerializedName("JobTitle")
    public String jobTitle;

    /**
     * Whatever text the caller passes to setReportsTo is sent as given; nothing here checks it.
     */
    @SerializedName("ReportsTo")
    public String reportsTo;

    /**
     * locationAdmin is a String, not a boolean, so Gson writes whatever text the caller set as a
     * quoted JSON string.
     */
    @SerializedName("LocationAdmin")
    public String locationAdmin;

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setReportsTo(String reportsTo) {
        this.reportsTo = reportsTo;
    }

    public void setLocationAdmin(String locationAdmin) {
        this.locationAdmin = locationAdmin;
    }
}
