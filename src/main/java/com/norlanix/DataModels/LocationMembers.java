/*
 * Member record that keeps the fields of MembersByLocationsResponse and adds a setter for each, so
 * a record can be filled field by field, plus a private location id of its own.
 */
package com.norlanix.DataModels;

import com.norlanix.ServiceResponseModels.MembersByLocationsResponse;

/**
 * A member of a business location as stored in LOCATION_MEMBERS.
 */
public class LocationMembers extends MembersByLocationsResponse {
    /**
     * The fields written by these setters are declared in MembersByLocationsResponse, so they must
     * stay visible to this subclass for this code to compile. Each setter stores its value as
     * given, null included.
     */
    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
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

    /** The location the member belongs to (LOCATION_MEMBERS.BUSINESS_ID). */
    private String locationId;

    /**
     * Unlike the inherited fields, locationId is private, so other classes reach it through this
     * getter and the setter below.
     */
    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
