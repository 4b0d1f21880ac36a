/*
 * Shows team members as grid cells with their first name, a profile picture loaded by URL through
 * the app's shared image loader, and a status image for each member's selected flag. The list
 * comes from the constructor and can be swapped with RefreshList. Cells are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;

public class SelectTeamMemberGridViewAdapter extends BaseAdapter {

    Context context;
    /**
     * The initial empty list is replaced by the constructor argument; the adapter keeps the
     * caller's list object, not a copy.
     */
    ArrayList<TeamMemberModelResponse> teamList = new ArrayList<TeamMemberModelResponse>();

    public SelectTeamMemberGridViewAdapter (ArrayList<TeamMemberModelResponse> teamList, Context context){
        this.teamList = teamList;
        this.context = context;
    }

    @Override
    public int getCount(){
        return teamList.size();
    }

    @Override
    public Object getItem(int position){
        return position;
    }

    @Override
    public long getItemId(int position){
        return position;
    }


    public void RefreshList(ArrayList<TeamMemberModelResponse> newTempUpdatedList) {
        // Replaces the reference rather than copying, then notifies the view so it rebuilds cells
        // from the new list.
        this.teamList = newTempUpdatedList;
        notifyDataSetChanged();
    }


    public static class ViewHolder{
        public EIRoundedNetworkImageView teamMemberPicture;
        public ImageView checkedImageView;
        public TextView memberName;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent){
        ViewHolder holder;
        if(row == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.select_team_member_dialog_row, null);
            holder = new ViewHolder();
            holder.teamMemberPicture = (EIRoundedNetworkImageView)row.findViewById(R.id.groupPicture_ImageView);
            holder.checkedImageView = (ImageView)row.findViewById(R.id.checked_ImageView);
            holder.memberName = (TextView)row.findViewById(R.id.tvGroupName);
            row.setTag(holder);
        }else{
            holder = (ViewHolder)row.getTag();
        }

        holder.memberName.setText(teamList.get(position).getUserFirstName());
        holder.teamMemberPicture.setImageUrl(teamList.get(position).getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
        // The border color is set on every bind, so recycled cells always get it.
        holder.teamMemberPicture.setBorderColor(Color.WHITE);
        // A getSelected value of 1 shows done_image and 0 shows pending_image. Any other value
        // sets no image, so a recycled cell keeps the image it had for its previous member.
        if(teamList.get(position).getSelected() == 1){
            holder.checkedImageView.setImageResource(R.drawable.done_image);
        }else if(teamList.get(position).getSelected() == 0){
            holder.checkedImageView.setImageResource(R.drawable.pending_image);
        }
        return row;
    }
}
