/*
 * Gson request body describing one wiki item to create: its id, parent id, type flag, name,
 * description, modification date, HTML content, file URL and business id. Every field is public
 * and also has a getter and setter, so callers can use either. The JSON keys come from the
 * annotations, not from the field names.
 */
package com.norlanix.serviceRequestModels.Wiki;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class CreateWikiDocumentRequest extends BaseRequest {

    /**
     * The field temId maps to the JSON key "itemID". Its accessors getTemId and setTemId follow
     * the field name, not the key.
     */
    @SerializedName("itemID")
    public String temId;
    @SerializedName("parentID")
    public String parentId;
    /**
     * "type" is sent as a JSON true or false, not as a string. Because it is a primitive, it is
     * false whenever it is never set, so it is always present in the output.
     */
    @SerializedName("type")
    public boolean fileType;

    @SerializedName("itemName")
    public String itemName;

    /**
     * modifiedDate is an opaque string; this class applies no date format to it.
     */
    @SerializedName("modifiedDate")
    public String modifiedDate;

    @SerializedName("htmlString")
    public String htmlString;

    @SerializedName("fileUrl")
    public String fileUrl;

    @SerializedName("itemDescription")
    public String itemDescription;

    /**
     * The field bussinesId is written as "businessId", matching the key used by the other
     * business-scoped requests.
     */
    @SerializedName("businessId")
    public String bussinesId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTemId() {
        return temId;
    }

    public void setTemId(String temId) {
        this.temId = temId;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getHtmlString() {
        return htmlString;
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isFileType() {
        return fileType;
    }

    public void setFileType(boolean fileType) {
        this.fileType = fileType;
    }

    public String getBussinesId() {
        return bussinesId;
    }

    public void setBussinesId(String bussinesId) {
        this.bussinesId = bussinesId;
    }
}
