/*
 * Reuses every field and key of GetUserFeedsRequest and adds getFeedCount and getLastDate in
 * camelCase. The overriding setters behave just as the inherited ones do.
 */
package com.norlanix.serviceRequestModels;

public class GetMoreFeeds extends GetUserFeedsRequest{

    public int getFeedCount() {
        return feedCount;
    }

    @Override
    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public String getLastDate() {
        return lastDate;
    }

    @Override
    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
