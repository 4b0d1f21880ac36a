/*
 * Holds the JSON body for an item request: its identity (ItemID, ParentID, ItemOrderNumber), file
 * details (url, size, extension, HTML text, modified date) and Boolean flags. Gson reads and
 * writes each public field under the key given in its @SerializedName, and the fields declared in
 * BaseRequest go along with it. Every getter and setter is a plain pass-through to the matching
 * public field, so setting a field directly has the same effect as calling its setter.
 */
package com.norlanix.serviceRequestModels.Files;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class AddNewFolderRequest extends BaseRequest {

    @SerializedName("FileUrl")
    public String FileUrl;

    @SerializedName("FileSize")
    public String FileSize;
    @SerializedName("CreatedBy")
    public String CreatedBy;
    @SerializedName("ItemID")
    public String ItemID;
    @SerializedName("ItemName")
    public String ItemName;
    @SerializedName("ItemDescription")
    public String ItemDescription;
    /**
     * ItemOrderNumber is a primitive int, so it is never null; if it is never set, it is sent as 0
     * rather than left out.
     */
    @SerializedName("ItemOrderNumber")
    public int ItemOrderNumber;
    /**
     * Type and the other Boolean flags are wrappers, so they stay null until set. With Gson's
     * default settings a null field is left out of the JSON. Unboxing a null result of getType
     * into a boolean throws NullPointerException.
     */
    @SerializedName("Type")
    public Boolean Type;
    @SerializedName("ParentID")
    public String ParentID;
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
    /**
     * The JSON key is the exact string "EnviourmentUrl". Renaming the Java field leaves the key as
     * it is, but changing the annotation value changes the key that is sent.
     */
    @SerializedName("EnviourmentUrl")
    public String EnviourmentUrl;
    @SerializedName("Locked")
    public Boolean Locked;
    @SerializedName("ExternalUploadLink")
    public String ExternalUploadLink;
    @SerializedName("FolderLink")
    public String FolderLink;
    /**
     * This key is "BusinessID" with a capital ID, unlike the "BusinessId" key in
     * AddNewSectionRequest. Keys are matched exactly, so the two are not interchangeable.
     */
    @SerializedName("BusinessID")
    public String BusinessID;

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

    public String getModifiedDateString() {
        return ModifiedDateString;
    }

    public void setModifiedDateString(String modifiedDateString) {
        ModifiedDateString = modifiedDateString;
    }

    /**
     * getImage and setImage read and write IsImage. In the same way getEditable and setEditable
     * map to IsEditable, with "Is" dropped from the accessor names.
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
        FileSize = fileSize;
    }

    public String getExternalUploadLink() {
        return ExternalUploadLink;
    }

    public void setExternalUploadLink(String externalUploadLink) {
        ExternalUploadLink = externalUploadLink;
    }

    public String getFolderLink() {
        return FolderLink;
    }

    public void setFolderLink(String folderLink) {
        FolderLink = folderLink;
    }

    public String getBusinessID() {
        return BusinessID;
    }

    public void setBusinessID(String businessID) {
        BusinessID = businessID;
    }

    public int getItemOrderNumber() {
        return ItemOrderNumber;
    }

    public void setItemOrderNumber(int itemOrderNumber) {
        ItemOrderNumber = itemOrderNumber;
    }


}
