/*
 * Shows in a grid the team members from the local database whose user ids appear in a given list,
 * each with a full name and a profile picture. The constructor filters once, so later changes to
 * the database or the list are not reflected. getView reuses rows through a holder kept in the
 * view's tag.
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
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Commons.EIFonts;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;

public class ShowTeamMemberGridViewAdapter extends BaseAdapter
{

    Context context;

    /**
     * teamList is every member read from the database; teamListToShow is the filtered subset, in
     * database order, and is what the grid shows.
     */
    ArrayList<TeamMemberModelResponse> teamList = new ArrayList<TeamMemberModelResponse>();
    ArrayList<TeamMemberModelResponse> teamListToShow = new ArrayList<TeamMemberModelResponse>();

    public ShowTeamMemberGridViewAdapter(Context context, ArrayList<String> seenby)
    {
        this.context = context;
        teamList  =  SMEAppController.getDBAdapter().getAllTeamMembers();
        // Logs the size of the full team list read from the database.
        Log.d(BaseActivityNew.MYTAG,"seenby list size  " +teamList.size());
        // Keep only the team members whose user id is in the given list
        for (int i = 0; i < teamList.size(); i++)
        {
            // Each member is compared with every id, so an id listed twice adds that member twice;
            // each member's user id must be non-null, or equals throws.
            for (int j = 0; j < seenby.size(); j++)
            {
                if(teamList.get(i).getUserId().equals(seenby.get(j)))
                {

                    Log.d(BaseActivityNew.MYTAG,"person matched "+teamList.get(i).getUserFirstName()+" "+teamList.get(i).getUserLastName());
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
        // Returns the position itself, not the member object.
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

        // A new row is inflated only when there is no recycled view, and its holder is kept in the
        // tag for later reuse.
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = infalInflater
                    .inflate(R.layout.select_group_dialog_row, null);

            holder = new ViewHolder();

            holder.groupBackground = (EIRoundedNetworkImageView) convertView
                    .findViewById(R.id.groupPicture_ImageView);
            // The border width is the same for every row, so it is set once when the view is
            // created.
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
        // Font, name and picture are set on every bind, since a recycled view still shows the
        // previous member; the name is first and last name joined by a space.
        holder.groupName.setTypeface(EIFonts.RobotoRegular);
        holder.groupName.setText(teamListToShow.get(position).getUserFirstName() + " " + teamListToShow.get(position).getUserLastName());
        holder.groupBackground.setImageUrl(teamListToShow.get(position).getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
        holder.groupBackground.setBorderColor(Color.WHITE);


        return convertView;
    }

    public static class ViewHolder
    {
        public EIRoundedNetworkImageView groupBackground;
        public TextView groupName;
        public EIRoundedNetworkImageView checkedImageView;
    }

}
