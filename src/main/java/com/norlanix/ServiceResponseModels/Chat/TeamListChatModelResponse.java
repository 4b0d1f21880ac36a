/*
 * Gson model for one team member in a chat list. It holds connection and user identifiers, online
 * status, mood, picture, a name array and that member's messages as ChatMessageModel objects.
 * blink and alreadyGetHistory are flags that the accessors set and read alongside the parsed data.
 */
package com.norlanix.ServiceResponseModels.Chat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeamListChatModelResponse  {

    @SerializedName("connectionID")
    public String connectionID;


    @SerializedName("userId")
    public String userId;


    @SerializedName("associateId")
    public String associateId;


    @SerializedName("onlineStatus")
    public boolean onlineStatus;


    @SerializedName("mood")
    public String mood;


    @SerializedName("userType")
    public String userType;

    /**
     * This list is null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("userMessageList")
    public ArrayList<ChatMessageModel> userMessageList;


    @SerializedName("profilePicture")
    public String profilePicture;


    /**
     * The array starts as five null slots. Gson builds the object with the implicit no-argument
     * constructor, so the array survives when "name" is absent and is replaced by an array of the
     * JSON length when "name" is present.
     */
    @SerializedName("name")
    public String []name=new String[5];

    @SerializedName("blink")
    public boolean blink;

    /**
     * This is a primitive boolean, like blink and onlineStatus, so it reads false when its key is
     * absent.
     */
    @SerializedName("alreadyGetHistory")
    public boolean alreadyGetHistory;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }



    /**
     * This returns slot 0, so name must be non-null and hold at least one element, or the call
     * throws.
     */
    public String getFirstName() {
        return name[0];
    }

    /**
     * When name is null or empty the write throws, and the catch drops the exception, so the call
     * leaves the object unchanged.
     */
    public void setFirstName(String firstName) {
        try {
            this.name[0] = firstName;

        }catch (Exception e){
        }

    }
    /**
     * This replaces the whole array with the caller's reference, so later writes to that array
     * show up here. A null argument leaves name null, after which getFirstName throws and the
     * single-string setter does nothing.
     */
    public void setFirstName(String [] names) {
        try {
            this.name= names;

        }catch (Exception e){
        }

    }

    /**
     * This returns the live array, not a copy, so writing into it changes this model's names.
     */
    public String []getFirstNameA() {
        return name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getConnectionID() {
        return connectionID;
    }

    public void setConnectionID(String connectionID) {
        this.connectionID = connectionID;
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAssociateId() {
        return associateId;
    }

    public void setAssociateId(String associateId) {
        this.associateId = associateId;
    }

    public boolean isBlink() {
        return blink;
    }

    public void setBlink(boolean blink) {
        this.blink = blink;
    }

    public boolean isAlreadyGetHistory() {
        return alreadyGetHistory;
    }

    public void setAlreadyGetHistory(boolean alreadyGetHistory) {
        this.alreadyGetHistory = alreadyGetHistory;
    }

    public ArrayList<ChatMessageModel> getUserMessageList() {
       return userMessageList;
    }

    public void setUserMessageList(ArrayList<ChatMessageModel> userMessageList) {
        this.userMessageList = userMessageList;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }
}
