/*
 * Gson model for one entry of an area's detail list, carried inside GetAreaDetailResponce. Gson
 * fills each public field straight from the JSON key in its @SerializedName annotation. The
 * getters and setters only read and write those same fields and play no part in parsing. Fields
 * sit among the accessors in no set order, so the annotation string, not the accessor or field
 * name, is what must match the reply's key.
 */
package com.norlanix.ServiceResponseModels.Files;

import com.google.gson.annotations.SerializedName;

public class AreaDetailResponce {


    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    public Boolean getLockedBy() {
        return LockedBy;
    }

    public void setLockedBy(Boolean lockedBy) {
        LockedBy = lockedBy;
    }

    /**
     * Returns the int read from the "DocumnetOrigin" key. As a primitive it reads 0 both when the
     * key is missing and when 0 is sent.
     */
    public int getDocumnetOrigin() {
        return DocumnetOrigin;
    }

    public void setDocumnetOrigin(int documnetOrigin) {
        DocumnetOrigin = documnetOrigin;
    }

    /**
     * Key spellings must stay exactly as written, because Gson matches them character for
     * character against the reply.
     */
    @SerializedName("DocumnetOrigin")
    public int DocumnetOrigin;

    @SerializedName("ItemID")
    public String ItemID;


    @SerializedName("ItemName")
    public String ItemName;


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

    /**
     * Type is a Boolean, so it holds true, false, or null when the key is absent.
     */
    public Boolean getType() {
        return Type;
    }

    public void setType(Boolean type) {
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

    /**
     * Returns the raw string from the "HTMLstring" key. Nothing in this class escapes or parses
     * it.
     */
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
        FileExtension = fileExtension;
    }

    /**
     * The modified date is kept as text, and no date parsing happens in this class.
     */
    public String getModifiedDateString() {
        return ModifiedDateString;
    }

    public void setModifiedDateString(String modifiedDateString) {
        ModifiedDateString = modifiedDateString;
    }

    /**
     * Accessor names drop the "Is" prefix (getImage, getEditable) while the fields and JSON keys
     * keep it. Renaming an accessor has no effect on parsing.
     */
    public Boolean getImage() {
        return IsImage;
    }

    public void setImage(Boolean image) {
        IsImage = image;
    }

    public Boolean getEditable() {
        return IsEditable;
    }

    public void setEditable(Boolean editable) {
        IsEditable = editable;
    }

    public String getEnviourmentUrl() {
        return EnviourmentUrl;
    }

    public void setEnviourmentUrl(String enviourmentUrl) {
        EnviourmentUrl = enviourmentUrl;
    }

    @SerializedName("ItemDescription")
    public String ItemDescription;


    @SerializedName("Type")
    public Boolean Type;

    @SerializedName("ParentID")
    public String ParentID;

    @SerializedName("FileUrl")
    public String FileUrl;

    @SerializedName("HTMLstring")
    public String HTMLstring;

    @SerializedName("FileExtension")
    public String FileExtension;

    @SerializedName("ModifiedDateString")
    public String ModifiedDateString;

    @SerializedName("IsImage")
    public Boolean IsImage;

    @SerializedName("IsEditable")
    public Boolean IsEditable;

    @SerializedName("EnviourmentUrl")
    public String EnviourmentUrl;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    @SerializedName("LockedBy")
    public Boolean LockedBy;

    @SerializedName("CreatedBy")
    public String CreatedBy;
    @SerializedName("CreatedByName")
    public String CreatedByName;

    /**
     * Locked and LockedBy come from separate keys and are both Boolean, so each may be null on its
     * own.
     */
    public Boolean getLocked() {
        return Locked;
    }

    public void setLocked(Boolean locked) {
        Locked = locked;
    }

    @SerializedName("Locked")
    public Boolean Locked;

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    /**
     * FileSize arrives as text, not a number, so any arithmetic on it needs the caller to parse it
     * first.
     */
    @SerializedName("FileSize")
    public String FileSize;

    public String getExternalUploadLink() {
        return ExternalUploadLink;
    }

    public void setExternalUploadLink(String externalUploadLink) {
        ExternalUploadLink = externalUploadLink;
    }

    @SerializedName("ExternalUploadLink")
    public String ExternalUploadLink;

    public String getFolderLink() {
        return FolderLink;
    }

    public void setFolderLink(String folderLink) {
        FolderLink = folderLink;
    }

    @SerializedName("FolderLink")
    public String FolderLink;

    public String getBusinessID() {
        return BusinessID;
    }

    public void setBusinessID(String businessID) {
        BusinessID = businessID;
    }

    @SerializedName("BusinessID")
    public String BusinessID;

    public int getItemOrderNumber() {
        return ItemOrderNumber;
    }

    public void setItemOrderNumber(int itemOrderNumber) {
        ItemOrderNumber = itemOrderNumber;
    }

    /**
     * This is a primitive int, so items sent without "ItemOrderNumber" all read 0 and tie at that
     * value.
     */
    @SerializedName("ItemOrderNumber")
    public int ItemOrderNumber;
}
