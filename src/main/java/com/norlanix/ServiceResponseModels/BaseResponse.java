package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

/**
 * Parent of the service replies: "status" is 1 on success, 19/20 for bad credentials.
 */
public class BaseResponse {
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
