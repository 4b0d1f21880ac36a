/*
 * Login request body that adds a business id, an installation id and a platform number to what
 * BaseRequest carries.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class LoginRequest extends BaseRequest {
    @SerializedName("businessId")
    public String bussinesId;

    @SerializedName("installationId")
    public String installationId;

    /**
     * platform is an int, so it is always written, as 0 when setPlatform is never called.
     */
    @SerializedName("platform")
    public int platform;

    public void setBussinesId(String bussinesId) {
        this.bussinesId = bussinesId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
