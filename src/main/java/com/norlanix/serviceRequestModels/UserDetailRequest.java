/*
 * Wraps a single userId string as a Gson body, without BaseRequest's fields.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class UserDetailRequest {
    @SerializedName("userId")
    public String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
