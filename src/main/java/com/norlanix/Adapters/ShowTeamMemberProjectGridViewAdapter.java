/*
 * Shows in a grid the team members from the local database who belong to a given project, each
 * with a first name and a profile picture. The constructor matches database members against the
 * project's member list by user id once, so later changes are not reflected. getView reuses rows
 * through a holder kept in the view's tag, and each bind loads a font from the assets.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;

public class ShowTeamMemberProjectGridViewAdapter extends BaseAdapter
{


    Context context;
    /**
     * teamList holds every member from the database; teamListToShow holds the ones matched to the
     * project, in database order, and drives the grid.
     */
    ArrayList<TeamMemberModelResponse> teamList = new ArrayList<TeamMemberModelResponse>();
    ArrayList<TeamMemberModelResponse> teamListToShow = new ArrayList<TeamMemberModelResponse>();


    public ShowTeamMemberProjectGridViewAdapter(Context context, ArrayList<ProjectsMembers> ProjectMembers)
    {
        this.context = context;
        teamList  =  SMEAppController.getDBAdapter().getAllTeamMembers();

        // Keep only the team members that belong to the project
        for(int i=0; i<teamList.size();i++)
        {
            // Each database member is checked against every project member, so a user id listed
            // twice in the project adds that member twice; a null user id on a database member
            // throws.
            for(int j=0; j<ProjectMembers.size();j++)
            {
                if(teamList.get(i).getUserId().equals(ProjectMembers.get(j).getUserId()))
                {
                    teamListToShow.add(teamList.get(i));
                }
            }

        }
    }

    @Override
    public int getCount()
    {

        return teamListToShow.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position rather than the member object.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // A row is inflated only when none is recycled, and its holder goes into the tag so later
        // binds skip the lookups.
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = infalInflater
                    .inflate(R.layout.show_project_members_dialog_row, null);

            holder = new ViewHolder();

            holder.groupBackground = (EIRoundedNetworkImageView) convertView
                    .findViewById(R.id.groupPicture_ImageView);
            holder.groupBackground.setBorderWidth(5);

            holder.checkedImageView = (EIRoundedNetworkImageView) convertView
                    .findViewById(R.id.checked_ImageView);

            holder.groupName = (TextView) convertView
                    .findViewById(R.id.tvGroupName);


            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The font is created from the assets on each bind; createFromAsset throws if the file is
        // missing.
        Typeface roboto = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Light.ttf");
        holder.groupName.setTypeface(roboto);
        // Only the first name is shown here.
        holder.groupName.setText(teamListToShow.get(position).getUserFirstName());
        holder.groupBackground.setImageUrl(teamListToShow.get(position).getProfilePicture(), SMEAppController.getInstance().getcImageLoader());

        holder.groupBackground.setBorderColor(Color.WHITE);

        return convertView;
    }

    /**
     * Caches a row's views so recycled rows skip findViewById.
     */
    public static class ViewHolder
    {
        public EIRoundedNetworkImageView groupBackground;
        public TextView groupName;
        public EIRoundedNetworkImageView checkedImageView;
        public boolean memberSelected;
    }


}
