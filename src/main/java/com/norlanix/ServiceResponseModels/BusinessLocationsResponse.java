/*
 * One business location with PascalCase keys; every value, including coordinates and flags, is
 * kept as a String.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

/**
 * Keys match AddBusinessLocationRequest.
 */
public class BusinessLocationsResponse {
    @SerializedName("BusinessID")
    public String businessID;

    @SerializedName("LocationID")
    public String locationID;

    @SerializedName("LocationName")
    public String locationName;

    @SerializedName("Address")
    public String address;

    @SerializedName("Country")
    public String country;

    /**
     * Latitude and Longitude are text, so they must be parsed before any map or distance use; a
     * missing key gives null, which parsing rejects.
     */
    @SerializedName("Latitude")
    public String latitude;

    @SerializedName("Longitude")
    public String longitude;

    @SerializedName("ContactNumber")
    public String contactNumber;

    @SerializedName("ContactEmail")
    public String contactEmail;

    @SerializedName("CreateDate")
    public String createDate;

    /**
     * IsPublic and IsDeleted arrive as text such as "true" or "1", depending on what the reply
     * sends; callers compare the strings.
     */
    @SerializedName("IsPublic")
    public String isPublic;

    @SerializedName("IsDeleted")
    public String isDeleted;

    public String getBusinessID() {
        return businessID;
    }

    public String getLocationID() {
        return locationID;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public String getIsDeleted() {
        return isDeleted;
    }
}
