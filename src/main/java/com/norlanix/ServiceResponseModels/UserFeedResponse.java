/*
 * Gson model for one feed post, extending BaseResponse, with its title, message, author, category
 * and colour, times, counts, images and the names of the groups it is shared with. Several Java
 * names differ from their JSON keys, and only the @SerializedName strings decide the mapping. The
 * fields are public, and most also have accessors.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class UserFeedResponse extends BaseResponse {
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("dayCount")
    public int dayCount;
    @SerializedName("message")
    public String message;
    @SerializedName("postedBy")
    public String postedBy;
    /**
     * fId is a numeric long, while feedId below is a separate String key; fId has no accessor, so
     * only the public field exposes it.
     */
    @SerializedName("fId")
    public long fId;

    /**
     * The key feedId fills the field feedID; the case of the Java name does not affect Gson, which
     * matches on the annotation.
     */
    @SerializedName("feedId")
    public String feedID;
    @SerializedName("commentCount")
    public int commentCount;
    @SerializedName("feedTitle")
    public String feedTitle;

    /**
     * A primitive long, so a missing feedIndex reads as 0.
     */
    @SerializedName("feedIndex")
    public long feedIndex;
    @SerializedName("postedById")
    public String postedById;
    @SerializedName("formattedTime")
    public String formattedTime;
    /**
     * The key "profilePicture" fills profileImage.
     */
    @SerializedName("profilePicture")
    public String profileImage;
    @SerializedName("category")
    public String category;
    @SerializedName("nameInitials")
    public String nameInitials;
    /**
     * catogoryColor is spelled as the JSON key and must stay so, and the field and its accessors
     * reuse that spelling.
     */
    @SerializedName("catogoryColor")
    public String catogoryColor;
    /**
     * These are arrays rather than lists, so they are null when the key is absent and fixed in
     * length; the getters return the arrays themselves, so writes to elements show in this object.
     */
    @SerializedName("photoGalleryList")
    public FeedImagesResponse[] feedImagesList;
    @SerializedName("groupNames")
    public String[] sharedGroups;
    /**
     * An int, so a missing key reads as 0, as with dayCount and commentCount.
     */
    @SerializedName("seenBy")
    public int seenBy;

    /// <summary>
    ///getter setter for variables
    /// </summary>

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public String[] getSharedGroups() {
        return sharedGroups;
    }

    public void setSharedGroups(String[] sharedGroups) {
        this.sharedGroups = sharedGroups;
    }

    public int getSeenBy() {
        return seenBy;
    }

    public void setSeenBy(int seenBy) {
        this.seenBy = seenBy;
    }

    public String getFeedID() {
        return feedID;
    }

    public void setFeedID(String feedID) {
        this.feedID = feedID;
    }

    public FeedImagesResponse[] getFeedImagesList() {
        return feedImagesList;
    }

    public void setFeedImagesList(FeedImagesResponse[] feedImagesList) {
        this.feedImagesList = feedImagesList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getFeedIndex() {
        return feedIndex;
    }

    public void setFeedIndex(long feedIndex) {
        this.feedIndex = feedIndex;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getNameInitials() {
        return nameInitials;
    }

    public void setNameInitials(String nameInitials) {
        this.nameInitials = nameInitials;
    }

    public String getCatogoryColor() {
        return catogoryColor;
    }

    public void setCatogoryColor(String catogoryColor) {
        this.catogoryColor = catogoryColor;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPostedById() {
        return postedById;
    }

    public void setPostedById(String postedById) {
        this.postedById = postedById;
    }
}
