/*
 * Holds the address the upload reply returns under "url", or null when that key is absent.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class ImageUploadResponse {
    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
