/*
 * Lists the groups stored in the local database, one row per group showing its name, description,
 * member count and background image, with an optional tap-to-select mode. Selections go into the
 * static groupselected list, which every instance shares and which outlives any one adapter. A
 * delete button appears only for the group's creator and sends a delete request to the web
 * service. The member count and the dialog opened from the picture both read the group's members
 * from the database.
 */
package com.norlanix.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.GroupMemberDetail;
import com.norlanix.DataModels.Groups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupListAdapter extends BaseAdapter {
	Context context;
	ArrayList<Groups> groups;
	Boolean selectable;
	/**
	 * Holds group ids rather than Groups objects. Being static, any screen that uses this adapter
	 * sees and changes the same selection.
	 */
	public static ArrayList<String> groupselected= new ArrayList<>();
	public GroupListAdapter(Context context, Boolean selectable) {
        this.context = context;
        this.selectable=selectable;
        // The groups are read once here. RefreshGroupsList redraws rows from this same list
        // without querying the database again.
        groups = SMEAppController.getDBAdapter().getGroups();
	}

	public int getCount() {
		return groups.size();
	}
    public void RefreshGroupsList()
    {
        this.notifyDataSetChanged();
    }
	public Object getItem(int position) {
		return groups.get(position);
	}

	public long getItemId(int position) {

		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.group_row, null);
			}

			final Groups group = groups.get(position);
			Typeface semiBold = Typeface.createFromAsset(context.getAssets(),
					"fonts/Poppins-SemiBold.ttf");
			Typeface regularFont = Typeface.createFromAsset(context.getAssets(),
					"fonts/Poppins-Regular.ttf");

			final ImageView slectedTask = (ImageView) convertView.findViewById(R.id.groupselectedintask);
			// In selectable mode a tap toggles the group's id in groupselected and swaps the icon
			// between pending and done. Outside that mode no click handler is set on the row here.
			if(selectable)
			{
				try
				{
					if (slectedTask != null)
						slectedTask.setImageResource(R.drawable.task_pending);
					convertView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (groupselected.contains(group.getGroupId())) {
								slectedTask.setImageResource(R.drawable.task_pending);
								slectedTask.setBackground(null);
								groupselected.remove(group.getGroupId());
							} else {
								slectedTask.setImageResource(R.drawable.task_done);
								groupselected.add(group.getGroupId());
							}
						}
					});
				}
				catch (Exception ex)
				{

				}
			}
			// This runs on every bind in either mode, so a recycled row gets the highlight for its
			// own group's selection state rather than the previous group's.
			if (groupselected.contains(group.getGroupId())) {
				slectedTask.setBackground(context.getResources().getDrawable(R.drawable.task_done));
				slectedTask.setBackgroundColor(context.getResources().getColor(R.color.RaldariaPurple));
			} else {
				slectedTask.setBackground(null);
			}
			final com.android.volley.toolbox.NetworkImageView businessPicture = (NetworkImageView)
					convertView.findViewById(R.id.businessPicture_ImageView);


			businessPicture.setImageUrl(group.getBackgroundImage(), SMEAppController.getInstance().getcImageLoader());
			TextView tvGroupName = (TextView) convertView.findViewById(R.id.tvGroupName);
			tvGroupName.setTypeface(semiBold);
			tvGroupName.setText(group.getGroupName().toUpperCase());
			TextView tvGroupDescription = (TextView) convertView.findViewById(R.id.tvGroupDescription);
			tvGroupDescription.setTypeface(regularFont);
			tvGroupDescription.setText(group.getGroupDescription());
			TextView tvGroupMembers = (TextView) convertView.findViewById(R.id.tvGroupMembers);
			HoverEffectButton delete_btn =(HoverEffectButton)convertView.findViewById(R.id.delete_group);
			// The member count is a fresh database query for each bound row.
			int groupMembers = SMEAppController.getDBAdapter().getGroupsMember(group.getGroupId()).size();
			tvGroupMembers.setText(String.valueOf(groupMembers));
			// Visibility is set on every bind, so a recycled row cannot carry over a delete button
			// from a group the user created.
			Authanicate(group.getCreatedBy(), delete_btn);
			delete_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DeleteGroup( group.getGroupId());
				}
			});
			businessPicture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showMemberDialog(group.getGroupId());
				}
			});
		}
		catch (Exception e){}

		return convertView;
	}
     /// Delete Group ...
	public void DeleteGroup(String   groupId) {
		// Posts a JSON body with the single field groupId. The success callback only logs the
		// response and does not change this adapter's list.
		JSONObject object = new JSONObject();

		try {
			object.put("groupId", groupId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest WebRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceDeleteGroup, object, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.i("DelteTeamMemberResponce", "" + response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				String catMissJsonString = error.getMessage();
				// An empty response body makes JSON parsing fail with this message, so that case
				// is not reported as a failed delete. Any other error, or one with no message,
				// shows the toast.
				if (catMissJsonString == null || !catMissJsonString.contains("End of input at character 0 of"))
					Toast.makeText(context, "Group could not be deleted", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// The token is read each time Volley asks for headers, so a token refreshed after
				// the request was built is still used.
				map.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
				return map;
			}
		};
		WebRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		SMEAppController.getInstance().getcRequestQueue().add(WebRequest);
	}

	public void Authanicate(String createdBy ,HoverEffectButton delete_btn)
	{
		try {
			String UserId = CommonFunctions.getUserId();
			// Only the creator sees the delete button. A null createdBy never equals the user id,
			// so the button is hidden.
			if (UserId.equals(createdBy)) {
				delete_btn.setVisibility(View.VISIBLE);
			} else {
				delete_btn.setVisibility(View.GONE);
			}
		}
		catch (Exception e){}
	}
	public void showMemberDialog(String groupId)
	{
		// Members are read from the database each time the dialog opens, so the list reflects the
		// state at tap time.
		ArrayList<GroupMemberDetail> groupMembers = SMEAppController.getDBAdapter().getGroupsMember(groupId);

		Dialog dialog = new Dialog(context);
		dialog.setTitle("Group Members");
		dialog.setContentView(R.layout.group_members_dialog_layout);
				ListView mLVGroupMembers = (ListView) dialog.findViewById(R.id.listView_groupMembers);
		GroupMembersDialogListAdapter groupMembersListAdapter = new GroupMembersDialogListAdapter(context, groupMembers);
		mLVGroupMembers.setAdapter(groupMembersListAdapter);
		dialog.show();
	}

}
