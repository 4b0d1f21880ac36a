/*
 * Sends a profile picture as a String under "profilePicture", along with the inherited "token".
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class UploadProfilePicRequest extends BaseRequest{

    @SerializedName("profilePicture")
    public String profilePicture;

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }
}
