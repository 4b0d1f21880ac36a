/*
 * Stores a chat partner's identifier, the int userOrGroupBit and a badge flag as public fields
 * with matching getters and setters; the int defaults to 0 and the badge to false.
 */
package com.norlanix.DataModels.Chat;

public class RecentChats {
    public String associateId;
    public int userOrGroupBit;
    public boolean newMessageBadge;

    public String getAssociateId() {
        return associateId;
    }

    public void setAssociateId(String associateId) {
        this.associateId = associateId;
    }

    public int getUserOrGroupBit() {
        return userOrGroupBit;
    }

    public void setUserOrGroupBit(int userOrGroupBit) {
        this.userOrGroupBit = userOrGroupBit;
    }

    public boolean isNewMessageBadge() {
        return newMessageBadge;
    }

    public void setNewMessageBadge(boolean newMessageBadge) {
        this.newMessageBadge = newMessageBadge;
    }
}
