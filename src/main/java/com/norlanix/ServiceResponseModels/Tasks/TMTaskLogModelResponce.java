/*
 * Holds one task log line: the message text and its time, kept as the unparsed string from the
 * reply's "time" key.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class TMTaskLogModelResponce {
    @SerializedName("logMessage")
    public String logMessage;

    @SerializedName("time")
    public String time;

    public String getLogMessage() {
        return logMessage;
    }

    public String getTime() {
        return time;
    }
}
