/*
 * Describes one pinned item: identifiers, title, type, dates, a link, task status fields, and
 * unread and ordering counts. All fields are public with matching getters and setters that copy
 * values straight through, so dates and colors stay raw strings with no parsing here.
 */
package com.norlanix.DataModels.DashBoard_Home;

public class Get_Pin_Item {
    /**
     * This is a primitive int, so an unset pin id reads as 0 rather than null.
     */
    public int PinID;
    /**
     * The two target id strings are kept without any link between them enforced here, and either
     * may be null.
     */
    public String TargetID1;
    public String TargetID2;
    public String PinItemTitle;
    public String PinItemType;
    public String PinnedDate;
    public String BusinessId;
    public String PinURL;
    /**
     * DueDate, TaskStatus and TaskStatusColor are plain strings with no format checked, so
     * consumers must parse or validate them.
     */
    public String DueDate;
    public String TaskStatus;
    public String TaskStatusColor;
    public String ProfilePicUrl;

    /**
     * This accessor pair sits between field declarations; the fields after it (PinOrderNumber,
     * UnreadCount, NotificationMessage) are still ordinary instance fields of the class.
     */
    public String getProfilePicUrl() {
        return ProfilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        ProfilePicUrl = profilePicUrl;
    }

    /**
     * Both counters are primitive ints that default to 0, and the setters accept any value,
     * negatives included.
     */
    public int PinOrderNumber;
    public int UnreadCount;
    public String NotificationMessage;

    public int getPinID() {
        return PinID;
    }

    public void setPinID(int pinID) {
        PinID = pinID;
    }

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

    public int getPinOrderNumber() {
        return PinOrderNumber;
    }

    public void setPinOrderNumber(int pinOrderNumber) {
        PinOrderNumber = pinOrderNumber;
    }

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

    public String getTaskStatusColor() {
        return TaskStatusColor;
    }

    public void setTaskStatusColor(String taskStatusColor) {
        TaskStatusColor = taskStatusColor;
    }
}
