/*
 * Holds the user feed entries from the "userFeeds" key, and the array is null when that key is
 * missing.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class GetUserFeedsResponse {
    @SerializedName("userFeeds")
    public UserFeedResponse[] userFeedResponse;

    public UserFeedResponse[] getUserFeedResponse() {
        return userFeedResponse;
    }
}
