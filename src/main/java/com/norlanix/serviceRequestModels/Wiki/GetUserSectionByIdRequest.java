/*
 * Holds one section id, serialized as "SectionID". Unlike its sibling requests, it does not extend
 * BaseRequest.
 */
package com.norlanix.serviceRequestModels.Wiki;

import com.google.gson.annotations.SerializedName;

public class GetUserSectionByIdRequest {

    @SerializedName("SectionID")
    private String sectionID;

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }
}
