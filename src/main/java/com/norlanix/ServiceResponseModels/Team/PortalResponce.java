/*
 * Holds one group record as Gson reads it from JSON, each field bound to a key by its
 * SerializedName annotation, with a getter and setter pair over each field. The fields have
 * package access, so code outside this package reaches them only through the accessors, while Gson
 * sets them by reflection without the setters. A key missing from the JSON leaves the Java default
 * in place: null for strings, arrays and lists, zero for ints and false for booleans.
 */
package com.norlanix.ServiceResponseModels.Team;

import com.google.gson.annotations.SerializedName;
import com.norlanix.DataModels.Team.GroupMemberModel;

import java.util.ArrayList;

public class PortalResponce {
	
	/**
	 * Read as a string here, while ID below is read as an int; the two are separate fields bound
	 * to separate keys.
	 */
	@SerializedName("groupId")
	String groupId;
	/**
	 * The groupName key maps to an array of strings, while groupNameComplete holds a single
	 * string; nothing in this class joins or splits one into the other.
	 */
	@SerializedName("groupName")
	String[] groupName;
	@SerializedName("groupNameComplete")
	String groupNameComplete;
	@SerializedName("groupMemberDetails")
	ArrayList<GroupMemberModel> groupMemberDetails;
	@SerializedName("createdBy")
	String createdBy;
	@SerializedName("createDate")
	String createDate;
	@SerializedName("isDeleted")
	boolean isDeleted;
	@SerializedName("hasExternalMember")
	boolean hasExternalMember;
	@SerializedName("groupBackgroundImage")
	String groupBackgroundImage;
	@SerializedName("groupType")
	int groupType;
	@SerializedName("associateId")
	int associateId;
	@SerializedName("blink")
	boolean blink;
	@SerializedName("alreadyGetHistory")
	boolean alreadyGetHistory;
	@SerializedName("messageLimitReached")
	boolean messageLimitReached;
	/**
	 * Bound to the upper-case JSON key ID, which is distinct from groupId; its accessors are named
	 * getID and setID.
	 */
	@SerializedName("ID")
	int ID;
	@SerializedName("groupDescription")
	String groupDescription;
	@SerializedName("groupMember")
	int groupMember;
	/**
	 * Uses the same element type, GroupMemberModel, as groupMemberDetails.
	 */
	@SerializedName("groupMessageList")
	ArrayList<GroupMemberModel> groupMessageList;
	@SerializedName("logedInUser")
	String logedInUser;
	
	
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	/**
	 * Returns the stored list itself, so changes made through it show in this object.
	 */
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
	public void setID(int iD) {
		ID = iD;
	}
	public String getGroupDescription() {
		return groupDescription;
	}
	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}
	/**
	 * Returns the array itself rather than a copy, so writing to its slots changes this object's
	 * data.
	 */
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
	public boolean isDeleted() {
		return isDeleted;
	}
	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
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
	public ArrayList<GroupMemberModel> getGroupMemberDetails() {
		return groupMemberDetails;
	}
	public void setGroupMemberDetails(ArrayList<GroupMemberModel> groupMemberDetails) {
		this.groupMemberDetails = groupMemberDetails;
	}
	
	
	
	
	

}
