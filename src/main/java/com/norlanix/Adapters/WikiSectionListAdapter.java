/*
 * Binds the wiki sections loaded once from the app database into list rows. Each row is tinted
 * with its section colour, shows zero-padded folder and file counts, and offers per-row actions.
 * Favourite and delete turn a request object into JSON with Gson, then into a Map with Jackson,
 * and post it through Volley on the app's shared request queue. When the request succeeds they
 * change the in-memory list and redraw it. Edit and colour-pick write the section ID into the
 * shared ConstantVars.sectionID. Share opens a dialog whose grid toggles flags in the shared
 * ConstantVars.selectedTeamMember list. The context passed in must be an ActivityWikiSection,
 * because the constructor casts it.
 */
package com.norlanix.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.ActivityAddWikiSection;
import com.norlanix.Activities.ActivityWikiSection;
import com.norlanix.Commons.ConstantColors;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Team.SelectedTeamMember;
import com.norlanix.DataModels.TeamMemberDetail;
import com.norlanix.DataModels.UserSections;
import com.norlanix.serviceRequestModels.Wiki.DeleteSectionRequest;
import com.norlanix.serviceRequestModels.Wiki.WikiAddToFavoriteRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

public class WikiSectionListAdapter extends BaseAdapter {

	Context classContext;
	GridView gridViewGroups;
	SharedPreferences preferences;
	/**
	 * Read once in the constructor from default shared preferences and sent as the device token in
	 * every favourite and delete request.
	 */
	String appToken;
	/**
	 * Stays -1 until a shared section is bound, and is reset to -1 when a section is deleted. It
	 * then holds that row's position, and only that row shows the shared-status banner.
	 */
	int checkShared = -1;
	/**
	 * Static, so it is shared by every instance. Each constructor call replaces it with a new
	 * empty list. The share dialog builds its selection entries from whatever this holds when the
	 * dialog opens.
	 */
	public static ArrayList<TeamMemberDetail> teamList;
	/**
	 * Static and overwritten by each favourite or delete click just before it is wrapped in a
	 * JSONObject. If Jackson throws IOException, the map keeps its previous contents.
	 */
	public static Map<String, String> params;
	/**
	 * Snapshot of the database taken once at construction. Deletes remove entries from this list
	 * directly, and nothing in this class reloads it.
	 */
	public ArrayList<UserSections> userSection;

	/**
	 * Given to the share dialog's grid as its adapter. This class never assigns it, so its owner
	 * has to set it.
	 */
	public SelectTeamMemberGridViewAdapter selectTeamAdapter;

	ActivityWikiSection activity;

	/**
	 * Loads the sections and the app token up front. getView and every click handler read these
	 * fields rather than querying again.
	 */
	public WikiSectionListAdapter(Context context) {
		this.classContext = context;
		this.activity = (ActivityWikiSection) context;
		this.userSection = SMEAppController.getDBAdapter().getAllUserSections();
		this.preferences =

		PreferenceManager.getDefaultSharedPreferences(classContext);
		this.appToken = preferences.getString(
				classContext.getString(R.string.AppToken), "");
		this.teamList = new ArrayList<TeamMemberDetail>();

	}

	public int getCount() {
		return userSection.size();
	}

	/**
	 * Returns the position itself, not the UserSections object; callers must index userSection
	 * themselves.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Redraws from the current in-memory userSection list only. It does not re-query the database.
	 */
	public void RefreshWikiList() {
		notifyDataSetChanged();
	}

	/**
	 * Rows are recycled through the ViewHolder. Every visibility and text is therefore set on each
	 * bind so that a reused view does not keep another section's state.
	 */
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// On first use, the row is inflated with no parent and every child is looked up once. The
		// lookups are stored in the tag so later binds skip findViewById.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) classContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.wiki_mainsectionlist_row_test,
					null);
			viewHolder = new ViewHolder();
			viewHolder.folderImage = (ImageView) view
					.findViewById(R.id.IV_folder);
			viewHolder.fileName = (TextView) view
					.findViewById(R.id.tv_folderName);
			viewHolder.fileCreateDate = (TextView) view
					.findViewById(R.id.tv_createDate);

			viewHolder.createDateHeading = (TextView) view
					.findViewById(R.id.tv_createDateHeading);

			viewHolder.file_createDescription = (TextView) view
					.findViewById(R.id.tv_folderDescription);

			viewHolder.folderCount = (TextView) view
					.findViewById(R.id.tv_folderCounr);
			viewHolder.fileCount = (TextView) view
					.findViewById(R.id.tv_fileCounr);
			viewHolder.layout = (RelativeLayout) view
					.findViewById(R.id.wiki_row_layout);

			viewHolder.btnLeft = (Button) view.findViewById(R.id.btn_left);
			viewHolder.btnRight = (Button) view.findViewById(R.id.btn_right);
			viewHolder.btnBottom = (Button) view.findViewById(R.id.btn_footer);
			viewHolder.files = (TextView) view.findViewById(R.id.tv_files);
			viewHolder.folders = (TextView) view.findViewById(R.id.tv_folders);

			// new wiki section buttons
			viewHolder.btnPickColor = (Button) view
					.findViewById(R.id.btnPickColor);
			viewHolder.btnAddFavorite = (Button) view
					.findViewById(R.id.btnAddToFavourite);
			viewHolder.btnEditWikiSection = (Button) view
					.findViewById(R.id.btnEditSection);
			viewHolder.btnDeleteSection = (Button) view
					.findViewById(R.id.btnDeleteSection);
			viewHolder.btnShareSection = (Button) view
					.findViewById(R.id.btnShareSection);
			viewHolder.controlLayout = (LinearLayout) view
					.findViewById(R.id.optionsLayout);

			viewHolder.statusLayout = (RelativeLayout) view
					.findViewById(R.id.sectionSharedStatus);
			viewHolder.sectionStatus = (TextView) view
					.findViewById(R.id.tvStatusWikiSection);

			viewHolder.mPaint = new Paint();

			view.setTag(viewHolder);
		} else

		{
			viewHolder = (ViewHolder) view.getTag();
		}

		// Final so the click listeners below can capture the exact section bound to this row.
		final UserSections files = userSection.get(position);
		viewHolder.sectionStatus.setTypeface(EIFonts.RobotoCondensedBold);
		// && binds tighter than ||, so the test is (shared and no row chosen yet) or (this is the
		// chosen row). Example: rows 0 unshared, 1 shared, 2 shared. Row 1 sets checkShared to 1,
		// and row 2 then fails both tests and hides its banner. The banner lands on the first
		// shared row that gets bound.
		if (files.isShared() && checkShared == -1 || checkShared == position) {
			checkShared = position;
			viewHolder.statusLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.statusLayout.setVisibility(View.GONE);
		}

		// The colour string's "#" is replaced by "#" plus the opacity prefix to form an
		// alpha-prefixed colour for Color.parseColor. For "#245532" this gives "#" +
		// wikiSectionOpacity + "245532".
		if (files.getSectionColor() != null) {
			if (viewHolder.layout.getBackground() != null) {
				GradientDrawable colorBG = (GradientDrawable) viewHolder.layout
						.getBackground();
				colorBG.setColor(Color.parseColor(files.getSectionColor()
						.toString().replace("#",
								"#" + ConstantColors.wikiSectionOpacity)));
			}
		} else {
			// The default colour is written into the model, so later binds of this section take
			// the branch above.
			files.setSectionColor("#245532");

			GradientDrawable colorBG = (GradientDrawable) viewHolder.layout
					.getBackground();
			colorBG.setColor(Color.parseColor(files.getSectionColor()
					.toString().replace("#",
							"#" + ConstantColors.wikiSectionOpacity)));
		}

		if (files.isFavourite()) {
			viewHolder.btnAddFavorite
					.setBackgroundResource(R.drawable.ic_action_grade);
		} else {
			viewHolder.btnAddFavorite
					.setBackgroundResource(R.drawable.ic_toggle_star_outline);
		}

		// Shared sections hide every action button and the options container. The else branch has
		// to restore them because a recycled row may have been hidden before.
		if (files.isShared()) {
			viewHolder.btnShareSection.setVisibility(View.GONE);
			viewHolder.btnDeleteSection.setVisibility(View.GONE);
			viewHolder.btnEditWikiSection.setVisibility(View.GONE);
			viewHolder.btnPickColor.setVisibility(View.GONE);
			viewHolder.btnAddFavorite.setVisibility(View.GONE);
			// remove all options for shared wiki sections
			viewHolder.controlLayout.setVisibility(View.GONE);
		} else

		{
			viewHolder.btnShareSection.setVisibility(View.VISIBLE);
			viewHolder.btnDeleteSection.setVisibility(View.VISIBLE);
			viewHolder.btnEditWikiSection.setVisibility(View.VISIBLE);
			viewHolder.btnPickColor.setVisibility(View.VISIBLE);
			viewHolder.btnAddFavorite.setVisibility(View.VISIBLE);
			// show all options for own wiki sections
			viewHolder.controlLayout.setVisibility(View.VISIBLE);
		}

		// Section name and description are shown with toString(), and the name is upper-cased.
		viewHolder.fileName.setText(files.getSectionName().toString()
				.toUpperCase());
		viewHolder.fileName.setTypeface(EIFonts.RobotoCondensedBold);

		viewHolder.file_createDescription.setText(files
				.getSectionDescription().toString());
		viewHolder.file_createDescription.setTypeface(EIFonts.RobotoRegular);

		// The date is set only when present; otherwise the TextView keeps whatever text it already
		// had.
		if (files.getFormattedDateTime() != null)
			viewHolder.fileCreateDate.setText(files.getFormattedDateTime()
					.toString());

		viewHolder.createDateHeading.setTypeface(EIFonts.RobotoCondensedLight);
		viewHolder.fileCreateDate.setTypeface(EIFonts.RobotoCondensedBold);
		viewHolder.folderImage.setVisibility(View.GONE);
		viewHolder.folders.setTypeface(EIFonts.RobotoRegular);
		viewHolder.files.setTypeface(EIFonts.RobotoRegular);
		viewHolder.folderCount.setTypeface(EIFonts.RobotoCondensedLight);
		viewHolder.fileCount.setTypeface(EIFonts.RobotoCondensedLight);

		// Counts below 10 get a leading zero: 7 shows "07", while 12 shows "12".
		if (files.getFoldersCount() < 10) {
			viewHolder.folderCount
					.setText("0" + String.valueOf(files.getFoldersCount()));
		} else {
			viewHolder.folderCount
					.setText(String.valueOf(files.getFoldersCount()));
		}

		if (files.getFilesCount() < 10) {
			viewHolder.fileCount
					.setText("0" + String.valueOf(files.getFilesCount()));
		} else {
			viewHolder.fileCount
					.setText(String.valueOf(files.getFilesCount()));
		}

		// Colour-pick only records the clicked section's ID in the shared static field; nothing
		// else happens here.
		viewHolder.btnPickColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ConstantVars.sectionID = userSection.get(position)
						.getSectionID();

			}
		});

		// On success the captured section is marked favourite and the adapter redraws, swapping
		// the star icon. This handler only ever sets the flag to true, and errors are ignored.
		viewHolder.btnAddFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				WikiAddToFavoriteRequest login = new WikiAddToFavoriteRequest();
				login.setDeviceToken(appToken);
				login.setSectionId(userSection.get(position).getSectionID());

				Gson gson = new Gson();

				// Gson serializes the request and Jackson reads it back as a String-to-Object map.
				// That map is what the JSONObject constructor wraps as the POST body.
				String json = gson.toJson(login);
				ObjectMapper mapper = new ObjectMapper();

				try {
					params = mapper.readValue(
							json,
							TypeFactory.mapType(HashMap.class, String.class,
									Object.class));
				} catch (IOException e) {
					e.printStackTrace();
				}

				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
						CommunicationConstants.KWebServiceAddToFavourite,
						new JSONObject(params),
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {

								files.setIsFavourite(true);
								notifyDataSetChanged();
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

							}

						});

				SMEAppController.getInstance().getcRequestQueue()
						.add(jsonObjectRequest);

			}
		});

		// Stores the section ID globally, then opens ActivityAddWikiSection with extra
		// wikiEditMode set to 1.
		viewHolder.btnEditWikiSection.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConstantVars.sectionID = userSection.get(position)
						.getSectionID();
				Log.w("EditSectionKey", ConstantVars.sectionID);
				Intent wikiAddSection;
				wikiAddSection = new Intent(classContext,
						ActivityAddWikiSection.class);
				wikiAddSection.putExtra("wikiEditMode", 1);
				classContext.startActivity(wikiAddSection);

			}
		});

		// Nothing is sent until the user confirms with the dialog's Delete button; Cancel does
		// nothing.
		viewHolder.btnDeleteSection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						classContext);
				// Set the dialog message and title
				builder.setMessage(
						"Are you sure you want to delete this Section").setTitle(
						"Caution");

				builder.setPositiveButton("Delete",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								DeleteSectionRequest login = new DeleteSectionRequest();
								login.setDeviceToken(appToken);
								login.setSectionID(userSection.get(position)
										.getSectionID());

								Gson gson = new Gson();

								String json = gson.toJson(login);
								ObjectMapper mapper = new ObjectMapper();

								try {
									params = mapper.readValue(json, TypeFactory
											.mapType(HashMap.class, String.class,
													Object.class));
								} catch (IOException e) {
									e.printStackTrace();
								}

								JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
										CommunicationConstants.KWebServiceDeleteUserSection,
										new JSONObject(params),
										new Response.Listener<JSONObject>() {
											@Override
											public void onResponse(
													JSONObject response) {
												// Removes the captured section object rather than an
												// index, so it targets the right entry even if
												// positions have shifted. Only the in-memory list
												// changes here.
												userSection.remove(files);
												// The stored position may no longer point at a
												// shared row after removal. Resetting it lets the
												// next bind choose again.
												checkShared = -1;
												notifyDataSetChanged();
											}
										}, new Response.ErrorListener() {
											@Override
											public void onErrorResponse(
													VolleyError error) {

											}

										});

								SMEAppController
										.getInstance()
										.getcRequestQueue()
										.add(jsonObjectRequest);

							}
						});
				builder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// User cancelled the dialog
							}
						});

				// Create the AlertDialog
				AlertDialog dialog = builder.create();

				dialog.show();

			}
		});

		// Each click creates a new dialog and rebuilds the selection list: one entry per teamList
		// member, in teamList order, with status 0. Grid positions therefore index both lists the
		// same way.
		viewHolder.btnShareSection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog openDialog = new Dialog(classContext);
				openDialog.setTitle("Select Team Member");

				openDialog.setContentView(R.layout.select_group_dialog);

				ConstantVars.selectedTeamMember.clear();
				for (int i = 0; i < teamList.size(); i++) {
					SelectedTeamMember selectedTeam = new SelectedTeamMember();
					selectedTeam.setSelectedStatus(0);// set status "0"
															// for each item
					selectedTeam.setTeamMemberId(teamList.get(i)
							.getTeamMemberDetailId());
					ConstantVars.selectedTeamMember.add(selectedTeam);

				}

				gridViewGroups = (GridView) openDialog
						.findViewById(R.id.gridView_selectGroup);
				gridViewGroups.setAdapter(selectTeamAdapter);

				// Copies the dialog window's current attributes, widens it to full width and wraps
				// its height, then applies the result.
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

				Window window = openDialog.getWindow();
				layoutParams.copyFrom(window.getAttributes());

				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				layoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(layoutParams);

				// Tapping a grid item toggles that entry between status 0 and 1, logging the whole
				// list before and after. Any other status value is left unchanged.
				gridViewGroups
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View v, int position, long id) {

								Log.w("Position : ", String.valueOf(position));
								Print();
								SelectedTeamMember obj1 = ConstantVars.selectedTeamMember
										.get(position);

								if (obj1.getSelectedStatus() == 0) {

									// status for particular object becomes "1"
									SelectedTeamMember obj = new SelectedTeamMember();
									// get returns the same stored object, so set writes back the
									// instance that was just changed.
									obj = ConstantVars.selectedTeamMember
											.get(position);
									obj.setSelectedStatus(1);
									ConstantVars.selectedTeamMember.set(
											position, obj);

								} else {

									// check particular list item status

									SelectedTeamMember temp = ConstantVars.selectedTeamMember
											.get(position);

									if (temp.getSelectedStatus() == 1) { // selected
																						// item

										SelectedTeamMember obj = new SelectedTeamMember();
										obj = ConstantVars.selectedTeamMember
												.get(position);
										obj.setSelectedStatus(0);
										ConstantVars.selectedTeamMember.set(
												position, obj);

									}

								}

								Print();
							}
						});
				openDialog.show();

			}

		});
		return view;
	}

	/**
	 * Logs the selection status and team member ID of every entry in the shared selection list.
	 */
	public void Print() {
		SelectedTeamMember obj;
		for (int j = 0; j < ConstantVars.selectedTeamMember.size(); j++) {

			obj = ConstantVars.selectedTeamMember.get(j);
			Log.i("Selected Status : ",
					String.valueOf(obj.getSelectedStatus()));
			obj = ConstantVars.selectedTeamMember.get(j);
			Log.i("Selected Status : ", obj.getTeamMemberId());

		}
	}

	/**
	 * Holds the child views found once per inflated row, so getView can rebind a recycled view
	 * without looking them up again.
	 */
	public static class ViewHolder {

		public TextView folders;
		public TextView files;
		public ImageView folderImage;
		public TextView fileName;
		public TextView fileCreateDate;
		public TextView createDateHeading;
		public TextView file_createDescription;
		public TextView folderCount;
		public TextView fileCount;
		public RelativeLayout layout;

		public Button btnLeft;
		public Button btnRight;
		public Button btnBottom;

		// new wiki section buttons
		public Button btnPickColor;
		public Button btnAddFavorite;
		public Button btnShareSection;
		public Button btnDeleteSection;
		public Button btnEditWikiSection;
		LinearLayout controlLayout;

		RelativeLayout statusLayout;
		public TextView sectionStatus;
		Paint mPaint;

	}

}
