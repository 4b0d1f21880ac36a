/*
 * One business as Gson reads it from camelCase keys. Missing values fall back to defaults: null
 * for Strings, 0 for totalMembers and false for the two flags. businessID is the only value with a
 * setter, so a caller can fill just that field on a fresh object.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

/**
 * One business of the user. Also sent as the body that names the business to switch to.
 */
public class BusinessDetailResponse {
    @SerializedName("businessId")
    public String businessID;

    @SerializedName("businessName")
    public String businessName;

    @SerializedName("businessLogo")
    public String businessLogo;

    @SerializedName("description")
    public String description;

    @SerializedName("webAddress")
    public String webAddress;

    @SerializedName("totalMembers")
    public int totalMembers;

    @SerializedName("businessThemeBackground")
    public String businessThemeBackground;

    /**
     * The key "isBusinessOwner" maps to this field, so the getter is isBusinessOwner, and
     * serializing writes the same key back.
     */
    @SerializedName("isBusinessOwner")
    public boolean businessOwner;

    @SerializedName("expired")
    public boolean expired;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getDescription() {
        return description;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public int getTotalMembers() {
        return totalMembers;
    }

    public String getBusinessThemeBackground() {
        return businessThemeBackground;
    }

    public boolean isBusinessOwner() {
        return businessOwner;
    }

    public boolean isExpired() {
        return expired;
    }
}
