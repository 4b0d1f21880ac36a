/*
 * Sends the inherited "token" and a feed ID whose JSON key is "feedID", with a capital D.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class FeedCommentRequest extends BaseRequest{

    @SerializedName("feedID")
    public String feedID;

    public String getFeedID() {
        return feedID;
    }

    public void setFeedID(String feedID) {
        this.feedID = feedID;
    }
}
