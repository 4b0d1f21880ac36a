/*
 * Request body for a dashboard query: a start and end date, the selected business and the user id,
 * all Strings set by the caller.
 */
package com.norlanix.serviceRequestModels.Dashboard;

import com.google.gson.annotations.SerializedName;

/**
 * Dates are "MM/dd/yyyy HH:mm:ss". The business key is spelled like the other dashboard requests.
 */
public class DashboardRequest {
    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    /**
     * The field businessSelected is written under "buisnessSelected"; the annotation, not the
     * field name, sets the key.
     */
    @SerializedName("buisnessSelected")
    public String businessSelected;

    @SerializedName("userId")
    public String userId;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setBusinessSelected(String businessSelected) {
        this.businessSelected = businessSelected;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
