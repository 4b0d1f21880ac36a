/*
 * Gson model for one chat message. Each annotated field takes the JSON key named in its
 * @SerializedName, and the accessors read and write those same fields. A message can nest another
 * message through oMessage. The two unannotated fields, readStatus and imageProgress, are set and
 * read through their accessors. Every field is a String, a primitive, a Boolean or this class
 * itself, so a whole nested tree can go through Java serialization.
 */
package com.norlanix.ServiceResponseModels.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatMessageModel implements Serializable {


    @SerializedName("fromName")
    public String fromName;

    @SerializedName("associateId")
    public String associateId;

    /**
     * The JSON key "messenger" is stored in a field named from and reached through getFrom and
     * setFrom. Only the annotation value decides which key is read, so renaming the field leaves
     * parsing unchanged.
     */
    @SerializedName("messenger")
    public String from;
    @SerializedName("to")
    public String to;

    @SerializedName("date")
    public String date;

    @SerializedName("viewDate")
    public String viewDate;

    @SerializedName("onlyDate")
    public String onlyDate;

    @SerializedName("message")
    public String message;

    /**
     * This is a primitive int, so it stays 0 when the key is absent.
     */
    @SerializedName("messageType")
    public int messageType;

    public int readStatus;

    @SerializedName("messageId")
    public String messageId;

    /**
     * The JSON key "mtag" is stored in msgTag.
     */
    @SerializedName("mtag")
    public String msgTag;

    @SerializedName("replyMessageId")
    public String replyMessageId;

    /**
     * This nested message is parsed recursively from the object under "oMessage" and is null when
     * the key is missing. Its own oMessage can hold a further level.
     */
    @SerializedName("oMessage")
    public ChatMessageModel oMessage;

    /**
     * The flag is kept as a String, not a boolean, and is private. It is reached only through
     * isPending() and setPending(), and the getter returns the raw text as received.
     */
    @SerializedName("isPending")
    private String isPending;


    @SerializedName("replyCount")
    public int replyCount;

    public String isPending() {
        return isPending;
    }

    public void setPending(String pending) {
        isPending = pending;
    }


    /**
     * As a boxed Boolean this stays null when "isImage" is absent. Unboxing the result of
     * getImage() into a boolean then throws NullPointerException.
     */
    @SerializedName("isImage")
    public Boolean isImage;

    /**
     * This field is primitive and unannotated, so it starts at 0.
     */
    public int imageProgress;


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

    public void setAssociateId(String homeAssociateId) {
        this.associateId = homeAssociateId;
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

    public void setImage(Boolean isImage) {
        this.isImage = isImage;
    }

    public int getImageProgress() {
        return imageProgress;
    }

    public void setImageProgress(int imageProgress) {
        this.imageProgress = imageProgress;
    }

    public String getReplyMessageId() {
        return replyMessageId;
    }

    public void setReplyMessageId(String replyMessageId) {
        this.replyMessageId = replyMessageId;
    }

    public ChatMessageModel getOMessage() {
        return oMessage;
    }

    public void setOMessage(ChatMessageModel oMessage) {
        this.oMessage = oMessage;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
