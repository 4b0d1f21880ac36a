/*
 * Sends the inherited "token" and a numeric feed ID under "feedId".
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class FeedSeenByRequest extends BaseRequest{

    @SerializedName("feedId")
    public long feedID;

    public long getFeedID() {
        return feedID;
    }

    public void setFeedID(long feedID) {
        this.feedID = feedID;
    }
}
