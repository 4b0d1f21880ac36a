/*
 * Holds one feed entry for display: its message, title, category and colour, the poster's name,
 * id, initials and image, times, counts and a list of FeedImages. All fields are public and each
 * accessor only reads or assigns. The counters and dates therefore hold whatever the caller puts
 * there, with no derivation or check between them.
 */
package com.norlanix.DataModels;

import java.util.ArrayList;

public class UserFeed {
    public int seenBy;
    /**
     * A long, unlike the int counters, so it can hold values past 2147483647.
     */
    public long feedIndex;
    /**
     * Accessed through getFeedID and setFeedID, whose capitalisation differs from the field name.
     */
    public String feedId;
    public String message;
    public int commentCount;
    public String category;
    /**
     * catogoryColor is a String whose format is whatever the caller supplies, since nothing here
     * parses it.
     */
    public String catogoryColor;
    public String nameInitials;
    public String profileImage;
    public String postedBy;
    public String createdDate;
    /**
     * formattedTime and dayCount sit beside createdDate without being computed from it here;
     * setting one leaves the others as they were.
     */
    public String formattedTime;
    public int dayCount;
    public String postedById;
    /**
     * setPhotoGalleryList keeps the given list reference, not a copy, so edits to that list are
     * seen through getPhotoGalleryList. It is null until set.
     */
    public ArrayList<FeedImages> photoGalleryList;
    public String sharedGroups;
    /**
     * The spelling feedTtile carries into its accessors getFeedTtile and setFeedTtile, which must
     * be called as written.
     */
    public String feedTtile;

    public String getFeedTtile() {
        return feedTtile;
    }

    public void setFeedTtile(String feedTtile) {
        this.feedTtile = feedTtile;
    }

    public String getSharedGroups() {
        return sharedGroups;
    }

    public void setSharedGroups(String sharedGroups) {
        this.sharedGroups = sharedGroups;
    }

    public int getSeenBy() {
        return seenBy;
    }

    public void setSeenBy(int seenBy) {
        this.seenBy = seenBy;
    }

    public String getFeedID() {
        return feedId;
    }

    public void setFeedID(String feedId) {
        this.feedId = feedId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getPostedById() {
        return postedById;
    }

    public void setPostedById(String postedById) {
        this.postedById = postedById;
    }

    public ArrayList<FeedImages> getPhotoGalleryList() {
        return photoGalleryList;
    }

    public void setPhotoGalleryList(ArrayList<FeedImages> photoGalleryList) {
        this.photoGalleryList = photoGalleryList;
    }

}
