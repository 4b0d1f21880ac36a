/*
 * Holds a section's ID and name in public fields, with getters and setters that store and return
 * them unchanged and do no checks.
 */
package com.norlanix.DataModels;

public class BreadCrum {
    public String SectionID;
    public String SectionName;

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
}
