/*
 * Gson model for one comment on a feed item, extending BaseResponse and carrying the feed id, the
 * message text, the sender's name, picture and initials, and raw and formatted times. The fields
 * are public and also wrapped in getters and setters, and both routes reach the same field.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class UniqueFeedComment extends BaseResponse{
    /**
     * createDate and formattedTime are both kept as received, and nothing here derives one from
     * the other.
     */
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("formattedTime")
    public String formattedTime;
    @SerializedName("feedID")
    public String feedID;
    @SerializedName("repliedBy")
    public String repliedBy;
    /**
     * The JSON key "message" fills feedComment, and the accessors use the Java name, so the field
     * can be renamed safely only while the annotation string stays.
     */
    @SerializedName("message")
    public String feedComment;
    @SerializedName("nameOfSender")
    public String nameOfSender;
    @SerializedName("userProfilePicture")
    public String userProfilePicture;
    /**
     * The initials come ready-made from the JSON, and nothing here computes them from
     * nameOfSender.
     */
    @SerializedName("userNameInitials")
    public String userNameInitials;

    /// <summary>
    /// Getter Setter for fields
    /// </summary>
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

    public String getFeedID() {
        return feedID;
    }

    public void setFeedID(String feedID) {
        this.feedID = feedID;
    }

    public String getRepliedBy() {
        return repliedBy;
    }

    public void setRepliedBy(String repliedBy) {
        this.repliedBy = repliedBy;
    }

    public String getFeedComment() {
        return feedComment;
    }

    public void setFeedComment(String feedComment) {
        this.feedComment = feedComment;
    }

    public String getNameOfSender() {
        return nameOfSender;
    }

    public void setNameOfSender(String nameOfSender) {
        this.nameOfSender = nameOfSender;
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
}
