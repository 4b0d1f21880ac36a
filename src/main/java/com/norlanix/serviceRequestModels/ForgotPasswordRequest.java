/*
 * Request body holding the one email address that a password reset call sends as "emailAddress".
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest {
    @SerializedName("emailAddress")
    public String emailAddress;

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
