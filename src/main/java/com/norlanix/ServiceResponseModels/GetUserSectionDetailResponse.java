/*
 * Maps one wiki section item, with any nested children, from a JSON reply that Gson parses. Gson
 * fills the public fields by key name, and the getters and setters read and write those same
 * fields, so both routes see the same data. An item carries a parentId string and a childList
 * array. Nothing here checks that the two agree.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class GetUserSectionDetailResponse extends BaseResponse {

    @SerializedName("itemID")
    public String itemId;

    @SerializedName("itemName")
    public String itemName;

    @SerializedName("itemDescription")
    public String itemDescription;

    @SerializedName("type")
    public String type;

    @SerializedName("parentID")
    public String parentId;

    @SerializedName("fileURL")
    public String fileURL;

    @SerializedName("htmlString")
    public String htmlString;

    /**
     * The JSON key is fileExtension, but the field and its accessors are spelled fileExtention.
     * The field can be renamed only if the annotation keeps the key.
     */
    @SerializedName("fileExtension")
    public String fileExtention;

    /**
     * Holds the server's formattedModifiedDate text exactly as sent. No date parsing happens here,
     * so sorting or comparing on it works on text, not on dates.
     */
    @SerializedName("formattedModifiedDate")
    public String modifiedDate;

    /**
     * Both this flag and isEditable arrive as strings rather than booleans, so callers compare
     * text. A missing key leaves the field null.
     */
    @SerializedName("isImage")
    public String isImage;

    @SerializedName("isEditable")
    public String isEditable;

    @SerializedName("createDate")
    public String CreateDate;

    @SerializedName("createdBy")
    public String CreatedBy;

    @SerializedName("modifiedBy")
    public String ModifiedBy;

    /**
     * Each child is this same type, so Gson recurses through nested wikiSectionDetailList arrays
     * to any depth. A leaf may omit the key, which leaves null, or send an empty array, which
     * gives length zero. Callers must handle both.
     */
    @SerializedName("wikiSectionDetailList")
    public GetUserSectionDetailResponse[] childList;

    /**
     * Returns the array itself, not a copy, so changes to its elements show up in this object.
     */
    public GetUserSectionDetailResponse[] getChildList() {
        return childList;
    }

    public void setChildList(GetUserSectionDetailResponse[] childList) {
        this.childList = childList;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
