/*
 * Plain holder for one section: id, name, color, description, a creation date and a preformatted
 * date string, folder and file counts, and favourite and shared flags, each with a getter and
 * setter.
 */
package com.norlanix.DataModels;

public class UserSections {
    public String SectionID;
    public String SectionName;
    public String SectionColor;
    public String SectionDescription;
    public String CreateDate;
    /**
     * FormattedDateTime is set on its own; nothing here derives it from CreateDate, so the two can
     * disagree if only one is updated.
     */
    public String FormattedDateTime;
    /**
     * The counts are ints that stay 0 until set and are never recomputed from any list here.
     */
    public int FoldersCount;
    public int FilesCount;
    /**
     * favourite and shared are Boolean objects that are null until set. Using isFavourite() or
     * isShared() directly in a condition unboxes that null and throws a NullPointerException.
     */
    public Boolean favourite;
    public Boolean shared;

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

    public String getSectionColor() {
        return SectionColor;
    }

    public void setSectionColor(String SectionColor) {
        this.SectionColor = SectionColor;
    }

    public String getSectionDescription() {
        return SectionDescription;
    }

    public void setSectionDescription(String SectionDescription) {
        this.SectionDescription = SectionDescription;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getFormattedDateTime() {
        return FormattedDateTime;
    }

    public void setFormattedDateTime(String FormattedDateTime) {
        this.FormattedDateTime = FormattedDateTime;
    }

    public int getFoldersCount() {
        return FoldersCount;
    }

    public void setFoldersCount(int FoldersCount) {
        this.FoldersCount = FoldersCount;
    }

    public int getFilesCount() {
        return FilesCount;
    }

    public void setFilesCount(int FilesCount) {
        this.FilesCount = FilesCount;
    }

    public Boolean isFavourite() {
        return favourite;
    }

    public void setIsFavourite(Boolean favourite) {
        this.favourite = favourite;
    }

    public Boolean isShared() {
        return shared;
    }

    public void setIsShared(Boolean shared) {
        this.shared = shared;
    }
}
