/*
 * Holds one item record: ids, a type flag, a file location and kind, an origin code and a
 * description. The fields are package-private and sit behind plain accessors with no checks.
 */
package com.norlanix.DataModels.Inbox;

public class DocItemThread {

    String ItemId ;
    String ParentId;
    /**
     * ItemType defaults to false and FileOrigin to 0, so an unset value looks the same as an
     * explicit false or 0. The getter for this boolean is isItemType.
     */
    boolean ItemType ;
    String FileUrl ;
    String FileType ;
    int FileOrigin ;
    String Description;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public boolean isItemType() {
        return ItemType;
    }

    public void setItemType(boolean itemType) {
        ItemType = itemType;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }


    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public int getFileOrigin() {
        return FileOrigin;
    }

    public void setFileOrigin(int fileOrigin) {
        FileOrigin = fileOrigin;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }


}
