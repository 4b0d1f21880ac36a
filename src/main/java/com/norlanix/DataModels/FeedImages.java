/*
 * Links one URL to a feed by FeedID, with a fileType string beside it. The getters and setters do
 * no checks.
 */
package com.norlanix.DataModels;

public class FeedImages {
    public String FeedID;
    public String ImagesUrl;
    public String fileType;

    public String getFeedID() {
        return FeedID;
    }

    public void setFeedID(String FeedID) {
        this.FeedID = FeedID;
    }

    public String getImagesUrl() {
        return ImagesUrl;
    }

    public void setImagesUrl(String ImagesUrl) {
        this.ImagesUrl = ImagesUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
