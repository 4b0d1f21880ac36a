/*
 * Asks for a user's team in one business. It sends "businessID" and its own "token" without
 * extending BaseRequest.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class GetUserTeamRequest {
    @SerializedName("businessID")
    public String bussinesId;
    @SerializedName("token")
    private String appToken;

    public String getBussinesId() {
        return bussinesId;
    }

    public void setBussinesId(String bussinesId) {
        this.bussinesId = bussinesId;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }
}
