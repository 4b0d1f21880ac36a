/*
 * Renders group members as rows with a rounded profile picture, full name and name initials. The
 * constructor takes only a context, while getCount, getItem and getView all read the
 * package-visible groupMemberDetails. That list must therefore hold members before the adapter is
 * attached to a list view.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.DataModels.GroupMemberDetail;

import java.util.ArrayList;

public class GroupMemberListAdapter extends BaseAdapter {
	Context context;
	ArrayList<GroupMemberDetail> groupMemberDetails;

	public GroupMemberListAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return groupMemberDetails.size();
	}

	public Object getItem(int position) {
		return groupMemberDetails.get(position);
	}

	public long getItemId(int position) {

		return 0;
	}


	public View getView(int position, View convertView, ViewGroup parent) {

		
		// Views are looked up by id on every bind rather than cached, so each bind rewrites the
		// picture, name and initials of a recycled row.
		if (convertView == null) {
			// inflate the layout
			LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.group_member_row, null);			
		} 
		GroupMemberDetail groupMemberDetail = groupMemberDetails.get(position);

		EIRoundedNetworkImageView groupMemberPictureImage = (EIRoundedNetworkImageView) convertView.findViewById(R.id.groupMemberPicture_ImageView);
		groupMemberPictureImage.setImageUrl(groupMemberDetail.getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
		// The border colour is reapplied on each bind together with the image URL, so a recycled
		// row shows the current member's picture with the white border.
		groupMemberPictureImage.setBorderColor(Color.WHITE);
		
		TextView tvMemberName = (TextView) convertView.findViewById(R.id.tvMemberName);
		tvMemberName.setText(groupMemberDetail.getGroupMemberName());

		TextView tvNameInitials = (TextView) convertView.findViewById(R.id.tvNameInitials);
		tvNameInitials.setText(groupMemberDetail.getGroupMemberNameInitials());		
		return convertView;
	}
}
