/*
 * Gson model for one pinned item. It holds a numeric id, order number and unread count, two target
 * ids, title, type, pinned and due dates, business id, URL, notification text, profile picture
 * URL, and task status with its color. Every value comes straight from the key in its annotation,
 * and the accessors add no checks or conversion. Dates, type and status all stay strings, so
 * comparing or formatting them is left to callers.
 */
package com.norlanix.ServiceResponseModels.Pin_item;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

public class Get_Pin_Responce extends BaseResponse {
    public int getPinID() {
        return PinID;
    }

    public void setPinID(int pinID) {
        PinID = pinID;
    }

    /**
     * The explicit 0 equals Java's int default. Gson builds this class through its implicit
     * no-argument constructor, so PinID stays 0 when the "PinID" key is absent.
     */
    @SerializedName("PinID")
    public int PinID = 0;

    /**
     * TargetID1 and TargetID2 are read from two independent string keys, and this class neither
     * relates nor checks them.
     */
    public String getTargetID1() {
        return TargetID1;
    }

    public void setTargetID1(String targetID1) {
        TargetID1 = targetID1;
    }

    public String getTargetID2() {
        return TargetID2;
    }

    public void setTargetID2(String targetID2) {
        TargetID2 = targetID2;
    }

    public String getPinItemTitle() {
        return PinItemTitle;
    }

    public void setPinItemTitle(String pinItemTitle) {
        PinItemTitle = pinItemTitle;
    }

    public String getPinItemType() {
        return PinItemType;
    }

    public void setPinItemType(String pinItemType) {
        PinItemType = pinItemType;
    }

    public String getPinnedDate() {
        return PinnedDate;
    }

    public void setPinnedDate(String pinnedDate) {
        PinnedDate = pinnedDate;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public String getPinURL() {
        return PinURL;
    }

    public void setPinURL(String pinURL) {
        PinURL = pinURL;
    }

    /**
     * PinOrderNumber is a primitive int, so pins sent without it all read 0.
     */
    public int getPinOrderNumber() {
        return PinOrderNumber;
    }

    public void setPinOrderNumber(int pinOrderNumber) {
        PinOrderNumber = pinOrderNumber;
    }

    /**
     * UnreadCount reads 0 both when nothing is unread and when the key is missing.
     */
    public int getUnreadCount() {
        return UnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        UnreadCount = unreadCount;
    }

    public String getNotificationMessage() {
        return NotificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        NotificationMessage = notificationMessage;
    }

    public String getProfilePicUrl() {
        return ProfilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        ProfilePicUrl = profilePicUrl;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        TaskStatus = taskStatus;
    }

    /**
     * The status color is kept as raw text, and nothing here turns it into a color value.
     */
    public String getTaskStatusColor() {
        return TaskStatusColor;
    }

    public void setTaskStatusColor(String taskStatusColor) {
        TaskStatusColor = taskStatusColor;
    }

    @SerializedName("TargetID1")
    public String TargetID1;

    @SerializedName("TargetID2")
    public String TargetID2;

    @SerializedName("PinItemTitle")
	public String PinItemTitle;

    @SerializedName("PinItemType")
	public String PinItemType;

    @SerializedName("PinnedDate")
	public String PinnedDate;

    @SerializedName("BusinessId")
    public String BusinessId;

    @SerializedName("PinURL")
	public String PinURL;

    @SerializedName("PinOrderNumber")
	public int PinOrderNumber;

    @SerializedName("UnreadCount")
    public int UnreadCount;

    @SerializedName("NotificationMessage")
    public String NotificationMessage;

    @SerializedName("ProfilePicUrl")
    public String ProfilePicUrl;

    @SerializedName("DueDate")
    public String DueDate;

    @SerializedName("TaskStatus")
    public String TaskStatus;

    @SerializedName("TaskStatusColor")
    public String TaskStatusColor;
}
