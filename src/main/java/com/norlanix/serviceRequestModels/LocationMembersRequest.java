/*
 * Request body with a single capitalised "LocationID" key naming the location whose members are
 * asked for.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class LocationMembersRequest {
    @SerializedName("LocationID")
    public String locationId;

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
