/*
 * Carries a new feed post: business, target groups, title, message, category and images. Gson
 * reads private fields through reflection, so the private fields here are still written. The class
 * does not extend BaseRequest and sends no token.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateFeedRequest{
    @SerializedName("businessId")
    private String bussinessId;
    /**
     * The two list fields have no accessors, so callers assign them directly.
     */
    @SerializedName("listOfGroupIds")
    public ArrayList<FeedGroupsRequest> groupIDsList;
    @SerializedName("feedTitle")
    private String feedTtile;
    @SerializedName("feedMessage")
    private String feedMessage;
    @SerializedName("feedCategory")
    private String Category;
    /**
     * This annotation still applies to feedImagesList below, even with the blank line between
     * them.
     */
    @SerializedName("listOfFeedImages")

    public ArrayList<FeedImagesRequest> feedImagesList;

    public String getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(String bussinessId) {
        this.bussinessId = bussinessId;
    }

    public String getFeedTtile() {
        return feedTtile;
    }

    public void setFeedTtile(String feedTtile) {
        this.feedTtile = feedTtile;
    }

    public String getFeedMessage() {
        return feedMessage;
    }

    public void setFeedMessage(String feedMessage) {
        this.feedMessage = feedMessage;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

}
