/*
 * One audience entry with four channel switches. The setters let a settings screen flip a single
 * channel on the same object before it is serialized again. A key missing from the reply leaves
 * its boolean false.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

/**
 * Which channels notify one audience of a section; sent back as it is when saved.
 */
public class AudienceModelResponse {
    /**
     * Has no setter; only the channel values change after parsing, so the audience keeps its
     * identity when the object is saved.
     */
    @SerializedName("audience_name")
    public String audience_name;

    @SerializedName("chat")
    public boolean chat;

    @SerializedName("email")
    public boolean email;

    @SerializedName("inbox")
    public boolean inbox;

    @SerializedName("push")
    public boolean push;

    public String getAudience_name() {
        return audience_name;
    }

    public boolean getChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public boolean getEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public boolean getInbox() {
        return inbox;
    }

    public void setInbox(boolean inbox) {
        this.inbox = inbox;
    }

    public boolean getPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }
}
