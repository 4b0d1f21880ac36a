/*
 * Dashboard file response that Gson parses on top of BaseResponse. Its "response_data" array
 * becomes a list of FileDashBoardResponce items, and the list is null when the key is missing.
 */
package com.norlanix.ServiceResponseModels.Dashboard;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

public class GetFileDashBoardResponce extends BaseResponse {

    @SerializedName("response_data")
    public ArrayList<FileDashBoardResponce> response_data;

    public ArrayList<FileDashBoardResponce> getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ArrayList<FileDashBoardResponce> response_data) {
        this.response_data = response_data;
    }
}
