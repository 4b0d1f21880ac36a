/*
 * One feed attachment: its URL and its file type, both kept as the reply's strings.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class FeedImagesResponse {
    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("fileType")
    public String fileType;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFileType() {
        return fileType;
    }
}
