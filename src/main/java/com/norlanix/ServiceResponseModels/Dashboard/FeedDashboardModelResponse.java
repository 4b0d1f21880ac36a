/*
 * Dashboard feed response that Gson parses on top of BaseResponse. It holds a boxed feed count and
 * an array of FeedDashboardResponse items.
 */
package com.norlanix.ServiceResponseModels.Dashboard;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

public class FeedDashboardModelResponse extends BaseResponse {


    /**
     * This is an Integer rather than an int, so it stays null when absent, and nothing here ties
     * it to the array length.
     */
    @SerializedName("numberOfFeeds")
    public Integer numberOfFeeds;


    /**
     * The JSON key "listOfFeeds", with a capital O, is stored in listofFeeds.
     */
    @SerializedName("listOfFeeds")
    public FeedDashboardResponse[] listofFeeds;

    public Integer getNumberOfFeeds() {
        return numberOfFeeds;
    }

    public void setNumberOfFeeds(Integer numberOfFeeds) {
        this.numberOfFeeds = numberOfFeeds;
    }

    public FeedDashboardResponse[] getListofFeeds() {
        return listofFeeds;
    }

    public void setListofFeeds(FeedDashboardResponse[] listofFeeds) {
        this.listofFeeds = listofFeeds;
    }
}
