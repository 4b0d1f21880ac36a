/*
 * Plain holder of one inbox thread entry: six public strings, each with a getter and setter that
 * read or write the field directly, with no checks or conversion.
 */
package com.norlanix.DataModels.Inbox;

/**
 * One entry of an inbox thread. The task, group and doc threads add their own keys to these.
 */
public class InboxTeamThread {
    public String action;
    /**
     * Holds the identifier of who acted; the name and avatar beside it are stored separately and
     * are never looked up from it here.
     */
    public String actionBy;
    public String actionByName;
    public String actionByAvatar;
    public String message;
    /**
     * The date stays as text; nothing here parses or formats it, so it keeps whatever form the
     * setter was given.
     */
    public String dated;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionBy() {
        return actionBy;
    }

    public void setActionBy(String actionBy) {
        this.actionBy = actionBy;
    }

    public String getActionByName() {
        return actionByName;
    }

    public void setActionByName(String actionByName) {
        this.actionByName = actionByName;
    }

    public String getActionByAvatar() {
        return actionByAvatar;
    }

    public void setActionByAvatar(String actionByAvatar) {
        this.actionByAvatar = actionByAvatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }
}
