/*
 * Gson model of one comment on a task: who wrote it, when, its text, and an optional attached file
 * given by address and type.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

/**
 * A task comment; message is HTML.
 */
public class TMCommentsModelResponse {
    /**
     * The comment id is a String while taskId is an int, so callers store and compare the two
     * differently.
     */
    @SerializedName("commentId")
    public String commentId;

    @SerializedName("taskId")
    public int taskId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("username")
    public String username;

    @SerializedName("profilePicture")
    public String profilePicture;

    @SerializedName("message")
    public String message;

    @SerializedName("formattedTime")
    public String formattedTime;

    /**
     * fileUrl and fileType are null when the reply omits them, so check fileUrl before showing a
     * file.
     */
    @SerializedName("fileUrl")
    public String fileUrl;

    @SerializedName("fileType")
    public String fileType;

    public String getCommentId() {
        return commentId;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getMessage() {
        return message;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileType() {
        return fileType;
    }
}
