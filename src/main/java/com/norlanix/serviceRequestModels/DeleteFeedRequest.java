/*
 * Names one feed by ID together with the inherited "token", written as "feedId".
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class DeleteFeedRequest extends BaseRequest{

    @SerializedName("feedId")
    public String feedId;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
