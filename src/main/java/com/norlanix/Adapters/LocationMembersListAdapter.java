/*
 * Loads the members of one location from the local database once, in the constructor, and binds
 * each to a row with picture, name, job title and phone number.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.LocationMembers;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

import java.util.ArrayList;

/**
 * Members of the location last tapped in the location list (ConstantVars.locationId).
 */
public class LocationMembersListAdapter extends BaseAdapter {

    Context context;
    ArrayList<LocationMembers> members;

    public LocationMembersListAdapter(Context context) {
        this.context = context;
        // Reads ConstantVars.locationId at construction, so the id must be set before the adapter
        // is made; a later change needs a new adapter.
        members = SMEAppController.getDBAdapter().getMembersByLocationId(ConstantVars.locationId);
    }

    @Override
    public int getCount() {
        // The count stays at what the database returned; the list is not reloaded.
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            // Rows are inflated once and reused; each bind looks up its views again and overwrites
            // all four, so no earlier member's data remains.
            row = LayoutInflater.from(context).inflate(R.layout.location_member_row, null);
        }
        LocationMembers member = members.get(position);
        ((NetworkImageView) row.findViewById(R.id.locationMemberPicture_ImageView)).setImageUrl(member.getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
        ((TextView) row.findViewById(R.id.tvLocationMemberName)).setText(member.getEmployeeName());
        ((TextView) row.findViewById(R.id.tvLocationMemberJobTitle)).setText(member.getJobTitle());
        ((TextView) row.findViewById(R.id.tvLocationMemberCellNumber)).setText(member.getCellNumber());
        return row;
    }
}
