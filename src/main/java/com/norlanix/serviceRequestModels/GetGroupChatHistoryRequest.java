/*
 * Same three JSON keys as GetChatHistoryRequest, used for group chats.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class GetGroupChatHistoryRequest {

    /**
     * The field is named associatedId, but the key written is "associateId".
     */
    @SerializedName("associateId")
    public String associatedId;
    @SerializedName("keywords")
    public String keywords;
    @SerializedName("lastDate")
    public String lastDate;

    public String getAssociatedId() {
        return associatedId;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
