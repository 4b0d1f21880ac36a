/*
 * Gson model of the signed-in user's profile. It holds names, job, mood, picture, reporting line,
 * phone numbers, user type, two descriptions, address, country, email, the user id and the
 * selected business. Every field is a String that is null when its key is absent, and each getter
 * returns its field unchanged.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the login and profile services return it. Keys are camelCase: TeamMemberResponse
 * maps the capitalised ones.
 */
public class UserResponse {
    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("jobTitle")
    public String jobTitle;

    @SerializedName("mood")
    public String mood;

    @SerializedName("profilePicture")
    public String profilePicture;

    @SerializedName("reportsTo")
    public String reportsTo;

    /**
     * cellNumber and contactNumber are separate keys and never fall back to each other.
     */
    @SerializedName("cellNumber")
    public String cellNumber;

    @SerializedName("userType")
    public String userType;

    /**
     * The key is "selvesDescription", while the field and getter say selfDescription. The
     * annotation must keep the reply's spelling for Gson to bind the value.
     */
    @SerializedName("selvesDescription")
    public String selfDescription;

    @SerializedName("managementDescription")
    public String managementDescription;

    @SerializedName("addressLine1")
    public String addressLine1;

    @SerializedName("addressLine2")
    public String addressLine2;

    @SerializedName("contactNumber")
    public String contactNumber;

    @SerializedName("country")
    public String country;

    @SerializedName("emailAddress")
    public String emailAddress;

    /**
     * The reply's "userId" key is stored in loginedUserId and read through getLoginedUserId; no
     * field here is named userId.
     */
    @SerializedName("userId")
    public String loginedUserId;

    /**
     * A String as sent. DashboardRequest sends a field of the same name under a differently
     * spelled key.
     */
    @SerializedName("businessSelected")
    public String businessSelected;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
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

    public String getReportsTo() {
        return reportsTo;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public String getUserType() {
        return userType;
    }

    public String getSelfDescription() {
        return selfDescription;
    }

    public String getManagementDescription() {
        return managementDescription;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCountry() {
        return country;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getLoginedUserId() {
        return loginedUserId;
    }

    public String getBusinessSelected() {
        return businessSelected;
    }
}
