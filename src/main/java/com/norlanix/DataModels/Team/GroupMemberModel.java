/*
 * Holds one group membership record. It stores identifiers for the group and the member, a
 * membership type, a creation date as text, and deletion and admin flags. It also stores display
 * fields such as a profile picture, initials, name parts and a designation. Fields are
 * package-private with plain getters and setters, and no method checks or converts any value.
 */
package com.norlanix.DataModels.Team;

public class GroupMemberModel {
     /**
      * The int fields ID, groupKey and memberType default to 0 when never set, so a 0 cannot be
      * told apart from an absent value.
      */
     int ID;
    String groupMemberDetailID;
    String groupID;
    int groupKey;
    String memberID;
    int memberType;
    String createDate;
    /**
     * isDeleted and isGroupAdmin are Boolean wrappers, so they stay null until set; unboxing their
     * getter results into a boolean without a null check throws NullPointerException.
     */
    Boolean isDeleted;
    String userProfilePicture;
    String userNameInitials;
    /**
     * getName and setName pass the same array reference in and out, so a change to the array on
     * either side shows up in this object.
     */
    String[] name;
    String designation;
    Boolean isGroupAdmin;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getGroupMemberDetailID() {
        return groupMemberDetailID;
    }

    public void setGroupMemberDetailID(String groupMemberDetailID) {
        this.groupMemberDetailID = groupMemberDetailID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(int groupKey) {
        this.groupKey = groupKey;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Boolean getDeleted() {
        return isDeleted;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public String getUserProfilePicture() {
        return userProfilePicture;
    }

    public void setUserProfilePicture(String userProfilePicture) {
        this.userProfilePicture = userProfilePicture;
    }

    public String getUserNameInitials() {
        return userNameInitials;
    }

    public void setUserNameInitials(String userNameInitials) {
        this.userNameInitials = userNameInitials;
    }

    public String[] getName() {
        return name;
    }

    public void setName(String[] name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public Boolean getGroupAdmin() {
        return isGroupAdmin;
    }

    public void setGroupAdmin(Boolean groupAdmin) {
        this.isGroupAdmin = groupAdmin;
    }
}
