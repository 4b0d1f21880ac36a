/*
 * One feed item from the dashboard reply, filled by Gson and editable through setters, except
 * comments, which has only a getter. The strings hold the reply's values unchanged.
 */
package com.norlanix.ServiceResponseModels.Dashboard;

import com.google.gson.annotations.SerializedName;

public class FeedDashboardResponse {
    @SerializedName("title")
    public String title;

    /**
     * Filled from the "message" key; the getter and setter keep this field's spelling.
     */
    @SerializedName("message")
    public String messsage;

    @SerializedName("category")
    public String category;

    @SerializedName("createDate")
    public String createDate;

    /**
     * Holds the reply's display text for the date, separate from createDate; this class does no
     * date formatting of its own.
     */
    @SerializedName("formatedCreatedDate")
    public String formatedCreatedDate;

    /**
     * The feed id stays a String, so it is compared as text, not as a number.
     */
    @SerializedName("socialFeedID")
    public String socialFeedID;

    @SerializedName("url")
    public String url;

    @SerializedName("userName")
    public String userName;

    @SerializedName("userId")
    public String userId;

    /**
     * An int count, 0 when the key is missing; this is the only field without a setter.
     */
    @SerializedName("comments")
    public int comments;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMesssage() {
        return messsage;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFormatedCreatedDate() {
        return formatedCreatedDate;
    }

    public void setFormatedCreatedDate(String formatedCreatedDate) {
        this.formatedCreatedDate = formatedCreatedDate;
    }

    public String getSocialFeedID() {
        return socialFeedID;
    }

    public void setSocialFeedID(String socialFeedID) {
        this.socialFeedID = socialFeedID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getComments() {
        return comments;
    }
}
