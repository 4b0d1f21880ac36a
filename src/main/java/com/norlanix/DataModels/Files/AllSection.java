/*
 * Holds one section's summary: identifiers and text, folder and file counts, a favourite flag, a
 * pin state and the list of members it is shared with. Fields are public and mirrored by plain
 * accessors with no validation, so nothing here keeps the counts consistent with other data.
 */
package com.norlanix.DataModels.Files;

import java.util.ArrayList;

public class AllSection {
    public String SectionID, SectionName, SectionDescription, SectionColor, CreatedBy, ModifiedDate;
    public int TotalFolders, TotalFiles;
    /**
     * Primitive boolean, so it defaults to false and is exposed through isFavourite. The boxed
     * pinned field uses getPinned instead.
     */
    public boolean Favourite;
    /**
     * Boxed but initialised to false, so getPinned returns false rather than null unless
     * setPinned(null) is called. pinId likewise reads 0 when it has never been set.
     */
    public Boolean pinned=false;
    /**
     * The field shares its simple name with its element class. It stays null until
     * setTotalMemberSharedWith runs, and the setter keeps the caller's list itself, so later
     * changes to that list show through the getter.
     */
    public ArrayList<TotalMemberSharedWith> TotalMemberSharedWith;
    public long pinId=0;

    public long getPinId() {
        return pinId;
    }

    public void setPinId(long pinId) {
        this.pinId = pinId;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        this.SectionID = sectionID;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        this.SectionName = sectionName;
    }

    public String getSectionDescription() {
        return SectionDescription;
    }

    public void setSectionDescription(String sectionDescription) {
        this.SectionDescription = sectionDescription;
    }

    public String getSectionColor() {
        return SectionColor;
    }

    public void setSectionColor(String sectionColor) {
        this.SectionColor = sectionColor;
    }

    public boolean isFavourite() {
        return Favourite;
    }

    public void setFavourite(boolean favourite) {
        this.Favourite = favourite;
    }

    public int getTotalFolders() {
        return TotalFolders;
    }

    public void setTotalFolders(int totalFolders) {
        this.TotalFolders = totalFolders;
    }

    public int getTotalFiles() {
        return TotalFiles;
    }

    public void setTotalFiles(int totalFiles) {
        this.TotalFiles = totalFiles;
    }

    public ArrayList<com.norlanix.DataModels.Files.TotalMemberSharedWith> getTotalMemberSharedWith() {
        return TotalMemberSharedWith;
    }

    public void setTotalMemberSharedWith(ArrayList<com.norlanix.DataModels.Files.TotalMemberSharedWith> totalMemberSharedWith) {
        this.TotalMemberSharedWith = totalMemberSharedWith;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.ModifiedDate = modifiedDate;
    }

}
