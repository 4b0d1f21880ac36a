/*
 * Binds team members to grid rows with the view-holder pattern. The public constructor reads the
 * members from the local database once, and the protected one takes a list that is ready. getView
 * fills each row from the member at that position. A member with a picture URL gets the network
 * image and blank initials, one without gets the initials, and a member not confirmed gets a
 * visible pending label.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

import java.util.ArrayList;

/**
 * Team grid: every member who is not external, in getAllTeamMembersWithoutExternals() order, so
 * callers can index that same list by grid position.
 */
public class TeamMembersListAdapter extends BaseAdapter {

    Context context;
    ArrayList<TeamMemberModelResponse> teamMembers;

    public TeamMembersListAdapter(Context context) {
        // The database is read only here, so later changes to the team table need a new adapter.
        this(context, SMEAppController.getDBAdapter().getAllTeamMembersWithoutExternals());
    }

    /**
     * Lets a subclass give its own list. getCount and getView index it directly, so it must not be
     * null.
     */
    protected TeamMembersListAdapter(Context context, ArrayList<TeamMemberModelResponse> teamMembers) {
        this.context = context;
        this.teamMembers = teamMembers;
    }

    @Override
    public int getCount() {
        return teamMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return teamMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public EIRoundedNetworkImageView memberPicture;
        public TextView nameInitials, memberName, jobTitle, pending;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.team_member_grid_row, null);
            holder = new ViewHolder();
            holder.memberPicture = (EIRoundedNetworkImageView) row.findViewById(R.id.teamMemberPicture_ImageView);
            holder.nameInitials = (TextView) row.findViewById(R.id.tvTeamMemberInitials);
            holder.memberName = (TextView) row.findViewById(R.id.tvTeamMemberName);
            holder.jobTitle = (TextView) row.findViewById(R.id.tvTeamMemberJobTitle);
            holder.pending = (TextView) row.findViewById(R.id.tvTeamMemberPending);
            row.setTag(holder);
        } else {
            // A row handed back by the list view always carries the holder set above, because
            // every new row gets one before it is returned.
            holder = (ViewHolder) row.getTag();
        }
        TeamMemberModelResponse member = teamMembers.get(position);
        // A null URL and "" both count as no picture.
        boolean hasPicture = member.getProfilePicture() != null && !member.getProfilePicture().isEmpty();
        // Set on every bind, null when there is no picture, so a recycled row gets this member's
        // value, not the last one's.
        holder.memberPicture.setImageUrl(hasPicture ? member.getProfilePicture() : null, SMEAppController.getInstance().getcImageLoader());
        holder.memberPicture.setBorderColor(Color.WHITE);
        // Blanked when a picture exists, so a recycled row does not keep another member's
        // initials.
        holder.nameInitials.setText(hasPicture ? "" : member.getNameInitials());
        holder.memberName.setText(member.getUserNameComplete());
        holder.jobTitle.setText(member.getJobTitle());
        // Boolean.TRUE.equals also handles a null flag, so the pending label shows for both false
        // and null, and hides only for true.
        holder.pending.setVisibility(Boolean.TRUE.equals(member.getConfirmed()) ? View.GONE : View.VISIBLE);
        return row;
    }
}
