/*
 * A group record with public fields and getter/setter pairs that store and return values
 * unchanged. Several values that look numeric or boolean are kept as strings.
 */
package com.norlanix.DataModels;

public class Groups {
    public String GroupId;
    public String GroupName;
    public String GroupDescription;
    public String BackgroundImage;
    public String AssociateId;
    public String CreatedBy;
    /**
     * The created date is a plain string and is never parsed here.
     */
    public String CreatedDate;
    /**
     * IsDeleted and TotalMembers are strings, not a boolean and a number, so callers must parse
     * them.
     */
    public String IsDeleted;
    public String TotalMembers;
    /**
     * isSelected is an int, not a boolean. It starts at 0, and nothing here limits it to 0 or 1.
     */
    public int isSelected;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupDescription() {
        return GroupDescription;
    }

    public void setGroupDescription(String GroupDescription) {
        this.GroupDescription = GroupDescription;
    }

    public String getBackgroundImage() {
        return BackgroundImage;
    }

    public void setBackgroundImage(String BackgroundImage) {
        this.BackgroundImage = BackgroundImage;
    }

    public String getAssociateId() {
        return AssociateId;
    }

    public void setAssociateId(String AssociateId) {
        this.AssociateId = AssociateId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getTotalMembers() {
        return TotalMembers;
    }

    public void setTotalMembers(String TotalMembers) {
        this.TotalMembers = TotalMembers;
    }

    public int getIsSelected() {
        return isSelected;
    }

    /**
     * Stores any int unchanged.
     */
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
