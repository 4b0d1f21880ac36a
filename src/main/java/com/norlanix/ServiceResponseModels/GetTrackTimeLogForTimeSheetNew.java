/*
 * Wraps the tracked time list found under the capitalised "TrackedTimeResponse" key. Gson matches
 * keys by exact case, so a "trackedTimeResponse" key would leave the list null.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetTrackTimeLogForTimeSheetNew {
    @SerializedName("TrackedTimeResponse")
    public ArrayList<TrackTimeResponse> trackedTimeResponse;

    public ArrayList<TrackTimeResponse> getTrackedTimeResponse() {
        return trackedTimeResponse;
    }
}
