/*
 * Request body that pairs a section id with a new color for that section. Both values are public
 * strings, serialized as "sectionId" and "sectionColor".
 */
package com.norlanix.serviceRequestModels.Wiki;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class ChangeSectionColorRequest extends BaseRequest {
    @SerializedName("sectionId")
    public String sectionId;
    /**
     * The color is passed as a plain string, with no format check in this class.
     */
    @SerializedName("sectionColor")
    public String sectionColor;

    public String getSectionColor() {
        return sectionColor;
    }

    public void setSectionColor(String sectionColor) {
        this.sectionColor = sectionColor;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
