/*
 * Describes one item with the same text fields as AddNewFolder, but here ModifiedDateString stays
 * a string and the flags are primitive booleans that default to false. Its natural ordering parses
 * ModifiedDateString through CommonFunctions.convertStringToDate and puts later dates first. The
 * static sorting comparator instead compares the raw strings in ascending order, so the two
 * orderings can disagree. A separate dateTime field plays no part in either ordering.
 */
package com.norlanix.DataModels.Files;

import com.norlanix.Commons.CommonFunctions;

import java.util.Comparator;
import java.util.Date;

public class AreaDetail implements Comparable<AreaDetail> {
    public String BusinessID, ParentID, ItemID, ItemName, ItemDescription, HTMLstring, FileExtension, FileUrl, EnviourmentUrl, ModifiedDateString, CreatedBy, FileSize, ExternalUploadLink, FolderLink;
    public int ItemOrderNumber;
    /**
     * Primitive booleans: an unset flag reads as false, so getLocked cannot tell a flag that was
     * never set from an explicit false.
     */
    public boolean Type, IsImage, IsEditable, Locked;

    /**
     * Private, unlike every other field, so only getDateTime and setDateTime reach it; neither
     * comparison reads it.
     */
    private Date dateTime;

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
    public boolean getType() {
        return Type;
    }
    public void setType(boolean type) {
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
    public String getModifiedDateString() {
        return ModifiedDateString;
    }
    public void setModifiedDateString(String modifiedDateString) {
        this.ModifiedDateString = modifiedDateString;
    }
    public boolean getImage() {
        return IsImage;
    }
    public void setImage(boolean image) {
        this.IsImage = image;
    }
    public boolean getEditable() {
        return IsEditable;
    }
    public void setEditable(boolean editable) {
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
    public boolean getLocked() {
        return Locked;
    }
    public void setLocked(boolean locked) {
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
    public void setBusinessID(String businessID) {this.BusinessID = businessID; }
    public int getItemOrderNumber() {
        return ItemOrderNumber;
    }
    public void setItemOrderNumber(int itemOrderNumber) {this.ItemOrderNumber = itemOrderNumber;}

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Compares the other item's parsed date against this one's, which reverses the usual order. If
     * this item's date is earlier than o's, o's date compares greater and the result is positive,
     * so this item sorts after o and Collections.sort yields newest first. Both strings are parsed
     * again on every comparison.
     */
    @Override
    public int compareTo(AreaDetail o) {
        return CommonFunctions.convertStringToDate(o.getModifiedDateString()).compareTo(CommonFunctions.convertStringToDate(this.ModifiedDateString));
    }

    /**
     * Orders by plain String.compareTo on ModifiedDateString, which matches oldest-to-newest only
     * when the text format sorts lexically like time. For example, text starting with 10 sorts
     * before text starting with 9. A null ModifiedDateString on either item throws
     * NullPointerException.
     */
    public static Comparator<AreaDetail> sorting = new Comparator<AreaDetail>() {
        @Override
        public int compare(AreaDetail o1, AreaDetail o2) {
            return o1.getModifiedDateString().compareTo(o2.getModifiedDateString());
        }
    };
}
