/*
 * Holds one row of a recent-chats list: a group, a team member and a portal response object sit
 * side by side, with flags for header rows and new messages. Every field is public and also has a
 * plain getter and setter that store or return it unchanged, with no checks.
 */
package com.norlanix.DataModels.Chat;

import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.Team.PortalResponce;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

public class RecentChatModel {

    public Groups groupObject;
    public TeamMemberModelResponse teamObject;
    public PortalResponce portalResponce;
    public boolean isHeader;
    public int modelBit;
    /**
     * This is a boxed Boolean, so it stays null, not false, until setNewMessage is called, and
     * unboxing it while null throws a NullPointerException.
     */
    public Boolean isNewMessage;

    public PortalResponce getPortalResponce() {
        return portalResponce;
    }

    public void setPortalResponce(PortalResponce portalResponce) {
        this.portalResponce = portalResponce;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public Groups getGroupObject() {
        return groupObject;
    }

    public void setGroupObject(Groups groupObject) {
        this.groupObject = groupObject;
    }

    public TeamMemberModelResponse getTeamObject() {
        return teamObject;
    }

    public void setTeamObject(TeamMemberModelResponse teamObject) {
        this.teamObject = teamObject;
    }

    public int getModelBit() {
        return modelBit;
    }

    public void setModelBit(int modelBit) {
        this.modelBit = modelBit;
    }

    public Boolean getNewMessage() {
        return isNewMessage;
    }

    public void setNewMessage(Boolean newMessage) {
        isNewMessage = newMessage;
    }
}
