/*
 * Holds the six sign-up values for Gson, each under its annotated JSON key and filled by a setter
 * that assigns without any check. Unlike the task requests, it does not extend BaseRequest.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class SignUpRequest {
    @SerializedName("fullName")
    public String fullName;

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("teamOrganizationName")
    public String teamOrganizationName;

    @SerializedName("recaptchaCode")
    public String recaptchaCode;

    /**
     * The field is jobtitle but the key is jobTitle, and Gson writes the annotated key, so
     * renaming the field leaves the body unchanged.
     */
    @SerializedName("jobTitle")
    public String jobtitle;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTeamOrganizationName(String teamOrganizationName) {
        this.teamOrganizationName = teamOrganizationName;
    }

    public void setRecaptchaCode(String recaptchaCode) {
        this.recaptchaCode = recaptchaCode;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }
}
