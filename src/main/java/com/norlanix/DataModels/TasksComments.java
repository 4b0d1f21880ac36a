/*
 * Holds one comment on a task: who posted or replied, the message, its id, timestamps, the
 * poster's picture and initials, and an optional attached file URL and type. All fields are
 * public, and each getter or setter only reads or assigns its field, so both routes change the
 * same state.
 */
package com.norlanix.DataModels;

public class TasksComments {

    public String postedBy;
    public String repliedBy;
    public String userNameInitials;
    public String commentMessage;
    public String commentID;
    /**
     * taskId is an int while commentID and userID are Strings; an unset taskId reads as 0, which a
     * caller cannot tell apart from a real id of 0.
     */
    public int taskId;
    public String createDate;
    public String userProfilePicture;
    /**
     * formattedTime is stored alongside createDate, and nothing here derives one from the other,
     * so whoever fills the object must keep them consistent.
     */
    public String formattedTime;
    /**
     * FileUrl and FileType are set independently; no check ties a type to a URL being present.
     */
    public String FileUrl;
    public String FileType;
    public String userID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public String getRepliedBy() {
        return repliedBy;
    }

    public void setRepliedBy(String repliedBy) {
        this.repliedBy = repliedBy;
    }

    public String getUserProfilePicture() {
        return userProfilePicture;
    }

    public void setUserProfilePicture(String userProfilePicture) {
        this.userProfilePicture = userProfilePicture;
    }

    public String getUserNameInitials() {
        return userNameInitials;
    }

    public void setUserNameInitials(String userNameInitials) {
        this.userNameInitials = userNameInitials;
    }

    public String getCommentMessage() {
        return commentMessage;
    }

    public void setCommentMessage(String commentMessage) {
        this.commentMessage = commentMessage;
    }

    public String getCommentID() {
        return commentID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }
}
