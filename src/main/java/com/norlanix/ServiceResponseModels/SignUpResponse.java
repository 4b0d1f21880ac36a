/*
 * Holds the ids, message and confirmation token returned after sign-up. The fields are private,
 * but Gson still fills them by reflection. Other code reaches them only through the getters and
 * setters.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class SignUpResponse extends BaseResponse {
    @SerializedName("businessId")
    private String businessId;

    @SerializedName("userID")
    private String userId;

    /**
     * Filled from the JSON key message; the accessors call it ResponseMessage.
     */
    @SerializedName("message")
    private String ResponseMessage;

    @SerializedName("confirmationToken")
    private String confirmationToken;


    public String getConfirmationToken() {
        return confirmationToken;
    }

    public void setConfirmationToken(String confirmationToken) {
        this.confirmationToken = confirmationToken;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
