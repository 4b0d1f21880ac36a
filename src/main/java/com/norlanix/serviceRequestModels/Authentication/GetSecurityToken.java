/*
 * Holds the three values of a token request, username, password and grant type, each set through
 * its own setter.
 */
package com.norlanix.serviceRequestModels.Authentication;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth password grant; the token request itself posts these as form fields.
 */
public class GetSecurityToken {
    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    /**
     * The grant_type key uses an underscore, unlike the Java field grantType, and the annotation
     * keeps that spelling for Gson.
     */
    @SerializedName("grant_type")
    public String grantType;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }
}
