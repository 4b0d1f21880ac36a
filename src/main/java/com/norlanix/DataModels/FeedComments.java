/*
 * Holds one feed comment as eight public String fields, each with a getter and setter that read or
 * assign it unchanged. Nothing links the fields: formattedTime is not computed from createDate,
 * and userNameInitials is not derived from postedBy, so callers must set each one themselves.
 */
package com.norlanix.DataModels;

public class FeedComments {
    /**
     * Because these fields are public, they can be read or written without the accessors with the
     * same result, and each is null on a new instance.
     */
    public String createDate;
    public String formattedTime;
    public String postedBy;
    public String repliedBy;
    public String feedMessage;
    public String userProfilePicture;
    public String userNameInitials;
    public String feedID;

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

    public String getFeedMessage() {
        return feedMessage;
    }

    /**
     * Stores the message text as given, without trimming or length checks.
     */
    public void setFeedMessage(String feedMessage) {

        this.feedMessage = feedMessage;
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

    public String getFeedID() {
        return feedID;
    }

    public void setFeedID(String feedID) {
        this.feedID = feedID;
    }

}
