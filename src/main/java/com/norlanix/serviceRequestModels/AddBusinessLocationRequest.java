/*
 * Request body for a business location, filled through setters and written by Gson with
 * capitalised keys. There are no getters, so the object is only built and sent.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class AddBusinessLocationRequest {
    /**
     * Keys must keep this exact capitalisation. Fields that are never set stay null and, under
     * Gson's default settings, are left out of the body.
     */
    @SerializedName("BusinessID")
    public String businessID;

    @SerializedName("LocationID")
    public String locationId;

    @SerializedName("LocationName")
    public String locationName;

    @SerializedName("Address")
    public String address;

    @SerializedName("Country")
    public String country;

    /**
     * Latitude and longitude are Strings, so the caller chooses the number format sent. A double
     * field would be written by Gson as a JSON number instead.
     */
    @SerializedName("Latitude")
    public String latitude;

    @SerializedName("Longitude")
    public String longitude;

    @SerializedName("ContactNumber")
    public String contactNumber;

    @SerializedName("ContactEmail")
    public String contactEmail;

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }
}
