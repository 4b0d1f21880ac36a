/*
 * Describes one favourite entry. itemType is an int code, and the project, task, parent, section
 * and item IDs are strings. Getters and setters store and return values unchanged, and nothing
 * checks which IDs are filled.
 */
package com.norlanix.DataModels;

public class Favourite_Item {
    /**
     * An int code with no range check; the setter stores any value.
     */
    public int itemType;
    public String itemName;
    /**
     * The create date is a plain string and is never parsed here.
     */
    public String createDate;
    public String projectId;
    public String taskId;
    public String parentId;
    public String itemID;
    public String sectionId;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
