/*
 * Profile record whose fields are all declared in UserResponse. This subclass adds a setter for
 * each field so a profile can be filled one field at a time, plus an extra getter and setter pair
 * under the Selves spelling.
 */
package com.norlanix.DataModels;

import com.norlanix.ServiceResponseModels.UserResponse;

/**
 * The logged-in user's profile as stored in USER_DETAIL. Self and Selves name one description.
 */
public class UserDetails extends UserResponse {
    /**
     * These setters write inherited fields, so UserResponse must keep those fields visible to
     * subclasses. Each assignment replaces the value with no trimming or checks, and null is
     * stored as null.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setReportsTo(String reportsTo) {
        this.reportsTo = reportsTo;
    }

    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setSelfDescription(String selfDescription) {
        this.selfDescription = selfDescription;
    }

    public String getSelvesDescription() {
        return selfDescription;
    }

    /**
     * setSelfDescription and setSelvesDescription write the same field, so whichever runs last
     * decides the value getSelvesDescription returns.
     */
    public void setSelvesDescription(String selfDescription) {
        this.selfDescription = selfDescription;
    }

    public void setManagementDescription(String managementDescription) {
        this.managementDescription = managementDescription;
    }

    /**
     * The address lines, country and numbers are kept as separate strings; no combined address is
     * built here.
     */
    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setLoginedUserId(String loginedUserId) {
        this.loginedUserId = loginedUserId;
    }

    public void setBusinessSelected(String businessSelected) {
        this.businessSelected = businessSelected;
    }
}
