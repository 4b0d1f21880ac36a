/*
 * Fills the member list inside the dialog opened from a group row, showing each member's picture,
 * name and job title. Row views are cached in a ViewHolder stored as the row's tag. Lookups and
 * the picture's border setup therefore happen only when a row is first inflated, and recycled rows
 * reuse them.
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
import com.norlanix.Commons.EIFonts;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.DataModels.GroupMemberDetail;

import java.util.ArrayList;

public class GroupMembersDialogListAdapter extends BaseAdapter {
	Context context;
	ArrayList<GroupMemberDetail> groupMembersList;
 public GroupMembersDialogListAdapter(Context context, ArrayList<GroupMemberDetail> groupMembersList) {
        this.context = context;
        this.groupMembersList = new ArrayList<GroupMemberDetail>();
		// The caller's list replaces the empty one created just above and is used by reference.
		// Changes the caller makes to it show up after notifyDataSetChanged.
		this.groupMembersList = groupMembersList;
}

	public int getCount() {
		return groupMembersList.size();
	}

	public Object getItem(int position) {
		// getItem returns the position itself, not the member. Code needing the member must index
		// groupMembersList.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		public EIRoundedNetworkImageView memberProfilePicture;
		public TextView memberName;
		public TextView memberTitle;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.group_member_dialog_listrow, null);
		 	holder = new ViewHolder();
			holder.memberProfilePicture = (EIRoundedNetworkImageView) convertView.findViewById(R.id.NIV_GroupMemberList);
			// The border width and colour are set only here, at inflation, because the holder
			// keeps the same picture view for every later bind of that row.
			holder.memberProfilePicture.setBorderWidth(10);
			holder.memberProfilePicture.setBorderColor(Color.WHITE);
			holder.memberName = (TextView) convertView.findViewById(R.id.tv_memberName);
			holder.memberTitle = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GroupMemberDetail groupMemberDetail = new GroupMemberDetail();

		groupMemberDetail = groupMembersList.get(position);
		Typeface semiBold = Typeface.createFromAsset(context.getAssets(),
				"fonts/Poppins-Medium.ttf");
		Typeface regularFont = Typeface.createFromAsset(context.getAssets(),
				"fonts/Poppins-Regular.ttf");
		holder.memberName.setTypeface(EIFonts.PoppinsMedium);
		holder.memberTitle.setTypeface(EIFonts.PoppinsRegular);
		holder.memberName.setText(groupMemberDetail.getGroupMemberName());
		holder.memberTitle.setText(groupMemberDetail.getJobTitle());
		// With no picture URL, the default image is set before passing a null URL. The recycled
		// view then drops the previous member's picture and shows the default instead.
		if(groupMemberDetail.getProfilePicture()!=null)
		{
			holder.memberProfilePicture.setImageUrl(groupMemberDetail.getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
		}
		else
		{
			holder.memberProfilePicture.setDefaultImageResId(R.drawable.lock_thumb);
			holder.memberProfilePicture.setImageUrl(null, SMEAppController.getInstance().getcImageLoader());
		}
		return convertView;
	}

}
