/*
 * Plain holder for one left menu section: id, name, order and subsection count, each kept as a
 * string with a plain getter and setter.
 */
package com.norlanix.DataModels;

public class LeftMenuSection {
    public String SectionID;
    public String SectionName;
    /**
     * The order is a string, so sorting on it directly compares text: "10" comes before "9". Parse
     * it first to sort by number.
     */
    public String SectionOrder;
    public String TotalSubSections;

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String SectionID) {
        this.SectionID = SectionID;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String SectionName) {
        this.SectionName = SectionName;
    }

    public String getSectionOrder() {
        return SectionOrder;
    }

    public void setSectionOrder(String SectionOrder) {
        this.SectionOrder = SectionOrder;
    }

    public String getTotalSubSections() {
        return TotalSubSections;
    }

    public void setTotalSubSections(String TotalSubSections) {
        this.TotalSubSections = TotalSubSections;
    }
}
