/*
 * Saves notification settings for a business. The settings object, typed as
 * SaveNotificationSettingModelResponse, is nested as a JSON object under "Setting". Its inner keys
 * come from that class's annotations.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.SaveNotificationSettingModelResponse;

public class SaveNotificationSettingModelRequest{
    /**
     * The keys here start with capitals ("BusinessId", "Setting"), unlike "businessId" in the
     * other requests.
     */
    @SerializedName("BusinessId")
    public String BusinessId;
    @SerializedName("Setting")
    public SaveNotificationSettingModelResponse saveNotificationSettingModelResponse;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public SaveNotificationSettingModelResponse getSaveNotificationSettingModelResponse() {
        return saveNotificationSettingModelResponse;
    }

    public void setSaveNotificationSettingModelResponse(SaveNotificationSettingModelResponse saveNotificationSettingModelResponse) {
        this.saveNotificationSettingModelResponse = saveNotificationSettingModelResponse;
    }

}
