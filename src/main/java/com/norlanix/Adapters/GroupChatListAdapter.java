/*
 * Backs a ListView of chat groups in one of two modes set by setNewDesign. In the default mode a
 * tap on a row stores that group's details in shared static fields and opens the group chat
 * fragment. In the new design a tap toggles the group's selected flag and its tick, and
 * selectedGroupList joins the ids of selected groups. The list given to the constructor is also
 * published as ConstantVars.chatGroupList, and refreshList later replaces only the adapter's own
 * list.
 */
package com.norlanix.Adapters;

import android.content.Context;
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
import com.norlanix.Activities.CreateProject;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.DataModels.Groups;
import com.norlanix.Fragments.FragmentGroupChat;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GroupChatListAdapter extends BaseAdapter {
    Context context;
    ArrayList<Groups> list;
    /**
     * Read on every getView, but the layout changes only for newly inflated rows, since recycled
     * rows are reused as they are.
     */
    private boolean isNewLayout = false;
    private CreateProject.onCallBack onCallBack;
    private int selectedIndex=-1;
    private String groupId = "";
    private ImageView oldImageView;

    public GroupChatListAdapter(Context context, ArrayList<Groups> list) {
        this.context = context;
        this.list = new ArrayList<>();
        this.list = list;
        ConstantVars.chatGroupList = list;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public String getSelectedGroupId()
    {
        return groupId;
    }

    /**
     * Joins the ids of groups whose flag is 1 with commas, so selected ids 3 and 7 give "3,7".
     * With none selected it returns "", and otherwise the trailing comma is cut at its last index.
     */
    public String selectedGroupList() {
        String str = "";
        for (Groups groups : list) {
            if (groups.getIsSelected() == 1) {
                str = str + groups.getGroupId() + ",";
            }
        }
        if (!str.equalsIgnoreCase(""))
            str = str.substring(0, str.lastIndexOf(","));
        return str;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    /**
     * Swaps in the groups read from the database and redraws.
     */
    public void refreshList() {
        list = SMEAppController.getDBAdapter().getGroups();
        notifyDataSetChanged();
    }

    public void setNewDesign(boolean isNewLayout) {
        this.isNewLayout = isNewLayout;
    }

    public void setInterface(CreateProject.onCallBack listner) {
        onCallBack = listner;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Inflates a row only when no view is given to reuse and stores its ViewHolder as the view's
     * tag. Later calls read the holder back from the tag.
     */
    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder holder = null;
        if (arg1 == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (!isNewLayout) {
                arg1 = mInflater.inflate(R.layout.online_groups_listrow, null);
            } else {
                arg1 = mInflater.inflate(R.layout.online_groups_listrow_new_design, null);
            }
            holder = new ViewHolder();
            holder.employeeName = (TextView) arg1
                    .findViewById(R.id.tv_Onlinetitle);
            holder.totalMemebers = (TextView) arg1
                    .findViewById(R.id.tv_OnlineNumberOfMembers);
            holder.onlineStatus = (TextView) arg1
                    .findViewById(R.id.tv_OnlineStatus);
            holder.teamPictureImageView = (ImageView) arg1
                    .findViewById(R.id.NIV_GroupChatMemberPicture);
            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }

        final Groups group = list.get(arg0);
        Picasso.with(context).load(group.getBackgroundImage()).into(holder.teamPictureImageView);
        String name = group.getGroupName();
        holder.employeeName.setText(name);
        holder.totalMemebers.setTypeface(EIFonts.RobotoCondensedRegular);
        // Shows the stored member total plus one, so a total of "4" shows "Members : 5". A
        // non-numeric total throws NumberFormatException here.
        Integer totalmembers = Integer.parseInt(group.getTotalMembers())+1;
        holder.totalMemebers.setText(String.valueOf("Members : "+totalmembers));

        if (isNewLayout) {
            // The tick is looked up on each bind rather than cached in the holder, and is shown
            // only for selected groups.
            holder.checkImageView = (ImageView) arg1.findViewById(R.id.tickImageView);
            holder.checkImageView.setVisibility(View.GONE);
            if (group.getIsSelected() == 1) {
                holder.checkImageView.setVisibility(View.VISIBLE);
            } else {
                holder.checkImageView.setVisibility(View.GONE);

            }
        }
        final ViewHolder finalHolder = holder;
        // A new listener is set on each bind and closes over this row's group and holder. A toggle
        // therefore updates the same group object that selectedGroupList reads.
        arg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In chat mode the shared chat fields and ChatManager.associateId are set before
                // the fragment is added. The activity's control layout is hidden, and the fragment
                // is added over the content frame with slide animations and kept on the back stack
                // as "ChatFragment".
                if (!isNewLayout) {
                    ConstantVars.chatWithName = group.getGroupName();
                    ConstantVars.chatWithProfilePicture = group
                            .getBackgroundImage();
                    ConstantVars.groupChatAssociatedId = group.getAssociateId();
                    ConstantVars.chatGroupId = group.getGroupId();
                    ChatManager.associateId = group.getAssociateId();

                    // The row's context must be an AppCompatActivity, or this cast throws.
                    AppCompatActivity activity = (AppCompatActivity) v.getContext();
                    FragmentGroupChat myFragment = new FragmentGroupChat();
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(
                            R.anim.slide_in_left,
                            R.anim.slide_in_right, 0, R.anim.slide_in_right);
                    BaseActivityNew.controlLayout.setVisibility(View.GONE);
                    transaction.add(R.id.newContentFrame, myFragment).addToBackStack("ChatFragment").commit();
                } else {
                    if (group.getIsSelected() == 1) {
                        group.setIsSelected(0);
                        finalHolder.checkImageView.setVisibility(View.GONE);
                    } else {
                        group.setIsSelected(1);
                        finalHolder.checkImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        return arg1;
    }

    public static class ViewHolder {
        public TextView employeeName, totalMemebers, onlineStatus;
        public ImageView teamPictureImageView, checkImageView;

    }
}
