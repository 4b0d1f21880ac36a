/*
 * Describes one item in a user section: ids including a parentId, name, description, file URL and
 * extension, an HTML string, type, flags and audit fields. Every field is public, and each getter
 * or setter only reads or assigns it, so nothing here validates the fields or links them to each
 * other.
 */
package com.norlanix.DataModels;

public class UserSectionDetail {

    public String itemId;
    public String itemName;
    public String itemDescription;
    /**
     * parentId is a plain String; nothing here checks that it names an existing item or differs
     * from itemId.
     */
    public String parentId;
    public String fileURL;
    /**
     * htmlString is stored exactly as given; no escaping or parsing happens in this class.
     */
    public String htmlString;
    public String fileExtention;
    /**
     * modifiedDate starts lower-case while CreateDate, CreatedBy and ModifiedBy start with a
     * capital; each has its own getter and setter, and no value is copied between them.
     */
    public String modifiedDate;
    public String type;
    /**
     * isImage and isEditable are Strings, not booleans, so getIsImage and getIsEditable return
     * text that callers must compare themselves, and null when unset.
     */
    public String isImage;
    public String isEditable;
    public String CreateDate;
    public String CreatedBy;
    public String ModifiedBy;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getHtmlString() {
        return htmlString;
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }

    public String getFileExtention() {
        return fileExtention;
    }

    public void setFileExtention(String fileExtention) {
        this.fileExtention = fileExtention;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsImage() {
        return isImage;
    }

    public void setIsImage(String isImage) {
        this.isImage = isImage;
    }

    public String getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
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

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

}
