/*
 * Gson model for the reply to adding a section, reading a boolean flag and a section id from the
 * keys in its annotations.
 */
package com.norlanix.ServiceResponseModels.Files;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

public class AddNewSectionResponce extends BaseResponse {
    public void setNewDocSection(boolean newDocSection) {
        isNewDocSection = newDocSection;
    }

    public boolean isNewDocSection() {
        return isNewDocSection;
    }

    /**
     * This is a primitive boolean, so a reply without this key leaves it false. The field and its
     * getter share one name, which Java allows.
     */
    @SerializedName("isNewDocSection")
    public boolean isNewDocSection;

    @SerializedName("sectionId")
    public String sectionId;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
