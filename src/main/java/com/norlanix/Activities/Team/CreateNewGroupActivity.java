/*
 * Walks the user through creating a team group in two steps, first a title and description and
 * then a grid of confirmed team members to pick from, and posts the result to the group-creation
 * web service. The label of textAdd ("Next" or "Done") marks the current step: the click handler
 * and onBackPressed both read it and switch the visible layouts. Each member's selection flag is
 * shared between the grid tap handler, which toggles it, and CallService, which turns the selected
 * members into user ids. On success the returned group and its members are written to the local
 * database and the activity closes.
 */
package com.norlanix.Activities.Team;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.SelectTeamMemberGridViewAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.GroupMemberDetail;
import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.Team.NewGroupResponse;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.Team.AddNewGroupRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

public class CreateNewGroupActivity extends Activity {
	EditText			groupDescription;
	EditText			groupName;
	GridView			groupMembersGridView;
	SelectTeamMemberGridViewAdapter	teamAdapter;
	/**
	 * Holds only confirmed members, each with a selection flag of 0 or 1; the adapter is built
	 * from this same list, so a grid position is also an index into it.
	 */
	ArrayList<TeamMemberModelResponse>	teamMembers;
	/**
	 * Full member list from the database, used only while filtering for confirmed members.
	 */
	ArrayList<TeamMemberModelResponse>	teamMembers2;
	Button				btnCreateGroup;
	Button				btnCancel;
	Context				classContext;
	RelativeLayout				imageButton_CreateGroup;
	RelativeLayout				imageButton_CancelFeed;
	
	ProgressDialog		pDialog;
	/**
	 * Static, so it is shared by every instance; CallService fills it with the request's JSON
	 * fields before building the request body.
	 */
	public static Map<String, String>	params;
	private TextView			textAdd;
	private RelativeLayout		groupTitleLayout;
	private RelativeLayout		groupDescriptionLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_new_group);
		// Must run before any listener is attached, because the views and teamMembers stay null
		// until it has looked them up and filled them.
		IntializeControls();
		
		groupMembersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Hides the soft keyboard that may still be open from the title or description
				// field when the grid is tapped.
				InputMethodManager inputManager = (InputMethodManager) CreateNewGroupActivity.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				View v = CreateNewGroupActivity.this.getCurrentFocus();
				if (v != null) inputManager.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				
				// Toggles the flag, so a first tap sets 0 to 1 and a second tap sets it back to 0;
				// any other value is left unchanged.
				if (teamMembers.get(position).getSelected() == 0) {
					teamMembers.get(position).setSelected(1);
				} else if (teamMembers.get(position).getSelected() == 1) {
					teamMembers.get(position).setSelected(0);
				}
				// Passes the list to the adapter again so the changed selection is redrawn.
				teamAdapter.RefreshList(teamMembers);
				
			}
			
		});
		setOnClickListener();
	}
	
	private void setOnClickListener() {
		textAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// "Next" moves from the title/description step to member selection, "Done" submits
				if (textAdd.getText().toString().equalsIgnoreCase("Next")) {
					// An empty name leaves the user on the first step; the length check also
					// covers the start, before any text watcher has run.
					if (groupName.getText().length() > 0) {
						textAdd.setText("Done");
						groupTitleLayout.setVisibility(View.GONE);
						groupDescriptionLayout.setVisibility(View.GONE);
						groupMembersGridView.setVisibility(View.VISIBLE);
					}
				} else if (textAdd.getText().toString().equalsIgnoreCase("Done")) {
					// The name is checked again because it could have been cleared; without it an
					// alert asks the user to fill the fields.
					if (groupName.getText().length() > 0) {
						
						CallService();
					} else {
						Crouton.makeText(CreateNewGroupActivity.this, "Please fill all fields", Style.ALERT).show();
					}
				}
			}
		});
		
		groupName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The button's enabled state and colour follow the name's length, so clearing the
				// name greys it out again.
				if (s.length() > 0) {
					textAdd.setEnabled(true);
					textAdd.setClickable(true);
					textAdd.setTextColor(getResources().getColor(R.color.white));
				} else {
					textAdd.setEnabled(false);
					textAdd.setClickable(false);
					textAdd.setTextColor(getResources().getColor(R.color.gray_color));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		groupDescription.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Checks the group name rather than the description, so typing a description alone
				// never enables the button.
				if (groupName.getText().length() > 0) {
					textAdd.setEnabled(true);
					textAdd.setClickable(true);
					textAdd.setTextColor(getResources().getColor(R.color.white));
				} else {
					textAdd.setEnabled(false);
					textAdd.setClickable(false);
					textAdd.setTextColor(getResources().getColor(R.color.gray_color));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// Closes without sending anything or saving anything locally.
		imageButton_CancelFeed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CreateNewGroupActivity.this.finish();
			}
		});
		
	}
	
	/**
	 * Collects the selected user ids, turns the request into a map for the JSON body, and queues
	 * an authorised request with success and error callbacks; the progress dialog is shown before
	 * the request is queued and dismissed in both callbacks.
	 */
	public void CallService() {
		
		AddNewGroupRequest addRequest = new AddNewGroupRequest();
		
		addRequest.setBusinessID(CommonFunctions.GetBusinessId());
		addRequest.setGroupName(groupName.getText().toString());
		addRequest.setGroupDescription(groupDescription.getText().toString());
		addRequest.setGroupId("00000000-0000-0000-0000-000000000000");
		
		ArrayList<String> group = new ArrayList<String>();
		// Ids are added in grid order; if nobody is selected, an empty list is sent.
		for (int i = 0; i < teamMembers.size(); i++) {
			if (teamMembers.get(i).getSelected() == 1) {
				group.add(teamMembers.get(i).getUserId());
			}
		}
		
		addRequest.setAddNewMemberList(group);
		
		Gson gsonObj = new Gson();
		String jsonStr = gsonObj.toJson(addRequest);
		
		// Gson serialises the request and Jackson reads that JSON back as a map whose keys are the
		// request's JSON field names; if reading fails, the stack trace is printed and params
		// keeps its previous value.
		ObjectMapper mapper = new ObjectMapper();
		try {
			params = mapper.readValue(jsonStr, TypeFactory.mapType(HashMap.class, String.class, Object.class));
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceCreateNewGroup,
				new JSONObject(params), new Response.Listener<JSONObject>() {
					
					@Override
					public void onResponse(JSONObject response) {
						String jsonString = response.toString();
						// The Volley response is reparsed with Gson's parser so that Gson can map
						// it onto NewGroupResponse.
						JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
						Toast.makeText(CreateNewGroupActivity.this, "Sucessfuly group created", Toast.LENGTH_SHORT)
								.show();
						Gson gson = new Gson();
						NewGroupResponse newGroup = new NewGroupResponse();
						newGroup = gson.fromJson(jsonObject, NewGroupResponse.class);
						
						Groups group = new Groups();
						// Copies the groupAdded part of the response into a local Groups row.
						group.setCreatedBy(newGroup.getGroupAdded().getCreatedBy());
						group.setCreatedDate(newGroup.getGroupAdded().getCreatedDate());
						group.setGroupId(newGroup.getGroupAdded().getGroupId());
						group.setBackgroundImage(newGroup.getGroupAdded().getGroupBackgroundImage());
						group.setGroupDescription(newGroup.getGroupAdded().getGroupDescription());
						group.setGroupName(newGroup.getGroupAdded().getGroupNameComplete());
						
						// holds the index of the last member stored, not the member count
						int lastIndex = 0;
						// Stores one database row per returned member; the member name is taken
						// from the first element of that member's name array.
						for (int i = 0; i < newGroup.getGroupAdded().getGroupMembers().length; i++) {
							GroupMemberDetail groupMember = new GroupMemberDetail();
							groupMember.setGroupId(newGroup.getGroupAdded().getGroupMembers()[i].getGroupId());
							groupMember
									.setGroupMemberId(newGroup.getGroupAdded().getGroupMembers()[i].getGroupMemberId());
							groupMember.setProfilePicture(newGroup.getGroupAdded().getGroupMembers()[i]
									.getProfilePicture());
							groupMember.setGroupMemberName(newGroup.getGroupAdded().getGroupMembers()[i]
									.getGroupMemberName()[0]);
							groupMember.setGroupMemberNameInitials(newGroup.getGroupAdded().getGroupMembers()[i]
									.getGroupMemberNameInitials());
							groupMember.setJobTitle(newGroup.getGroupAdded().getGroupMembers()[i].getJobTitle());
							
							SMEAppController.getDBAdapter().addGroupMembers(groupMember);
							lastIndex = i;
						}
						
						// For example, with three returned members the loop ends with lastIndex 2,
						// so "2" is stored; with one member or with none, "0" is stored.
						group.setTotalMembers("" + lastIndex);
						
						// The group row is written after all of its member rows, and the activity
						// then closes, so the screen that opened it can read the new group from
						// the database.
						SMEAppController.getDBAdapter().addGroups(group);
						pDialog.dismiss();
						CreateNewGroupActivity.this.finish();
					}
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						// The activity stays open with the entered title, description and
						// selection, so pressing Done again sends the request once more.
						pDialog.dismiss();
						Toast.makeText(classContext, "Something wrong", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// The header is built each time Volley asks for it, so the current app token is
				// read at send time.
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
				return headers;
			}
		};
		
		// The dialog can be cancelled with back, but nothing here cancels the request, so the
		// response callbacks may still run and close the activity.
		pDialog = new ProgressDialog(CreateNewGroupActivity.this, 0);
		pDialog.setTitle("Please Wait");
		pDialog.setMessage("creating New Group");
		pDialog.setCancelable(true);
		pDialog.show();
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Goes on the app-wide Volley queue, which delivers both callbacks on the main thread, so
		// they can touch views directly.
		SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);
		
	}
	
	public void IntializeControls() {
		getActionBar().hide();
		classContext = this;
		groupDescription = (EditText) findViewById(R.id.et_groupDescription);
		groupName = (EditText) findViewById(R.id.et_GroupTitle);
		textAdd = (TextView) findViewById(R.id.textAdd);
		groupTitleLayout = (RelativeLayout) findViewById(R.id.groupTitleLayout);
		groupDescriptionLayout = (RelativeLayout) findViewById(R.id.groupDescriptionLayout);
		groupMembersGridView = (GridView) findViewById(R.id.gridView_groupmembers);
		
		teamMembers = new ArrayList<TeamMemberModelResponse>();
		teamMembers2 = new ArrayList<TeamMemberModelResponse>();
		// Replaces the empty list created just above with the list read from the database.
		teamMembers2 = SMEAppController.getDBAdapter().getAllTeamMembers();
		for (int i = 0; i < teamMembers2.size(); i++) {
			// Only confirmed members can be picked for a group.
			if (teamMembers2.get(i).getConfirmed()) {
				teamMembers.add(teamMembers2.get(i));
			}
		}
		
		// Every candidate starts unselected, whatever flag the objects from the database carried.
		for (int i = 0; i < teamMembers.size(); i++) {
			teamMembers.get(i).setSelected(0);
		}
		teamAdapter = new SelectTeamMemberGridViewAdapter(teamMembers, classContext);
		groupMembersGridView.setAdapter(teamAdapter);
		
		imageButton_CreateGroup = (RelativeLayout) findViewById(R.id.imageButton_CreateGroup);
		// Looked up here so that setOnClickListener can attach the cancel handler.
		imageButton_CancelFeed = (RelativeLayout) findViewById(R.id.imageButton_CancelFeed);
		
	}
	
	@Override
	public void onBackPressed() {
		// On the member step, back returns to the title step and keeps the entered text and
		// selection; on the title step it leaves the activity as usual.
		if (textAdd.getText().toString().equalsIgnoreCase("Done")) {
			textAdd.setText("Next");
			groupTitleLayout.setVisibility(View.VISIBLE);
			groupDescriptionLayout.setVisibility(View.VISIBLE);
			groupMembersGridView.setVisibility(View.GONE);
		} else
			super.onBackPressed();
	}
	
}
