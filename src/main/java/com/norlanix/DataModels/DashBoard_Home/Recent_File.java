/*
 * Extends the dashboard file response with a local pin state and with setters for the inherited
 * fields, so an object can be filled field by field. Setters assign directly with no checks.
 */
package com.norlanix.DataModels.DashBoard_Home;

import com.norlanix.DataModels.Files.TotalMemberSharedWith;
import com.norlanix.ServiceResponseModels.Dashboard.FileDashBoardResponce;

import java.util.ArrayList;

/**
 * A recent file as stored in RECENT_FILE, with its pin state.
 */
public class Recent_File extends FileDashBoardResponce {
    /**
     * A boxed Boolean that starts at false. setPinned accepts null, so getPinned can return null.
     */
    public Boolean pinned = false;
    /**
     * Stays 0 until setPinId is called.
     */
    public int pinId;

    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public int getPinId() {
        return pinId;
    }

    public void setPinId(int pinId) {
        this.pinId = pinId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * type is a boolean here, while typeId holds a number.
     */
    public void setType(boolean type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSharedWith(String sharedWith) {
        this.sharedWith = sharedWith;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Formatted dates are stored next to the raw ones. Nothing here derives one from the other, so
     * each must be set separately.
     */
    public void setFormatedCreatedDate(String formatedCreatedDate) {
        this.formatedCreatedDate = formatedCreatedDate;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setFormatedModifiedDate(String formatedModifiedDate) {
        this.formatedModifiedDate = formatedModifiedDate;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Keeps the list passed in, not a copy, so later changes to that list show here.
     */
    public void setSectionSharedWithGroups(ArrayList<TotalMemberSharedWith> sectionSharedWithGroups) {
        this.sectionSharedWithGroups = sectionSharedWithGroups;
    }

    /**
     * isFavourite and setFavourite read and write the inherited isFvrt field under a different
     * name.
     */
    public boolean isFavourite() {
        return isFvrt;
    }

    public void setFavourite(boolean favourite) {
        isFvrt = favourite;
    }
}
