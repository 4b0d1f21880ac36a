/*
 * One entry of CreateFeedRequest's "listOfFeedImages" array.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class FeedImagesRequest {
    /**
     * The value goes out under the JSON key "url", whatever the field's name suggests.
     */
    @SerializedName("url")
    private String feedImagesBase64;

    public String getFeedImagesBase64() {
        return feedImagesBase64;
    }

    public void setFeedImagesBase64(String feedImagesBase64) {
        this.feedImagesBase64 = feedImagesBase64;
    }
}
