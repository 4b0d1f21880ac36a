/*
 * Bundles a chat's name, image, recipient, associate, business and group ids and a file path. A
 * constructor sets them once, and getters then only read them. Implementing Serializable lets the
 * whole object be serialized, which these String and int fields allow.
 */
package com.norlanix.DataModels;

import java.io.Serializable;

public class ShareChatModel implements Serializable{
    private String msgTxt;
    private int type;
    private String chatName,chatImg,to,associateId,businessID,filePath,groupId;

    public ShareChatModel(String chatName, String chatImg, String to, String associateId, String businessID, String filePath, String groupId) {
        this.chatName = chatName;
        this.chatImg = chatImg;
        this.to = to;
        this.associateId = associateId;
        this.businessID = businessID;
        this.groupId = groupId;
        this.filePath=filePath;
    }

    /**
     * Same as the seven-argument constructor but without groupId, which stays null, so getGroupId
     * returns null for objects built this way.
     */
    public ShareChatModel(String chatName, String chatImg, String to, String associateId, String businessID, String filePath) {
        this.chatName = chatName;
        this.chatImg = chatImg;
        this.to = to;
        this.associateId = associateId;
        this.businessID = businessID;
        this.filePath=filePath;
    }

    public String getMsgTxt() {
        return msgTxt;
    }

    public String getTo() {
        return to;
    }

    public String getAssociateId() {
        return associateId;
    }

    public int getType() {
        return type;
    }

    public String getBusinessID() {
        return businessID;
    }


    public String getFilePath() {
        return filePath;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getChatName() {
        return chatName;
    }

    public String getChatImg() {
        return chatImg;
    }
}
