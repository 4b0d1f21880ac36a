/*
 * Holds seven on/off notification flags, one per feature area, read from or written to JSON under
 * keys that match the field names. SaveNotificationSettingModelResponse nests this class under
 * globel_settings.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class GlobalSettingModelResponse
{


    //here all variable using for notification Setting

    @SerializedName("task")
    public  Boolean task;  // task

    @SerializedName("feed")
    public  Boolean feed; //feed

    @SerializedName("files")
    public  Boolean files; // files

    @SerializedName("calendar")
    public  Boolean calendar; //calendar

    @SerializedName("team")
    public Boolean team; // team

    @SerializedName("groups")
    public Boolean groups; // groups

    @SerializedName("chat")
    public Boolean chat; //chat

    /**
     * Each getter returns the boxed value unchanged, so a flag whose key was absent returns null
     * rather than false. Unboxing it, as in if (getTask()), throws NullPointerException.
     */
    public Boolean getTask() {return task;}

    public void setTask(Boolean task) {this.task = task;}

    public Boolean getFeed() {return feed;}

    public void setFeed(Boolean feed) {this.feed = feed;}

    public Boolean getFiles() {return files;}

    public void setFiles(Boolean files) {this.files = files;}

    public Boolean getCalendar() {return calendar;}

    public void setCalendar(Boolean calendar) {this.calendar = calendar;}

    public Boolean getTeam() {return team;}

    public void setTeam(Boolean team) {this.team = team;}

    public Boolean getGroups() {return groups;}

    public void setGroups(Boolean groups) {this.groups = groups;}

    public Boolean getChat() {return chat;}

    public void setChat(Boolean chat) {this.chat = chat;}
}
