/*
 * Carries one chat message: its text, sender and recipient identifiers, a date string, a type code
 * and image upload state. The constructor fills the core fields. The rest (sender name, read
 * status, message id, display dates, pending marker) keep Java defaults until their setters run.
 * Accessors only store and return values, with no parsing or validation.
 */
package com.norlanix.DataModels.Chat;

public class SingleChatMessage {
    /**
     * This is the only private field, so it is reached only through isPending() and setPending;
     * despite the getter's name it holds a String, and it is null until set.
     */
    private String isPending;
    public int messageType;
    public String message;
    public String from;
    public String fromName;
    /**
     * The constructor leaves this at 0; only setReadStatus changes it.
     */
    public int readStatus;
    public String associateId;
    public String to;
    public String date;
    public String messageId;
    public String viewDate;
    public String onlyDate;
    public String msgTag;
    /**
     * This is a boxed Boolean, so the constructor can store null here and getImage returns it as
     * is.
     */
    public Boolean isImage;
    public int imageProgress;

    /**
     * Takes the arguments in the order message, from, msgTag, to, associateId, messageType, date,
     * imageProgress, isImage, which differs from the field order, so positional callers must
     * follow this list.
     */
    public SingleChatMessage(String message, String from, String msgTag, String to, String associateId, int messageType
            , String date, int imageProgress, Boolean isImage) {
        this.messageType = messageType;
        this.message=message;
        this.from=from;
        this.associateId=associateId;
        this.to=to;
        this.date=date;
        this.msgTag = msgTag;
        this.isImage = isImage;
        this.imageProgress = imageProgress;
    }

    public String isPending() {
        return isPending;
    }

    public void setPending(String pending) {
        isPending = pending;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAssociateId() {
        return associateId;
    }

    public void setAssociateId(String associateId) {
        this.associateId = associateId;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getViewDate() {
        return viewDate;
    }

    public void setViewDate(String viewDate) {
        this.viewDate = viewDate;
    }

    public String getOnlyDate() {
        return onlyDate;
    }

    public void setOnlyDate(String onlyDate) {
        this.onlyDate = onlyDate;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMsgTag() {
        return msgTag;
    }

    public void setMsgTag(String msgTag) {
        this.msgTag = msgTag;
    }

    public Boolean getImage() {
        return isImage;
    }

    public void setImage(Boolean image) {
        isImage = image;
    }

    public int getImageProgress() {
        return imageProgress;
    }

    public void setImageProgress(int imageProgress) {
        this.imageProgress = imageProgress;
    }
}
