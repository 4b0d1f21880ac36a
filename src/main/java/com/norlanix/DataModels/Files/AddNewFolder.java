/*
 * Carries one item record as a mutable holder. Every field is public and also has a getter/setter
 * pair, so code can read or write the same state either way, and neither path checks values. It
 * mirrors the item fields of AreaDetail with two differences: the four flags are boxed Boolean,
 * and ModifiedDateString holds a Date rather than text. Moving data between the two classes
 * therefore needs a date conversion and a null check on each flag.
 */
package com.norlanix.DataModels.Files;

import java.util.Date;

public class AddNewFolder {
    public String BusinessID, ParentID, ItemID, ItemName, ItemDescription, HTMLstring, FileExtension, FileUrl, EnviourmentUrl, CreatedBy, FileSize, ExternalUploadLink, FolderLink;
    /**
     * Primitive int, so an unset order number reads as 0, the same as an explicit 0.
     */
    public int ItemOrderNumber;
    /**
     * Boxed flags start as null, not false. Unboxing a getter result into boolean, as in if
     * (folder.getLocked()), throws NullPointerException until the matching setter has run.
     */
    public Boolean Type, IsImage, IsEditable, Locked;
    /**
     * Despite its name this holds a Date object, not text. It starts null, and the getter returns
     * the stored reference itself, so changing that Date also changes this object's value.
     */
    public Date ModifiedDateString;

    public String getItemID() {
        return ItemID;
    }
    public void setItemID(String itemID) {
        this.ItemID = itemID;
    }
    public String getItemName() {
        return ItemName;
    }
    public void setItemName(String itemName) {
        this.ItemName = itemName;
    }
    public String getItemDescription() {
        return ItemDescription;
    }
    public void setItemDescription(String itemDescription) {
        this.ItemDescription = itemDescription;
    }
    public Boolean getType() {
        return Type;
    }
    public void setType(Boolean type) {
        this.Type = type;
    }
    public String getParentID() {
        return ParentID;
    }
    public void setParentID(String parentID) {
        this.ParentID = parentID;
    }
    public String getFileUrl() {
        return FileUrl;
    }
    public void setFileUrl(String fileUrl) {
        this.FileUrl = fileUrl;
    }
    public String getHTMLstring() {
        return HTMLstring;
    }
    public void setHTMLstring(String HTMLstring) {
        this.HTMLstring = HTMLstring;
    }
    public String getFileExtension() {
        return FileExtension;
    }
    public void setFileExtension(String fileExtension) {
        this.FileExtension = fileExtension;
    }
    public Date getModifiedDateString() {
        return ModifiedDateString;
    }
    public void setModifiedDateString(Date modifiedDateString) {
        this.ModifiedDateString = modifiedDateString;
    }
    /**
     * The accessor pair names the property image, not IsImage, so anything that maps by accessor
     * name sees a different name from the public field. The same holds for getEditable and
     * setEditable.
     */
    public Boolean getImage() {
        return IsImage;
    }
    public void setImage(Boolean image) {
        this.IsImage = image;
    }
    public Boolean getEditable() {
        return IsEditable;
    }
    public void setEditable(Boolean editable) {
        this.IsEditable = editable;
    }
    public String getEnviourmentUrl() {
        return EnviourmentUrl;
    }
    public void setEnviourmentUrl(String enviourmentUrl) {
        this.EnviourmentUrl = enviourmentUrl;
    }
    public String getCreatedBy() {
        return CreatedBy;
    }
    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }
    public Boolean getLocked() {
        return Locked;
    }
    public void setLocked(Boolean locked) {
        Locked = locked;
    }
    public String getFileSize() {
        return FileSize;
    }
    public void setFileSize(String fileSize) {
        this.FileSize = fileSize;
    }
    public String getExternalUploadLink() {
        return ExternalUploadLink;
    }
    public void setExternalUploadLink(String externalUploadLink) {
        this.ExternalUploadLink = externalUploadLink;
    }
    public String getFolderLink() {
        return FolderLink;
    }
    public void setFolderLink(String folderLink) {
        this.FolderLink = folderLink;
    }
    public String getBusinessID() {
        return BusinessID;
    }
    public void setBusinessID(String businessID) {this.BusinessID = businessID;}
    public int getItemOrderNumber() {
        return ItemOrderNumber;
    }
    public void setItemOrderNumber(int itemOrderNumber) {this.ItemOrderNumber = itemOrderNumber;}
}
