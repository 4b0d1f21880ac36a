/*
 * Wraps the online team list. The array under "teamListOnline" becomes a list of
 * TeamListChatModelResponse entries, alongside the fields BaseResponse carries. The list is null
 * when that key is absent.
 */
package com.norlanix.ServiceResponseModels.Chat;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

public class TeamListOnline extends BaseResponse {
    @SerializedName("teamListOnline")
    public ArrayList<TeamListChatModelResponse> teamListOnline;

    public ArrayList<TeamListChatModelResponse> getTeamListOnline() {
        return teamListOnline;
    }

    public void setTeamListOnline(ArrayList<TeamListChatModelResponse> teamListOnline) {
        this.teamListOnline = teamListOnline;
    }
}
