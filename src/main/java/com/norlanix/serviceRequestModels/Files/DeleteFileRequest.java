/*
 * Holds only a SectionID string, sent under the key "SectionID" together with whatever BaseRequest
 * carries. The getter and setter wrap that one field.
 */
package com.norlanix.serviceRequestModels.Files;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class DeleteFileRequest extends BaseRequest {
    @SerializedName("SectionID")
    public String SectionID;

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

}
