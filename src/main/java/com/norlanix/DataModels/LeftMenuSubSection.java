/*
 * Holds one sub-section of a left menu: its own id, the id of its section, a name and an order
 * value, all strings with plain accessors.
 */
package com.norlanix.DataModels;

public class LeftMenuSubSection {

    private String subSectionID;
    private String sectionID;
    private String subSectionName;
    /**
     * Kept as text, so sorting by it compares characters and "10" comes before "9".
     */
    private String subSectionOrder;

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

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }
}
