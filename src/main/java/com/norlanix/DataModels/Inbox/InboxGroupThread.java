/*
 * Inbox thread entry that adds one more string, removed, to the shared entry fields.
 */
package com.norlanix.DataModels.Inbox;

public class InboxGroupThread extends InboxTeamThread {
    public String removed;

    public String getRemoved() {
        return removed;
    }

    public void setRemoved(String removed) {
        this.removed = removed;
    }
}
