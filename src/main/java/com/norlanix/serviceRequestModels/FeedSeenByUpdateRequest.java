/*
 * Same JSON shape as FeedSeenByRequest: the inherited "token" plus a numeric "feedId".
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class FeedSeenByUpdateRequest extends BaseRequest{

    @SerializedName("feedId")
    public long feedID;

    public long getFeedID() {
        return feedID;
    }

    public void setFeedID(long feedID) {
        this.feedID = feedID;
    }
}
