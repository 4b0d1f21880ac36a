/*
 * Shows the groups in ConstantVars.selectedGroupsList as grid cells with the group name, a
 * background image loaded by URL through the app's shared image loader, and a check mark shown
 * only for selected groups. Cells are recycled through a ViewHolder kept in the view's tag. Since
 * the adapter holds the static list itself, code that edits that list calls RefreshList to redraw.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.CustomControls.EIRoundedCornerNetworkImageView;
import com.norlanix.DataModels.Groups;

import java.util.ArrayList;

public class SelectGroupsGridViewAdapter extends BaseAdapter {

    Context context;
    ArrayList<Groups> groupsList = new ArrayList<Groups>();

    public SelectGroupsGridViewAdapter(Context context){
        this.context = context;
        // Replaces the empty list from the field initializer with the shared static list, so later
        // edits to ConstantVars.selectedGroupsList are seen here without copying.
        groupsList = ConstantVars.selectedGroupsList;
    }

    @Override
    public int getCount(){
        // Logs the count on every call, and ListView and GridView call getCount often during
        // layout.
        Log.i("Selected Groups Count", String.valueOf(groupsList.size()));
        return groupsList.size();
    }

    @Override
    public Object getItem(int position){
        return position;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    public void RefreshList() {
        notifyDataSetChanged();
    }

    public static class ViewHolder{
        public EIRoundedCornerNetworkImageView groupBackground;
        public EIRoundedCornerNetworkImageView checkedImageView;
        public TextView groupName;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent){
        ViewHolder holder;
        if(row == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.select_group_member_dialog_row, null);
            holder = new ViewHolder();
            holder.groupBackground = (EIRoundedCornerNetworkImageView)row.findViewById(R.id.groupPicture_ImageView);
            holder.checkedImageView = (EIRoundedCornerNetworkImageView)row.findViewById(R.id.checked_ImageView);
            holder.groupName = (TextView)row.findViewById(R.id.tvGroupName);

            row.setTag(holder);
        }else{
            holder = (ViewHolder)row.getTag();
        }

        Groups groups = groupsList.get(position);

        holder.groupName.setText(groups.getGroupName());
        holder.groupBackground.setImageUrl(groups.getBackgroundImage(), SMEAppController.getInstance().getcImageLoader());
        holder.checkedImageView.setDefaultImageResId(R.drawable.ic_check_box);
        // An isSelected value of 1 shows the mark and any other value hides it. INVISIBLE keeps
        // the mark's space, so cell sizes stay fixed.
        if(groups.isSelected == 1){
            holder.checkedImageView.setVisibility(View.VISIBLE);
        }else if(groups.isSelected != 1){
            holder.checkedImageView.setVisibility(View.INVISIBLE);
        }
        return row;
    }
}
