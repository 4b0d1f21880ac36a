/*
 * Models a group record that Gson fills by reflection from matching JSON keys. It holds the
 * group's identity, naming, creator and date text, flags, counters and two lists of
 * GroupMemberModel entries. Getters and setters only read or write the matching field, with no
 * checks or copying, so the lists and arrays they return are the same objects held here.
 */
package com.norlanix.DataModels.Team;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PortalResponce {
    int ID;
    /**
     * The SerializedName value equals the field name, so the JSON key is groupMemberDetails and
     * stays fixed even if the field is later renamed.
     */
    @SerializedName("groupMemberDetails")
    ArrayList<GroupMemberModel> groupMemberDetails;
    /**
     * Primitive boolean and int fields fall back to false and 0 when their key is absent from the
     * JSON, so a missing flag reads the same as an explicit false.
     */
    boolean blink;
    boolean hasExternalMember;
    String groupBackgroundImage;
    int groupMember;
    /**
     * groupName holds the name as a String array, while groupNameComplete holds a single String;
     * nothing in this class keeps the two consistent.
     */
    String[] groupName;
    String groupNameComplete;
    String groupDescription;
    String createdBy;
    String createDate;
    boolean isDeleted;
    String groupId;
    /**
     * logedInUser, like every String field here, is null when its key is absent from the JSON.
     */
    String logedInUser;
    ArrayList<GroupMemberModel> groupMessageList;
    int associateId;
    int groupType;
    boolean alreadyGetHistory;
    boolean messageLimitReached;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public ArrayList<GroupMemberModel> getGroupMessageList() {
        return groupMessageList;
    }

    public void setGroupMessageList(ArrayList<GroupMemberModel> groupMessageList) {
        this.groupMessageList = groupMessageList;
    }

    public String getLogedInUser() {
        return logedInUser;
    }

    public void setLogedInUser(String logedInUser) {
        this.logedInUser = logedInUser;
    }

    public int getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(int groupMember) {
        this.groupMember = groupMember;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public String[] getGroupName() {
        return groupName;
    }

    public void setGroupName(String[] groupName) {
        this.groupName = groupName;
    }

    public String getGroupNameComplete() {
        return groupNameComplete;
    }

    public void setGroupNameComplete(String groupNameComplete) {
        this.groupNameComplete = groupNameComplete;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * isDeleted and setDeleted follow JavaBean naming for a boolean property called deleted, while
     * Gson with default naming uses the field name isDeleted as the JSON key.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isHasExternalMember() {
        return hasExternalMember;
    }

    public void setHasExternalMember(boolean hasExternalMember) {
        this.hasExternalMember = hasExternalMember;
    }

    public String getGroupBackgroundImage() {
        return groupBackgroundImage;
    }

    public void setGroupBackgroundImage(String groupBackgroundImage) {
        this.groupBackgroundImage = groupBackgroundImage;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getAssociateId() {
        return associateId;
    }

    public void setAssociateId(int associateId) {
        this.associateId = associateId;
    }

    public boolean isBlink() {
        return blink;
    }

    public void setBlink(boolean blink) {
        this.blink = blink;
    }

    public boolean isAlreadyGetHistory() {
        return alreadyGetHistory;
    }

    public void setAlreadyGetHistory(boolean alreadyGetHistory) {
        this.alreadyGetHistory = alreadyGetHistory;
    }

    public boolean isMessageLimitReached() {
        return messageLimitReached;
    }

    public void setMessageLimitReached(boolean messageLimitReached) {
        this.messageLimitReached = messageLimitReached;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's list.
     */
    public ArrayList<GroupMemberModel> getGroupMemberDetails() {
        return groupMemberDetails;
    }

    public void setGroupMemberDetails(ArrayList<GroupMemberModel> groupMemberDetails) {
        this.groupMemberDetails = groupMemberDetails;
    }
}
