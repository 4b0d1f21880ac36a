/*
 * Request body naming one section, sent as "sectionId". The field is public and is also exposed
 * through a getter and setter.
 */
package com.norlanix.serviceRequestModels.Wiki;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class WikiAddToFavoriteRequest extends BaseRequest {
    @SerializedName("sectionId")
    public String sectionId;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
