/*
 * Holds one chat message's text, recipient and sender as public strings. It has setters only, so
 * callers read the fields directly.
 */
package com.norlanix.DataModels;

public class ChatHistory {
    public String message;
    public String messageTo;
    public String messageFrom;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageTo(String messageTo) {
        this.messageTo = messageTo;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }
}
