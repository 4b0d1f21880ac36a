package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.Chat.RecentChatModel;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.DataModels.Groups;
import com.norlanix.Fragments.FragmentChat;
import com.norlanix.Fragments.FragmentGroupChat;
import com.norlanix.ServiceResponseModels.Team.PortalResponce;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent chats resolved to their members and groups. Model bits: 1 member, 2 group, 3 group and
 * 4 member with new messages, 5 client portal (AllChatListAdapter). A tap opens the chat.
 */
public class RecentChatListAdapter extends BaseAdapter {

    public static final int MODEL_PORTAL = 5;
    private final Context context;
    protected final ArrayList<RecentChatModel> items = new ArrayList<>();
    private boolean isSmall;

    public RecentChatListAdapter(Context context, ArrayList<RecentChats> recentList, ArrayList<Groups> groupList,
                                 ArrayList<TeamMemberModelResponse> teamList) {
        this.context = context;
        for (RecentChats recent : recentList) {
            RecentChatModel model = new RecentChatModel();
            model.setNewMessage(recent.isNewMessageBadge());
            if (recent.getUserOrGroupBit() == 2) {
                for (Groups group : groupList) {
                    if (group.getAssociateId() != null && group.getAssociateId().equals(recent.getAssociateId())) {
                        model.setGroupObject(group);
                        model.setModelBit(recent.isNewMessageBadge() ? 3 : 2);
                    }
                }
            } else {
                for (TeamMemberModelResponse member : teamList) {
                    if (member.getAssociateId() != null && member.getAssociateId().equals(recent.getAssociateId())) {
                        model.setTeamObject(member);
                        model.setModelBit(recent.isNewMessageBadge() ? 4 : 1);
                    }
                }
            }
            if (model.getGroupObject() != null || model.getTeamObject() != null) {
                items.add(model);
            }
        }
    }

    /**
     * Small rows (dashboard card) leave out the mood line.
     */
    public void setIsSmall(boolean isSmall) {
        this.isSmall = isSmall;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Every position gives the whole list of rows, which the search box filters.
     */
    @Override
    public List<RecentChatModel> getItem(int position) {
        return items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.online_users_listrow, parent, false);
        }
        final RecentChatModel model = items.get(position);
        TextView name = view.findViewById(R.id.tv_Onlinetitle);
        TextView mood = view.findViewById(R.id.tv_OnlineMood);
        TextView status = view.findViewById(R.id.tv_OnlineStatus);
        TextView isExternal = view.findViewById(R.id.is_external);
        TextView unreadCount = view.findViewById(R.id.tv_unreadCount);
        ImageView picture = view.findViewById(R.id.NIV_ChatMemberPicture);
        view.findViewById(R.id.new_message_dot).setVisibility(Boolean.TRUE.equals(model.getNewMessage()) ? View.VISIBLE : View.GONE);

        String pictureUrl;
        String associateId;
        mood.setText("");
        status.setText("");
        isExternal.setVisibility(View.GONE);
        if (model.getModelBit() == MODEL_PORTAL) {
            PortalResponce portal = model.getPortalResponce();
            name.setText(portal.getGroupName() != null && portal.getGroupName().length > 0 ? portal.getGroupName()[0] : "");
            pictureUrl = portal.getGroupBackgroundImage();
            associateId = String.valueOf(portal.getAssociateId());
        } else if (model.getGroupObject() != null) {
            Groups group = model.getGroupObject();
            name.setText(group.getGroupName());
            mood.setText(group.getGroupDescription());
            pictureUrl = group.getBackgroundImage();
            associateId = group.getAssociateId();
        } else {
            TeamMemberModelResponse member = model.getTeamObject();
            name.setText(member.getUserFirstName());
            mood.setText(member.getMood());
            status.setText(member.getIsOnline() == 1 ? "●" : "");
            isExternal.setVisibility(member.getUserType() == 4 ? View.VISIBLE : View.GONE);
            pictureUrl = member.getProfilePicture();
            associateId = member.getAssociateId();
        }
        mood.setVisibility(isSmall ? View.GONE : View.VISIBLE);
        if (pictureUrl != null && !pictureUrl.isEmpty()) {
            Picasso.with(context).load(pictureUrl).into(picture);
        } else {
            picture.setImageResource(R.drawable.user);
        }
        int unread = SMEAppController.getDBAdapter().GetUserChatMessagebyIdUnreadCount(associateId);
        unreadCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadCount.setText(String.valueOf(unread));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat(v, model);
            }
        });
        return view;
    }

    private static void openChat(View view, RecentChatModel model) {
        Fragment fragment;
        if (model.getModelBit() == MODEL_PORTAL) {
            PortalResponce portal = model.getPortalResponce();
            ConstantVars.chatWithName = portal.getGroupName() != null && portal.getGroupName().length > 0 ? portal.getGroupName()[0] : "";
            ConstantVars.chatWithProfilePicture = portal.getGroupBackgroundImage();
            ConstantVars.groupChatAssociatedId = String.valueOf(portal.getAssociateId());
            ConstantVars.chatGroupId = portal.getGroupId();
            ChatManager.associateId = ConstantVars.groupChatAssociatedId;
            fragment = new FragmentGroupChat();
        } else if (model.getGroupObject() != null) {
            Groups group = model.getGroupObject();
            ConstantVars.chatWithName = group.getGroupName();
            ConstantVars.chatWithProfilePicture = group.getBackgroundImage();
            ConstantVars.groupChatAssociatedId = group.getAssociateId();
            ConstantVars.chatGroupId = group.getGroupId();
            ChatManager.associateId = group.getAssociateId();
            fragment = new FragmentGroupChat();
        } else {
            TeamMemberModelResponse member = model.getTeamObject();
            ConstantVars.chatWithName = member.getUserFirstName();
            ConstantVars.chatWith_IsExternal = member.getUserType() == 4 ? "(E)" : "";
            ConstantVars.chatWithProfilePicture = member.getProfilePicture();
            ConstantVars.chatAssociationID = member.getAssociateId();
            ConstantVars.recieverAssociatedID = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId() + member.getUserId();
            ConstantVars.chatMemeberID = member.getUserId();
            ConstantVars.chatReceiverId = member.getUserId();
            ChatManager.associateId = member.getAssociateId();
            fragment = new FragmentChat();
        }
        AppCompatActivity activity = (AppCompatActivity) view.getContext();
        BaseActivityNew.controlLayout.setVisibility(View.GONE);
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right)
                .add(R.id.newContentFrame, fragment).addToBackStack("ChatFragment").commit();
    }
}
