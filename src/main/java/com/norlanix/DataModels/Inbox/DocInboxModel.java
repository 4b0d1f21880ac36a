/*
 * Gathers one inbox entry: identifiers for the section, user and business, a type string, a
 * modified date kept as text, and a read flag. It also holds four separate thread lists typed by
 * kind and two task-related strings declared after the accessors. Each field is reached through
 * one getter/setter pair that stores or returns the reference as given. A list passed to a setter
 * is therefore shared with the caller, and edits to it appear through the getter.
 */
package com.norlanix.DataModels.Inbox;

import java.util.ArrayList;

/**
 * Fields are package-private, so only the accessors reach them from outside
 * com.norlanix.DataModels.Inbox. Every list is null until its setter runs, so callers must null-check
 * before iterating.
 */
public class DocInboxModel {


    String id;
    String sectionId;
    String sectionName;
    String userId;
    String businessId;
    String inbox_type;
    String modifiedDate;
    /**
     * Boxed, so getRead returns null when the flag was never set, and unboxing that result
     * directly throws NullPointerException.
     */
    Boolean isRead;
    /**
     * The element class is named exactly like this field; the accessors write the type with its
     * full package name.
     */
    ArrayList<inboxDocThread> inboxDocThread;
    ArrayList<InboxTeamThread> inboxTeamThread;
    ArrayList<InboxGroupThread>  inboxGroupThread;
    ArrayList<InboxTaskThread>  inboxtaskThread;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getInbox_type() {
        return inbox_type;
    }

    public void setInbox_type(String inbox_type) {
        this.inbox_type = inbox_type;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Boolean getRead() {
        return isRead;
    }

    public void setRead(Boolean read) {
        isRead = read;
    }

    public ArrayList<com.norlanix.DataModels.Inbox.inboxDocThread> getInboxDocThread() {
        return inboxDocThread;
    }

    public void setInboxDocThread(ArrayList<com.norlanix.DataModels.Inbox.inboxDocThread> inboxDocThread) {
        this.inboxDocThread = inboxDocThread;
    }
    public ArrayList<InboxTaskThread> getInboxtaskThread() {
        return inboxtaskThread;
    }

    public void setInboxtaskThread(ArrayList<InboxTaskThread> inboxtaskThread) {
        this.inboxtaskThread = inboxtaskThread;
    }
    public ArrayList<InboxGroupThread> getInboxGroupThread() {
        return inboxGroupThread;
    }

    public void setInboxGroupThread(ArrayList<InboxGroupThread> inboxGroupThread) {
        this.inboxGroupThread = inboxGroupThread;
    }

    public ArrayList<InboxTeamThread> getInboxTeamThread() {
        return inboxTeamThread;
    }

    public void setInboxTeamThread(ArrayList<InboxTeamThread> inboxTeamThread) {
        this.inboxTeamThread = inboxTeamThread;
    }

    public String getProjecjTaskId() {
        return projecjTaskId;
    }

    public void setProjecjTaskId(String projecjTaskId) {
        this.projecjTaskId = projecjTaskId;
    }

    public String getProjectNameForTask() {
        return ProjectNameForTask;
    }

    public void setProjectNameForTask(String projectNameForTask) {
        ProjectNameForTask = projectNameForTask;
    }
    /**
     * Java allows these fields to follow the methods that use them. Like the rest of the fields,
     * they are package-private and null until set.
     */
    String projecjTaskId;
    String ProjectNameForTask;
}
