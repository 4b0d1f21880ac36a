/*
 * Reads only the access_token value from a token reply; Gson ignores other keys.
 */
package com.norlanix.ServiceResponseModels.Authentication;

import com.google.gson.annotations.SerializedName;

public class GetSecurityTokenResponse {
    @SerializedName("access_token")
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
