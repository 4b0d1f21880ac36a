/*
 * Gson model that extends BaseResponse and reads the JSON key "url" into profileUrl.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class UploadProfilePicResponse extends BaseResponse {

    @SerializedName("url")
    public String profileUrl;

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
