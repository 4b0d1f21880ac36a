/*
 * Gson model for a response that extends BaseResponse and carries a list of business details read
 * from the JSON key "businesses", exposed both as a public field and through the getter and
 * setter.
 */
package com.norlanix.ServiceResponseModels.Businesses;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;
import com.norlanix.ServiceResponseModels.BusinessDetailResponse;

import java.util.ArrayList;

public class UserBusinessesResponse extends BaseResponse {
    /**
     * Null when the JSON has no "businesses" key, because Gson leaves the field unset rather than
     * supplying an empty list.
     */
    @SerializedName("businesses")
    public ArrayList<BusinessDetailResponse> businesses;

    /**
     * Getter Setter for business list
     * @return list of businesses
     */
    public ArrayList<BusinessDetailResponse> getBusinesses() {
        return businesses;
    }

    public void setBusinesses(ArrayList<BusinessDetailResponse> businesses) {
        this.businesses = businesses;
    }
}
