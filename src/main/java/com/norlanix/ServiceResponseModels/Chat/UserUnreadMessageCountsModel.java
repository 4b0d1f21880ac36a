/*
 * Holds an unread message count together with a user ID and a group ID, reached through accessors.
 * The fields carry no annotations and are package-private, and unreadCount starts at 0.
 */
package com.norlanix.ServiceResponseModels.Chat;

public class UserUnreadMessageCountsModel {
    String userID;
    int unreadCount;
    String groupID;

    public String getUserID() {
        return userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
