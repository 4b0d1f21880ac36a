/*
 * Holds a user's profile values for Gson: user id, first and last name, two phone numbers,
 * country, two address lines, a picture, a mood and two descriptions. Each value is a String under
 * its annotated key and is filled by a setter that assigns without checks. It does not extend
 * BaseRequest.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class UpdateUserDetailsRequest {
    /**
     * userId is sent with the rest, and nothing here requires it to be set. Every field is a
     * String, so an unset one stays null rather than becoming an empty string.
     */
    @SerializedName("userId")
    public String userId;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    /**
     * cellNumber and contactNumber are two separate keys, both plain text with no format check.
     */
    @SerializedName("cellNumber")
    public String cellNumber;

    @SerializedName("contactNumber")
    public String contactNumber;

    @SerializedName("country")
    public String country;

    @SerializedName("addressLine1")
    public String addressLine1;

    @SerializedName("addressLine2")
    public String addressLine2;

    @SerializedName("managementDescription")
    public String managementDescription;

    /**
     * The field is profilePictureUrl, but Gson writes it under the annotated key profilePicture.
     * Renaming the field therefore leaves the JSON name unchanged.
     */
    @SerializedName("profilePicture")
    public String profilePictureUrl;

    @SerializedName("mood")
    public String mood;

    @SerializedName("selvesDescription")
    public String selvesDescription;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setManagementDescription(String managementDescription) {
        this.managementDescription = managementDescription;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setSelvesDescription(String selvesDescription) {
        this.selvesDescription = selvesDescription;
    }
}
