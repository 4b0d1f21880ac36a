/*
 * Queries a page of feeds, with the inherited "token", a date cursor, a count, a tag and group
 * filter, and a selected business. GetMoreFeeds extends it without adding fields.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class GetUserFeedsRequest extends BaseRequest{
    @SerializedName("lastDate")
    public String lastDate;
    /**
     * feedCount is a primitive int, so Gson always writes it, and it is 0 when never set.
     */
    @SerializedName("feedCount")
    public int feedCount;
    @SerializedName("filterByTag")
    public String filterByTag;
    @SerializedName("filterByGroup")
    public String filterByGroup;
    /**
     * Private, but still written by Gson through reflection.
     */
    @SerializedName("businessSelected")
    private String businessSelected;

    /**
     * These lowercase getter names return the same fields as GetMoreFeeds' camelCase getters.
     */
    public String getlastdate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public int getfeedcount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public String getFilterByTag() {
        return filterByTag;
    }

    public void setFilterByTag(String filterByTag) {
        this.filterByTag = filterByTag;
    }

    public String getFilterByGroup() {
        return filterByGroup;
    }

    public void setFilterByGroup(String filterByGroup) {
        this.filterByGroup = filterByGroup;
    }

    public String getBusinessSelected() {
        return businessSelected;
    }

    public void setBusinessSelected(String businessSelected) {
        this.businessSelected = businessSelected;
    }
}
