/*
 * Builds the usual recent-chat list in the parent, then puts one MODEL_PORTAL row per portal at
 * the head of its items.
 */
package com.norlanix.Adapters;

import android.content.Context;

import com.norlanix.DataModels.Chat.RecentChatModel;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.Team.PortalResponce;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;

/**
 * The client portals first, then the recent chats.
 */
public class AllChatListAdapter extends RecentChatListAdapter {

    public AllChatListAdapter(Context context, ArrayList<RecentChats> recentList, ArrayList<Groups> groupList,
                              ArrayList<TeamMemberModelResponse> teamList, PortalResponce[] portals) {
        super(context, recentList, groupList, teamList);
        if (portals != null) {
            // Walking backwards while inserting at index 0 keeps the array order: for portals A,
            // B, B goes in first and A then lands before it, giving A, B, then the chats.
            for (int i = portals.length - 1; i >= 0; i--) {
                RecentChatModel model = new RecentChatModel();
                model.setModelBit(MODEL_PORTAL);
                model.setPortalResponce(portals[i]);
                items.add(0, model);
            }
        }
    }
}
