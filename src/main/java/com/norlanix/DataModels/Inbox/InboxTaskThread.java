/*
 * Inbox thread entry that carries two extra strings, asset and comment, on top of the shared
 * action, author, message and date fields.
 */
package com.norlanix.DataModels.Inbox;

public class InboxTaskThread extends InboxTeamThread {
    public String asset;
    public String comment;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
