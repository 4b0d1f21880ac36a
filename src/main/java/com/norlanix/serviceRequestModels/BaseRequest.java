/*
 * Base type for the requests that carry a token, which Gson writes under the JSON key "token".
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class BaseRequest {
    @SerializedName("token")
    public String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

}
