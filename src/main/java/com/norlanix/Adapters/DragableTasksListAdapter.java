/*
 * Shows the online users stored in the local database as list rows. refreshList loads them through
 * SMEAppController's database adapter, sorts them by first name ignoring case, and calls
 * notifyDataSetChanged so getView redraws. Each row reuses an inflated online_users_listrow view
 * through a ViewHolder kept in the view's tag, and getView fills it with the profile picture, the
 * upper-cased first name and an online indicator. The constructor starts with an empty list and
 * resets ConstantVars.onlineUsers to 0, so rows appear only after refreshList is called.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class DragableTasksListAdapter extends BaseAdapter {

    Context context;

    /**
     * Rows shown by the adapter, indexed directly by getCount and getView; refreshList replaces
     * the whole reference.
     */
    ArrayList<com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse> list;
    ArrayList<com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse> tempList;

    /**
     * Compares getFirstName values with compareToIgnoreCase, so "anna" and "Anna" compare equal
     * and "bob" sorts after "Anna"; every model in the list needs a non-null first name for the
     * sort to complete.
     */
    private static final Comparator<com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse> BY_FIRST_NAME =
            new Comparator<com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse>() {
                @Override
                public int compare(com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse lhs, com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse rhs) {
                    return lhs.getFirstName().compareToIgnoreCase(rhs.getFirstName());
                }
            };

    public DragableTasksListAdapter(Context context) {
        this.context = context;

        list = new ArrayList<>();

        ConstantVars.onlineUsers = 0;

        //sorting the arraylist based on FirstName
        Collections.sort(list, BY_FIRST_NAME);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the user model, so a caller must look the user
        // up in list by that index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the whole list with the database's online users, sorted by first name.
     */
    public void refreshList() {
        // The reference is swapped rather than merged, so rows from an earlier load are dropped,
        // not combined with the new ones.
        list = SMEAppController.getDBAdapter().getOnlineUserList();
        Collections.sort(list, BY_FIRST_NAME);

        this.notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView employeeName, onlineStatus;

        public EIRoundedNetworkImageView teamPictureImageView;

    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        final int pos = i;
        final int RowType = getItemViewType(pos);
        DragableTasksListAdapter.ViewHolder holder = null;
        // A row is inflated only when the ListView offers no recycled view; otherwise the holder
        // stored in the view's tag supplies the child views without repeated findViewById calls.
        if (convertView == null) {
            {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.online_users_listrow, null);

                holder = new DragableTasksListAdapter.ViewHolder();

                holder.employeeName = (TextView) convertView.findViewById(R.id.tv_Onlinetitle);

                holder.onlineStatus = (TextView) convertView.findViewById(R.id.tv_OnlineStatus);

                holder.teamPictureImageView = (EIRoundedNetworkImageView) convertView.findViewById(R.id.NIV_ChatMemberPicture);

                convertView.setTag(holder);

            }
        } else {
            holder = (DragableTasksListAdapter.ViewHolder) convertView.getTag();
        }

        com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse listModel = list.get(pos);

        {


            // The default image is set before the profile picture URL is handed to the app's
            // shared image loader.
            holder.teamPictureImageView.setDefaultImageResId(R.drawable.lock_thumb);
            holder.teamPictureImageView.setImageUrl(listModel.getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
            holder.teamPictureImageView.setBorderWidth(5);
            holder.teamPictureImageView.setBorderColor(Color.WHITE);

            // Upper-cased with Locale.US so the result does not depend on the device locale;
            // "ilker" becomes "ILKER" even on a device set to Turkish.
            String first_name_string = listModel.getFirstName().toUpperCase(Locale.US);
            holder.employeeName.setTypeface(EIFonts.RobotoCondensedRegular);
            holder.employeeName.setText(first_name_string);

            Log.w("Status", String.valueOf(listModel.isOnlineStatus()));

            // Both branches must set the typeface because recycled rows keep the previous user's
            // styling: an online user gets a visible green status label and a bold name, while an
            // offline user hides the label and goes back to the regular face.
            if (listModel.isOnlineStatus()) {

                holder.onlineStatus.setVisibility(View.VISIBLE);
                holder.onlineStatus.setTextColor(Color.parseColor("#00cc00"));
                holder.employeeName.setTypeface(EIFonts.RobotoCondensedBold);

            } else if (!listModel.isOnlineStatus()) {

                holder.onlineStatus.setVisibility(View.GONE);
                holder.employeeName.setTypeface(EIFonts.RobotoCondensedRegular);

            }

        }

        return convertView;
    }
}
