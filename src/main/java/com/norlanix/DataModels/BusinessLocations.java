/*
 * Adds a setter for each field inherited from BusinessLocationsResponse, so an object can be
 * filled one field at a time. Each setter writes the inherited field directly, with no checks or
 * conversion.
 */
package com.norlanix.DataModels;

import com.norlanix.ServiceResponseModels.BusinessLocationsResponse;

/**
 * A business location as stored in BUSINESS_LOCATION.
 */
public class BusinessLocations extends BusinessLocationsResponse {
    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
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

    /**
     * Latitude and longitude are strings, not numbers. Nothing here parses them, so a malformed
     * value is stored as given.
     */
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

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * The public and deleted flags are strings as well, not booleans, so callers must interpret
     * them.
     */
    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}
