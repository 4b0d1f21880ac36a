/*
 * Gson model of a project member: user id, display name, picture address and the int id of the
 * project the entry belongs to.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class TMMemberModelResponse {
    @SerializedName("userId")
    public String userId;

    @SerializedName("userName")
    public String userName;

    @SerializedName("profilePicture")
    public String profilePicture;

    /**
     * 0 when the key is absent, which is the int default.
     */
    @SerializedName("projectId")
    public int projectId;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public int getProjectId() {
        return projectId;
    }
}
