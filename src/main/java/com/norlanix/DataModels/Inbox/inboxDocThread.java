/*
 * Inbox thread entry that adds a nested DocItemThread object, item, to the shared entry fields.
 */
package com.norlanix.DataModels.Inbox;

public class inboxDocThread extends InboxTeamThread {
    public DocItemThread item;

    public DocItemThread getItem() {
        return item;
    }

    public void setItem(DocItemThread item) {
        this.item = item;
    }
}
