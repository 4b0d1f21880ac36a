/*
 * Request body carrying only the id of a section, serialized as "sectionId". The field is public
 * and also has accessors.
 */
package com.norlanix.serviceRequestModels.Wiki;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class DeleteSectionRequest extends BaseRequest{
    @SerializedName("sectionId")
    public String sectionID;

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }
}
