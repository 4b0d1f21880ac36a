/*
 * Lists the users from the local database's user list whose online status is false, and shows each
 * one as a row with a picture, an uppercase first name and a status dot. The constructor runs the
 * filter once and publishes the filtered list through ConstantVars.offlineUserList. refreshList
 * queries again and refills that same list object, then asks the view to redraw. getView reuses
 * row views through a ViewHolder and colours each row by the user's status flag.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse;

import java.util.ArrayList;

public class OfflineMembersListAdapter extends BaseAdapter {

    Context context;
    ArrayList<TeamListChatModelResponse> list;
    int onlineUsers;
    ArrayList<TeamListChatModelResponse> tempList;

    public OfflineMembersListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        tempList = new ArrayList<>();
        // This replaces the empty list created just above, so only the database result is ever
        // filtered.
        tempList = SMEAppController.getDBAdapter().getOnlineUserList();

        onlineUsers = 0;
        // Keep only the users that are currently offline
        for (int f = 0; f < tempList.size(); f++) {
            if (!tempList.get(f).isOnlineStatus()) {
                list.add(tempList.get(f));
            }
        }
        // This shares the reference rather than a copy, so the clear and add calls in refreshList
        // also show through ConstantVars.offlineUserList.
        ConstantVars.offlineUserList = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // This returns the position, not the user model, so callers that need the user must index
        // into the adapter's list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void refreshList() {

        tempList = SMEAppController.getDBAdapter().getOnlineUserList();
        // The list is cleared in place instead of replaced, which keeps the reference held by
        // ConstantVars pointing at the current offline users.
        list.clear();
        for (int f = 0; f < tempList.size(); f++) {
            if (!tempList.get(f).isOnlineStatus()) {
                list.add(tempList.get(f));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.chat_team_member_row, null);

            holder = new ViewHolder();
            holder.employeeName = (TextView) view.findViewById(R.id.tvName);
            holder.onlineStatus = (ImageView) view.findViewById(R.id.iv_onlineStatus);
            holder.teamPictureImageView = (EIRoundedNetworkImageView) view.findViewById(R.id.teamPicture_ImageView);
            view.setTag(holder);
            Log.w("-----------", "in IF");

        } else {
            holder = (ViewHolder) view.getTag();
            Log.w("-----------", "in ELSE IF");
        }

        TeamListChatModelResponse employee = list.get(i);
        Log.w("-----------", employee.getFirstName());
        // Both typefaces are read from assets on each bind: bold goes with online rows and regular
        // with offline rows in the branch below.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
        Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");

        // The placeholder resource is set before the URL so that the recycled row does not show
        // the previous user's picture.
        holder.teamPictureImageView.setDefaultImageResId(R.drawable.lock_thumb);
        holder.teamPictureImageView.setImageUrl(employee.getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
        holder.teamPictureImageView.setBorderWidth(5);
        holder.teamPictureImageView.setBorderColor(Color.WHITE);

        holder.employeeName.setTypeface(tf1);
        String temp = employee.getFirstName().toUpperCase();
        holder.employeeName.setText(temp);
        Log.w("Status", String.valueOf(employee.isOnlineStatus()));

            // The status view's background must be a GradientDrawable, or this cast throws. Every
            // entry was added with status false, so unless the model changes after filtering, the
            // grey branch is the one that runs.
            GradientDrawable drawable = (GradientDrawable) holder.onlineStatus.getBackground();
            if (employee.isOnlineStatus()) {
                drawable.setColor(Color.parseColor("#00cc00"));
                holder.employeeName.setTextColor(Color.WHITE);
                holder.employeeName.setTypeface(tf);
            } else if(!employee.isOnlineStatus()){
                drawable.setColor(Color.parseColor("#c0c0c0"));
                holder.employeeName.setTextColor(Color.LTGRAY);
                holder.employeeName.setTypeface(tf1);
            }

        return view;
    }

    /**
     * Holds the three row views found once at inflation, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView employeeName;
        public ImageView onlineStatus;

        public EIRoundedNetworkImageView teamPictureImageView;


    }
}
