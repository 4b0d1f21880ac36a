/*
 * Represents one item record with identifiers, a parent id, name and description, creator and
 * modifier fields, file URL, HTML content, comment, size, and deleted, editable and locked flags.
 * Every field is public and mirrored by a getter and setter that simply store or return it.
 * Nothing keeps related fields consistent, for example IsDeleted and ModifiedDate. Dates and the
 * file size are strings, not parsed values.
 */
package com.norlanix.DataModels.DashBoard_Home;

public class TM_Search_Docs {
    /**
     * ID and ItemID are separate strings, and nothing here ties one to the other.
     */
    public String ID;
    public String ItemID;
    public String ItemName;
    public String ItemDescription;
    /**
     * Type is a boolean exposed as isType(); this class gives it no further meaning, and it
     * defaults to false.
     */
    public boolean Type;
    public String ParentID;
    public String CreatedBy;
    public String CreateDate;
    public String ModifiedBy;
    public String ModifiedDate;
    public boolean IsDeleted;
    public String BusinessId;
    public String SectionId;
    public String FileUrl;
    public String HTMLString;
    public String Comment;
    /**
     * The size is kept as text, so numeric comparisons need parsing by the caller.
     */
    public String FileSize;
    public boolean IsEditable;
    public boolean Locked;

    public String getID() {
        return ID;
    }

    /**
     * The parameter shadows the field, so this.ID is needed; a bare ID = ID would leave the field
     * unchanged.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    public boolean isType() {
        return Type;
    }

    public void setType(boolean type) {
        Type = type;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getHTMLString() {
        return HTMLString;
    }

    /**
     * Uses the same shadowing as setID, hence the this prefix.
     */
    public void setHTMLString(String HTMLString) {
        this.HTMLString = HTMLString;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public boolean isEditable() {
        return IsEditable;
    }

    public void setEditable(boolean editable) {
        IsEditable = editable;
    }

    public boolean isLocked() {
        return Locked;
    }

    public void setLocked(boolean locked) {
        Locked = locked;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    /**
     * The boolean accessors use the is prefix (isDeleted, isEditable, isLocked), while the fields
     * keep their own names.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public String getSectionId() {
        return SectionId;
    }

    public void setSectionId(String sectionId) {
        SectionId = sectionId;
    }
}
