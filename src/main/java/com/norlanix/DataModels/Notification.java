/*
 * Holder for one notification's action, action ids, body, title and media URL. It has setters but
 * no getters; the values sit in public fields.
 */
package com.norlanix.DataModels;

public class Notification {
    public String action;
    public String actionId;
    public String addtional_action_Id;
    public String body;
    public String title;
    /**
     * The media URL is stored as given; nothing here checks that it is well formed or non-null.
     */
    public String mediaUrl;

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setAddtional_action_Id(String addtional_action_Id) {
        this.addtional_action_Id = addtional_action_Id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
