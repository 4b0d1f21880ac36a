/*
 * Holds one feed post tied to a portal, with its title, description, poster, profile image and a
 * list of Tasks. Its getters and setters only read or assign their fields. The fields are
 * package-private, so classes in com.norlanix.DataModels can also reach them directly.
 */
package com.norlanix.DataModels;

import com.norlanix.DataModels.Tasks.Tasks;

import java.util.ArrayList;

public class SocialFeedPortal {

    String FeedId;
    String BusinessId;
    String CreateDate;
    /**
     * A boxed Boolean, so it starts as null rather than false; unboxing getDeleted() into a
     * boolean throws NullPointerException until setDeleted has been called.
     */
    Boolean IsDeleted;
    String feed_title;
    String feed_Description;
    String postedBy;
    String profileImage;
    String PortalId;

    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getTasksArrayList. The field stays null until set.
     */
    ArrayList<Tasks>tasksArrayList;

    public ArrayList<Tasks> getTasksArrayList() {
        return tasksArrayList;
    }

    public void setTasksArrayList(ArrayList<Tasks> tasksArrayList) {
        this.tasksArrayList = tasksArrayList;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public String getPortalId() {
        return PortalId;
    }

    public void setPortalId(String portalId) {
        PortalId = portalId;
    }

    public String getFeedId() {
        return FeedId;
    }

    public void setFeedId(String feedId) {
        FeedId = feedId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public Boolean getDeleted() {
        return IsDeleted;
    }

    public void setDeleted(Boolean deleted) {
        IsDeleted = deleted;
    }

    public String getFeed_title() {
        return feed_title;
    }

    public void setFeed_title(String feed_title) {
        this.feed_title = feed_title;
    }

    public String getFeed_Description() {
        return feed_Description;
    }

    public void setFeed_Description(String feed_Description) {
        this.feed_Description = feed_Description;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

}
