/*
 * Wraps the feedComments array of UniqueFeedComment; it is null when the key is absent.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class FeedCommentsResponse {
    @SerializedName("feedComments")
    public UniqueFeedComment[] feedCommentList;

    public UniqueFeedComment[] getFeedCommentList() {
        return feedCommentList;
    }
}
