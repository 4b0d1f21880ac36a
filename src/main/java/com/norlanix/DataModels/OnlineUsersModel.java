/*
 * Holds one user's presence as a user id plus three Boolean flags, with @SerializedName fixing the
 * JSON key Gson uses for each field.
 */
package com.norlanix.DataModels;

import com.google.gson.annotations.SerializedName;

public class OnlineUsersModel {

    @SerializedName("userId")
    public String userId;

    /**
     * Boxed Booleans stay null when Gson finds no matching key, so callers that unbox them to
     * boolean must handle null.
     */
    @SerializedName("web")
    public Boolean web;

    @SerializedName("desktop")
    public Boolean desktop;

    @SerializedName("mobile")
    public Boolean mobile;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getWeb() {
        return web;
    }

    public void setWeb(Boolean web) {
        this.web = web;
    }

    public Boolean getDesktop() {
        return desktop;
    }

    public void setDesktop(Boolean desktop) {
        this.desktop = desktop;
    }

    public Boolean getMobile() {
        return mobile;
    }

    public void setMobile(Boolean mobile) {
        this.mobile = mobile;
    }
}
