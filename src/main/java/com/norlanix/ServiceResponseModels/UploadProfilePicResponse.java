package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class UploadProfilePicResponse extends BaseResponse {

    /**
     * Static, so one value is shared by every instance and stays until overwritten.
     */
    @SerializedName("url")
    public static String profileUrl;

    public static String getProfileUrl() {
        return profileUrl;
    }

    public static void setProfileUrl(String profileUrl) {
        UploadProfilePicResponse.profileUrl = profileUrl;
    }
}
