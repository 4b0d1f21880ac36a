/*
 * Describes one sub-section with an id, a name and an order, read from capitalized JSON keys, plus
 * a section id.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class SubSectionResponse extends BaseResponse {

    @SerializedName("SubSectionID")
    private String subSectionID;

    @SerializedName("SubSectionName")
    private String subSectionName;

    /**
     * The order arrives as a string. Compared as text, "10" sorts before "2", so numeric ordering
     * needs parsing first.
     */
    @SerializedName("SubSectionOrder")
    private String subSectionOrder;

    /**
     * This field has no annotation, so under Gson's default naming it reads the key sectionId.
     * Otherwise callers set it through setSectionId.
     */
    private String sectionId;

    public String getSubSectionID() {
        return subSectionID;
    }

    public void setSubSectionID(String subSectionID) {
        this.subSectionID = subSectionID;
    }

    public String getSubSectionName() {
        return subSectionName;
    }

    public void setSubSectionName(String subSectionName) {
        this.subSectionName = subSectionName;
    }

    public String getSubSectionOrder() {
        return subSectionOrder;
    }

    public void setSubSectionOrder(String subSectionOrder) {
        this.subSectionOrder = subSectionOrder;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
