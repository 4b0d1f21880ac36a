/*
 * Asks for one chat's history by associate ID, with an optional keyword filter and a date cursor.
 * The class does not extend BaseRequest, so no token is part of this body.
 */
package com.norlanix.serviceRequestModels;

import com.google.gson.annotations.SerializedName;

public class GetChatHistoryRequest {

    /**
     * lastDate is a plain String, and nothing here checks its format.
     */
    @SerializedName("associateId")
    public String associateId;
    @SerializedName("lastDate")
    public String lastDate;
    @SerializedName("keywords")
    public String keywords;

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getAssociateId() {
        return associateId;
    }

    public void setAssociateId(String associateId) {
        this.associateId = associateId;
    }
}
