/*
 * Parses the online-user array from key List and a count from key ListCount. The two are read
 * independently, so ListCount need not equal the array length.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;
import com.norlanix.DataModels.OnlineUsers;

public class OnlineUsersResponse extends BaseResponse {
    @SerializedName("List")
    public OnlineUsers[] onlineUsers;

    @SerializedName("ListCount")
    public Integer ListCount;

    public OnlineUsers[] getOnlineUsers() {
        return onlineUsers;
    }

    public void setOnlineUsers(OnlineUsers[] onlineUsers) {
        this.onlineUsers = onlineUsers;
    }

    public Integer getListCount() {
        return ListCount;
    }

    public void setListCount(Integer listCount) {
        ListCount = listCount;
    }
}
