/*
 * Posts a comment on a feed, along with the inherited "token". The feed is identified by the
 * String "feedId" and the int "fid".
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class PostFeedCommentRequest extends BaseRequest{
    @SerializedName("comment")
    public String feedComment;
    @SerializedName("feedId")
    public String feedID;
    /**
     * An int always appears in the JSON and defaults to 0, so "fid" is sent even when never set.
     */
    @SerializedName("fid")
    public int fid;

    public String getFeedComment() {
        return feedComment;
    }

    public void setFeedComment(String feedComment) {
        this.feedComment = feedComment;
    }

    public String getFeedID() {
        return feedID;
    }

    public void setFeedID(String feedID) {
        this.feedID = feedID;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
