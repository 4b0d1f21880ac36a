package com.norlanix.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Fragments.FragmentChat;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows team members with name, mood, unread badge, online platform and external tag. Tapping a
 * row opens a chat with that member.
 */
public class OnlineMembersListAdapter extends BaseAdapter {

    Context context;
    ArrayList<TeamMemberModelResponse> list;

    public OnlineMembersListAdapter(Context context, ArrayList<TeamMemberModelResponse> onlineUsersList) {
        this.context = context;
        list = new ArrayList<>();
        ConstantVars.onlineUsers = 0;
        // The caller's list is kept by reference and also published as
        // ConstantVars.onlineUserList, so all three see the same changes.
        list = onlineUsersList;
        ConstantVars.onlineUserList = onlineUsersList;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void refreshList() {
        // Clears and refills the same list object. The caller's list and
        // ConstantVars.onlineUserList therefore also become all team members from the database.
        list.clear();
        list.addAll(SMEAppController.getDBAdapter().getAllTeamMembers());
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Any exception while binding is caught and dropped. The row is returned only as far as it
        // was filled.
        try {
            OnlineMembersListAdapter.ViewHolder viewHolder;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.online_users_listrow, null);
                viewHolder = new OnlineMembersListAdapter.ViewHolder();
                viewHolder.employeeName = (TextView) view.findViewById(R.id.tv_Onlinetitle);
                viewHolder.isExternal = (TextView) view.findViewById(R.id.is_external);
                viewHolder.employeeMood = (TextView) view.findViewById(R.id.tv_OnlineMood);
                viewHolder.onlineStatus = view.findViewById(R.id.tv_OnlineStatus);
                viewHolder.onlinePlatformStatus = (ImageView) view.findViewById(R.id.onlinePlatformStatus);
                viewHolder.teamPictureImageView = (ImageView) view.findViewById(R.id.NIV_ChatMemberPicture);
                viewHolder.newMessageDot = (ImageView) view.findViewById(R.id.new_message_dot);
                viewHolder.unreadCount = (TextView) view.findViewById(R.id.tv_unreadCount);
                view.setTag(viewHolder);
            } else {
                viewHolder = (OnlineMembersListAdapter.ViewHolder) view.getTag();
            }

            final TeamMemberModelResponse onlineUsers = list.get(i);
            Picasso.with(context).load(onlineUsers.getProfilePicture()).into(viewHolder.teamPictureImageView);


            // Stays "DummyName" only if building the full name throws. A null part is joined as
            // the text "null".
            String firstName = "DummyName";
            try {
                firstName = onlineUsers.getUserFirstName() + " " + onlineUsers.getUserLastName();
            } catch (Exception ex) {
                Log.e(BaseActivityNew.MYTAG, "OnlineMembersListAdapter  getView  firstName " + ex);
            }
            // The signed-in user's own row is labelled "Me" instead of a name.
            if (!onlineUsers.getUserId().equalsIgnoreCase(CommonFunctions.getUserId())) {

                viewHolder.employeeName.setText(firstName);
            } else {
                viewHolder.employeeName.setText("Me");
            }


            viewHolder.unreadMessageCount = SMEAppController.getDBAdapter().GetUserChatMessagebyIdUnreadCount(onlineUsers.getAssociateId());
            // A count below 1 hides the badge. The holder keeps the last count read for this row.
            if (viewHolder.unreadMessageCount < 1) {
                viewHolder.unreadCount.setVisibility(View.GONE);
            } else {
                viewHolder.unreadCount.setVisibility(View.VISIBLE);
                viewHolder.unreadCount.setText(String.valueOf(viewHolder.unreadMessageCount));
            }

            try {
                // User type 4 gets the "External" tag here, and "(E)" in the chat header on tap.
                if (onlineUsers.getUserType() == 4) {
                    viewHolder.isExternal.setVisibility(View.VISIBLE);
                    viewHolder.isExternal.setText("External");
                } else {
                    viewHolder.isExternal.setVisibility(View.GONE);
                }
            } catch (Exception ex) {

                Log.d(BaseActivityNew.MYTAG, "error check " + ex.getMessage());
            }

            String mood = "DummyMood";
            try {
                mood = onlineUsers.getMood();
            } catch (Exception ex) {
                Log.e(BaseActivityNew.MYTAG, "OnlineMembersListAdapter  getView  moodd  errror  " + ex);
            }
            viewHolder.employeeMood.setText(mood);

            // Only 1 and 0 are handled. Any other value changes neither status view.
            if (onlineUsers.getIsOnline() == 1) {
                viewHolder.employeeMood.setTextColor(Color.WHITE);
                viewHolder.onlineStatus.setBackground(context.getResources().getDrawable(R.drawable.online_chat_member));
                viewHolder.onlineStatus.setVisibility(View.VISIBLE);
                viewHolder.onlinePlatformStatus.setVisibility(View.VISIBLE);

                // Show which platform the member is online from
                if (onlineUsers.getIsMobile() == 1) {
                    viewHolder.onlinePlatformStatus.setImageResource(R.drawable.online_mobile);
                } else if (onlineUsers.getIsDesktop() == 1) {
                    viewHolder.onlinePlatformStatus.setImageResource(R.drawable.online_desktop);
                } else if (onlineUsers.getIsWeb() == 1) {
                    viewHolder.onlinePlatformStatus.setImageResource(R.drawable.online_web);
                }

                CommonFunctions.setImageColor(viewHolder.onlinePlatformStatus, context);

            } else if (onlineUsers.getIsOnline() == 0) {
                viewHolder.onlinePlatformStatus.setVisibility(View.GONE);
                viewHolder.employeeMood.setTextColor(Color.WHITE);
                viewHolder.onlineStatus.setVisibility(View.GONE);
            }

            // The listener captures this row's member. Rebinding a recycled view replaces the
            // listener with one for the current member.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConstantVars.chatWithName = onlineUsers.getUserFirstName();

                    ConstantVars.chatWith_IsExternal = onlineUsers.getUserType() == 4 ? "(E)" : "";

                    ConstantVars.chatWithProfilePicture = onlineUsers.getProfilePicture();
                    String senderID = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId();

                    ConstantVars.chatAssociationID = onlineUsers.getAssociateId();
                    ChatManager.associateId = onlineUsers.getAssociateId();
                    // The receiver key is the signed-in user's ID followed by the member's ID,
                    // e.g. "12" + "34" gives "1234".
                    ConstantVars.recieverAssociatedID = (senderID + onlineUsers.getUserId());
                    ConstantVars.chatMemeberID = onlineUsers.getUserId();
                    ConstantVars.chatReceiverId = onlineUsers.getUserId();
                    // The view's context must be an AppCompatActivity with a newContentFrame
                    // container, or the cast or the commit fails.
                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    FragmentChat chatFragment1 = new FragmentChat();
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right);
                    // Hides the shared control layout. The chat fragment is then added over the
                    // content and pushed on the back stack as "ChatFragment".
                    BaseActivityNew.controlLayout.setVisibility(View.GONE);
                    transaction.add(R.id.newContentFrame, chatFragment1).addToBackStack("ChatFragment").commit();
                }
            });
        }catch (Exception ex){}
        return view;
    }

    public static class ViewHolder {
        public TextView employeeName;

        public TextView employeeMood;
        public View onlineStatus;
        public ImageView onlinePlatformStatus;
        public ImageView newMessageDot;
        public TextView unreadCount;
        public int unreadMessageCount;
        public TextView isExternal;

        public ImageView teamPictureImageView;
    }

}
