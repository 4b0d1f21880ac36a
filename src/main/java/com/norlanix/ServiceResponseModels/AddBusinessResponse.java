/*
 * Holds the details of one business from a reply. Gson maps the PascalCase keys onto the fields,
 * and the status comes from BaseResponse. The class only provides getters, so the values are read
 * as the reply gives them.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

/**
 * Keys match AddNewBusinessRequest.
 */
public class AddBusinessResponse extends BaseResponse {
    @SerializedName("BusinessID")
    public String businessID;

    @SerializedName("BusinessName")
    public String businessName;

    @SerializedName("Description")
    public String description;

    @SerializedName("WebAddress")
    public String webAddress;

    @SerializedName("BusinessLogo")
    public String businessLogo;

    @SerializedName("OwnerID")
    public String ownerID;

    @SerializedName("UserID")
    public String userID;

    @SerializedName("CreateDate")
    public String createDate;

    /**
     * Flags and dates are kept as Strings. Gson's String adapter turns a JSON true or 1 into the
     * text "true" or "1", so callers compare text and no parsing happens here.
     */
    @SerializedName("IsDeleted")
    public String isDeleted;

    public String getBusinessID() {
        return businessID;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDescription() {
        return description;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public String getUserID() {
        return userID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIsDeleted() {
        return isDeleted;
    }
}
