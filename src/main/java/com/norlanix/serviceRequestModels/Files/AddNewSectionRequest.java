/*
 * Holds the JSON body for a section: its name, description, ID, owning business and a SharedWith
 * value. All of these are strings that Gson maps under the keys in @SerializedName, along with the
 * fields from BaseRequest, and the accessors pass straight through to the fields.
 */
package com.norlanix.serviceRequestModels.Files;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class AddNewSectionRequest extends BaseRequest {
    /**
     * The key here is "BusinessId" with a lowercase d. It must not be confused with the
     * "BusinessID" key used by AddNewFolderRequest.
     */
    @SerializedName("BusinessId")
    public String BusinessId;

    @SerializedName("SharedWith")
    public String SharedWith;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("SectionDescription")
    public String SectionDescription;
    @SerializedName("SectionID")
    public String SectionID;

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public String getSectionDescription() {
        return SectionDescription;
    }

    public void setSectionDescription(String sectionDescription) {
        SectionDescription = sectionDescription;
    }

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public String getSharedWith() {
        return SharedWith;
    }

    public void setSharedWith(String sharedWith) {
        SharedWith = sharedWith;
    }
}
