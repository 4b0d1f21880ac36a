/*
 * Holds one item of a document search result, mapped by Gson from JSON keys that match the field
 * names exactly, PascalCase included. The getters and setters only read and write fields, with no
 * checks or conversion.
 */
package com.norlanix.ServiceResponseModels.Search_Responce_Home;

import com.google.gson.annotations.SerializedName;

public class TM_Docs_Responce {
    /**
     * Every field is public and names its JSON key, so Gson sets the fields directly and the
     * accessors serve only Java callers.
     */
    @SerializedName("BusinessId")
    public String BusinessId;
    @SerializedName("Comment")
    public String Comment;
    /**
     * Dates stay raw strings with no parsing or time zone handling, so callers must parse the
     * server's format themselves.
     */
    @SerializedName("CreateDate")
    public String CreateDate;
    @SerializedName("CreatedBy")
    public String CreatedBy;
    /**
     * FileSize is a string, not a number, so sorting or summing by size needs a conversion first.
     */
    @SerializedName("FileSize")
    public String FileSize;
    @SerializedName("FileUrl")
    public String FileUrl;
    @SerializedName("HTMLString")
    public String HTMLString;
    /**
     * ID, ItemID, ParentID and SectionId are kept as text and are never checked for null or format
     * here.
     */
    @SerializedName("ID")
    public String ID;
    /**
     * A boolean missing from the JSON defaults to false, so an absent IsDeleted, IsEditable,
     * Locked or Type reads the same as an explicit false.
     */
    @SerializedName("IsDeleted")
    public boolean IsDeleted;
    @SerializedName("IsEditable")
    public boolean IsEditable;
    @SerializedName("ItemDescription")
    public String ItemDescription;
    @SerializedName("ItemID")
    public String ItemID;
    @SerializedName("ItemName")
    public String ItemName;
    @SerializedName("Locked")
    public boolean Locked;
    @SerializedName("ModifiedBy")
    public String ModifiedBy;
    @SerializedName("ModifiedDate")
    public String ModifiedDate;
    @SerializedName("ParentID")
    public String ParentID;
    @SerializedName("SectionId")
    public String SectionId;
    /**
     * Type is a plain boolean flag rather than an enum or string, and its getter is isType.
     */
    @SerializedName("Type")
    public boolean Type;

    public String getID() {
        return ID;
    }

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

    /**
     * The accessor drops the field's Is prefix: isEditable reads IsEditable, and isDeleted below
     * reads IsDeleted.
     */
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
