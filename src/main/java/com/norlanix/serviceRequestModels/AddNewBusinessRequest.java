/*
 * Holds the fields sent when adding a business, each written to and read from JSON by Gson under
 * the key named in its @SerializedName. The Java field names, some capitalised, never reach the
 * JSON, so only the annotation strings must match the service. This class does not extend
 * BaseRequest, so it declares its own "token" field.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class AddNewBusinessRequest {
    /**
     * Uses the same "token" key that BaseRequest gives its deviceToken, but stored here in a field
     * of its own.
     */
    @SerializedName("token")
    public String appToken;
    @SerializedName("BusinessName")
    public String BusinessName;
    @SerializedName("Description")
    public String Description;
    @SerializedName("WebAddress")
    public String webAddress;
    /**
     * The ID goes out as a String, so any numeric ID must be converted before it is set.
     */
    @SerializedName("BusinessID")
    public String businessID;
    @SerializedName("BusinessLogo")
    public String businessLogo;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }
}
