/*
 * Carries the server time stamp that Gson reads from key "ServerTimeStamp" as an unparsed string.
 * It has none of the base response fields.
 */
package com.norlanix.ServiceResponseModels.Security;

import com.google.gson.annotations.SerializedName;

public class GetTimeStampResponse {

    @SerializedName("ServerTimeStamp")
    public String timeStamp;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
