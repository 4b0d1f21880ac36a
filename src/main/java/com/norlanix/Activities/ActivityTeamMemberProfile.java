/*
 * Shows one team member's profile, read from the local database by the id the opening screen left
 * in ConstantVars, and lets the viewer text, dial, email or delete that member. onCreate binds the
 * views, fills them from the stored record and wires the click handlers. For user type "1" it also
 * asks the server for the member's module access rights. Each right becomes an inflated row with a
 * switch, and toggling a switch posts the new value. A failed post clears the rows and fetches
 * them again. Every request carries a bearer token from CommonFunctions and goes through the
 * shared Volley queue in SMEAppController.
 */
package com.norlanix.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.AccessRights;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views bound in initializeControls and the record loaded in onCreate.
 * initializeControls must run before setValues and setUpClickListenter, because both dereference
 * these fields.
 */
public class ActivityTeamMemberProfile extends Activity {
	EIRoundedNetworkImageView userPictureImageView;
	NetworkImageView teamNIMageView;
	TextView firstName, lastName, jobTitle, userMood, cellNumber,
			smsCellNumber, tv_emailAddress, tv_managementDes,
			tv_selfDescription, tv_managementDesHead,
			tv_selfDescriptionHeading, txt_contacts, mood_txt_view, Report_to;

	ImageButton btnProfileEdit;
	ImageButton editProfileImage;
	Button viewMembersButton;
	/**
	 * Database record for ConstantVars.clickedUserId. setValues reads it to fill the views, and
	 * the delete confirmation reads it for the id to send.
	 */
	TeamMemberModelResponse user;
	/**
	 * Delete control. It is passed with the member id to CommonFunctions.authenticateUser in
	 * onCreate and opens the confirmation dialog through setUpClickListenter.
	 */
	public HoverEffectButton DeleteButton;

	/**
	 * Rebuilt on every call to callSmslayoutDialog, so the field only ever refers to the most
	 * recently built dialog.
	 */
	protected Dialog selectImageFromDialog;
	/**
	 * Set in emailLayout from the shown email text just before the mail intent starts.
	 */
	String email;

	RelativeLayout layoutCall, layoutEmail, layoutSms,
			layout_managementHeading, layout_selftHeading;
	/**
	 * Request code passed with the mail intent in emailLayout.
	 */
	public final int REQUEST_CODE_EMAIL_INVITE = 777;
	/**
	 * Wraps the access-rights section and is hidden in onCreate for users whose type is not "1".
	 */
	private LinearLayout featuresView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_user_detail);
		// Any exception during setup, from view binding, the database lookup or filling the views,
		// lands in the catch, which logs it and closes the screen rather than leaving it partly
		// filled.
		try {
			CommonFunctions.setStatusBarColor(this);

			// Must come before setValues, which writes into the views bound here.
			initializeControls();
			ConstantVars.RecentActivityName = "Team & Groups";
			user = new TeamMemberModelResponse();

			// The profile is read from the local database using the id stored in ConstantVars by
			// the screen that opened this one. If the lookup yields null, setValues throws, and
			// the catch below logs it and closes the screen.
			user = SMEAppController.getDBAdapter().getTeamMemberById(
					ConstantVars.clickedUserId);
			setValues();

			// Runs after setValues, so user is already the database record and its id is the one
			// passed along with the delete control.
			CommonFunctions
					.authenticateUser(DeleteButton, user.getUserId());

			setUpClickListenter();
			// access rights are only loaded for user type "1"
			if (CommonFunctions.getUserType().equalsIgnoreCase("1")) {
				callServiceToGetUserAccessRights();
			} else {
				featuresView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			Log.e("TeamMemberProfile", "Profile setup failed", e);
			finish();
		}

	}

	/**
	 * Fetches the member's access rights with a GET that carries userID and businessId as query
	 * parameters, then appends one row per module to featuresRecyclerView. Rows are only ever
	 * added here, so any caller that reloads must clear the container first, as the update error
	 * path does.
	 */
	public void callServiceToGetUserAccessRights() {


		// Example: for member id 42 and business 7, the endpoint constant is followed by
		// ?userID=42&businessId=7.
		String url = CommunicationConstants.KWebServicesGetUserAccessRights + "?userID=" + ConstantVars.clickedUserId +
				"&businessId=" + CommonFunctions.GetBusinessId();

		JsonObjectRequest request =
				new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
							try {

								Log.i("REsponce111112124", ""+response);
								// The org.json reply is turned back into a string and reparsed
								// with Gson so it can be mapped onto AccessRights.
								String jsonString = response.toString();
								JsonParser jsonParser = new JsonParser();
								JsonObject jo = jsonParser
										.parse(jsonString).getAsJsonObject();
								Gson gsonImpl = new Gson();
								AccessRights resource = gsonImpl.fromJson(jo,
										AccessRights.class);

								// A null mapping adds no rows, and any exception in this block is
								// caught below and only printed.
								if (resource != null){
									// Builds nine fixed rows, indexed 0 to 8. The switch below
									// labels each row and presets it from one AccessRights flag.
									for(int i = 0; i<9; i++){
										// Each row is a separate inflation of access_rights_ui, so
										// every switch is its own view with its own listener.
										final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.access_rights_ui , null);

										TextView textNameView = (TextView) view.findViewById(R.id.tv_text);
										Switch moduleSwitch = (Switch) view.findViewById(R.id.moduleNotification);

										switch (i){
											case 0:
												textNameView.setText("Home");
												moduleSwitch.setChecked(resource.isAccessDashBoard());
												break;

											case 1:
												textNameView.setText("Task");
												moduleSwitch.setChecked(resource.isAccessTask());
												break;

											case 2:
												textNameView.setText("Docs");
												moduleSwitch.setChecked(resource.isAccessDocs());
												break;

											case 3:
												textNameView.setText("Chat");
												moduleSwitch.setChecked(resource.isAccessChat());
												break;

											case 4:
												textNameView.setText("Calendar");
												moduleSwitch.setChecked(resource.isAccessCalendar());
												break;

											case 5:
												textNameView.setText("Team");
												moduleSwitch.setChecked(resource.isAccessTeam());
												break;

											case 6:
												textNameView.setText("Feed");
												moduleSwitch.setChecked(resource.isAccessFeed());
												break;

											case 7:
												textNameView.setText("Reports");
												moduleSwitch.setChecked(resource.isAccessReports());
												break;

											case 8:
												textNameView.setText("Invoice");
												moduleSwitch.setChecked(resource.isAccessRecentAssignedTasksWidget());
												break;

											default:
												break;
										}
										// The listener is attached only after setChecked above, so
										// presetting a switch from the server value does not post
										// an update. position is copied to a final local so the
										// listener can capture it.
										final int  position = i;
										moduleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
											@Override
											public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

												// rows 7 and 8 map to server ids 9 and 10
												switch (position){
													// Rows 0 to 6 send their own index as the id, so
													// toggling Chat (row 3) posts id 3.
													case 0:
														callServiceUpdateAccessRight(isChecked, position);
														break;

													case 1:
														callServiceUpdateAccessRight(isChecked, position);
														break;

													case 2:
														callServiceUpdateAccessRight(isChecked, position);
														break;

													case 3:
														callServiceUpdateAccessRight(isChecked, position);
														break;

													case 4:
														callServiceUpdateAccessRight(isChecked, position);
														break;

													case 5:
														callServiceUpdateAccessRight(isChecked, position);
														break;

													case 6:
														callServiceUpdateAccessRight(isChecked, position);
														break;

													case 7:
														callServiceUpdateAccessRight(isChecked, 9);
														break;

													case 8:
														callServiceUpdateAccessRight(isChecked, 10);
														break;

													default:
														break;

												}
											}
										});

										// Rows accumulate in order 0 to 8. Calling this method
										// twice without removeAllViews would show a second set of
										// nine rows.
										featuresRecyclerView.addView(view);
									}
								}

							}catch (Exception e){
								e.printStackTrace();
							}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed fetch is only logged, and the access section stays as it was.
						Log.w("Getting ProjectList", "Failed");

					}
				}) {
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						HashMap<String, String> headerParams = new HashMap<>();

						headerParams.put("Authorization", "Bearer "+ CommonFunctions.GetAppToken());

						return headerParams;
					}
				};
		request.setRetryPolicy(new DefaultRetryPolicy(
				0,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		SMEAppController.getInstance().getcRequestQueue()
				.add(request);
	}

	private LinearLayout featuresRecyclerView;

	/**
	 * Posts one access-right change as JSON with Value, id, userID and BusinessId. The parameter
	 * named position is the server id: it equals the row index for rows 0 to 6 and is 9 or 10 for
	 * the last two rows.
	 */
	public void callServiceUpdateAccessRight(boolean isChecked, int position) {

		JSONObject jObj = new JSONObject();
		// A JSONException from put is only printed, so the request is still sent with whatever
		// keys were added before it.
		try {
			jObj.put("Value", isChecked);
			jObj.put("id", position);
			jObj.put("userID", ConstantVars.clickedUserId);
			jObj.put("BusinessId",CommonFunctions.GetBusinessId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest( Request.Method.POST,
		CommunicationConstants.KWebServicesUpdateAccessRight, jObj,new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// The reply is only logged. If the request fails, the rows are reloaded from the
				// server.
				Log.i("responce_setproject",response.toString());

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("responce_setproject",error.toString());
				Crouton.makeText(ActivityTeamMemberProfile.this,
						"Access right could not be updated", Style.ALERT).show();
				// Clearing first stops the reload from appending a second set of rows. The reload
				// then sets every switch back to the server's value, undoing the failed toggle on
				// screen.
				featuresRecyclerView.removeAllViews();
				callServiceToGetUserAccessRights();

			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headerParams = new HashMap<>();
				headerParams.put("Authorization", "Bearer "+ CommonFunctions.GetAppToken());
				return headerParams;
			}

		};
		request.setRetryPolicy(new DefaultRetryPolicy(
				0,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		SMEAppController.getInstance().getcRequestQueue()
				.add(request);
	}

    private ImageView cancel;
	/**
	 * Binds every view field by id. Each id must exist in fragment_user_detail, or a call on the
	 * resulting null here or in setValues throws, which onCreate's catch turns into finish.
	 */
	public void initializeControls() {

		firstName = (TextView) findViewById(R.id.textView_firstName);
		lastName = (TextView) findViewById(R.id.textView_LastName);
		jobTitle = (TextView) findViewById(R.id.textView_JobTitle);
		userMood = (TextView) findViewById(R.id.edittxt_Mood);
		cellNumber = (TextView) findViewById(R.id.textView_CellNumber);
		cellNumber.setTypeface(EIFonts.PoppinsRegular);
		smsCellNumber = (TextView) findViewById(R.id.textView_SMSCellNumber);
		tv_emailAddress = (TextView) findViewById(R.id.textView_Email);
		tv_emailAddress.setTypeface(EIFonts.PoppinsRegular);
		tv_managementDes = (TextView) findViewById(R.id.tv_managementDes);
		tv_selfDescription = (TextView) findViewById(R.id.tv_selfDes);
		tv_managementDesHead = (TextView) findViewById(R.id.tv_managementDesHeading);
		tv_selfDescriptionHeading = (TextView) findViewById(R.id.tv_selfDesHeading);
		txt_contacts = (TextView) findViewById(R.id.txt_contacts);
		mood_txt_view = (TextView) findViewById(R.id.mood_txt_view);
		userPictureImageView = (EIRoundedNetworkImageView) findViewById(R.id.picture_ImageView);
		layoutCall = (RelativeLayout) findViewById(R.id.layoutCall);
		layoutSms = (RelativeLayout) findViewById(R.id.layoutSMS);
		layoutEmail = (RelativeLayout) findViewById(R.id.layoutEmail);
		btnProfileEdit = (ImageButton) findViewById(R.id.btnProfileEdit);
		teamNIMageView = (NetworkImageView) findViewById(R.id.teamNImageView);
		editProfileImage = (ImageButton) findViewById(R.id.edit_picture_ImageView);
		// The picture edit control is hidden, so the picture can only be viewed on this screen.
		editProfileImage.setVisibility(View.GONE);
		layout_selftHeading = (RelativeLayout) findViewById(R.id.layout_selftHeading);
		layout_managementHeading = (RelativeLayout) findViewById(R.id.layout_managementHeading);
		DeleteButton = (HoverEffectButton) findViewById(R.id.delete_team_member);
		Report_to = (TextView) findViewById(R.id.report_txt_2);
		featuresRecyclerView = (LinearLayout) findViewById(R.id.featuresRecyclerView);
		featuresView = (LinearLayout) findViewById(R.id.featuresView);
		cancel = (ImageView) findViewById(R.id.cancel);


	}

	/**
	 * Copies the loaded record into the views and applies fonts. The same cell number fills both
	 * the call field and the SMS field.
	 */
	public void setValues() {
		firstName.setText(user.getUserFirstName());
		lastName.setText(user.getUserLastName());
		jobTitle.setText(user.getJobTitle());
		userMood.setText(user.getMood());
		cellNumber.setText(user.getCellNumber());
		smsCellNumber.setText(user.getCellNumber());
		tv_emailAddress.setText(user.getUserEmail());
		tv_managementDes.setText(user.getManagementDescription());
		tv_selfDescription.setText(user.getSelvesDescription());
		// The reports-to value is turned into a display name by CommonFunctions.getTeamMemberName.
		Report_to.setText(CommonFunctions.getTeamMemberName((user.getReportsTo())));
		// Only a null description hides its heading block. An empty string keeps the heading
		// visible with blank text.
		if (user.getManagementDescription() == null) {
			layout_managementHeading.setVisibility(View.GONE);
		}
		if (user.getSelvesDescription() == null) {
			layout_selftHeading.setVisibility(View.GONE);
		}

		// With no picture URL, the placeholder drawable is set as the default image and no network
		// load starts.
		if (user.getProfilePicture() != null) {
			userPictureImageView.setImageUrl(user.getProfilePicture(),
					SMEAppController.getInstance().getcImageLoader());
		} else {
				userPictureImageView.setDefaultImageResId(R.drawable.lock_thumb);
		}
		userPictureImageView.setBorderColor(Color.WHITE);

		firstName.setTypeface(EIFonts.PoppinsMedium);
		lastName.setTypeface(EIFonts.PoppinsMedium);
		jobTitle.setTypeface(EIFonts.PoppinsRegular);
		userMood.setTypeface(EIFonts.profileUserMoodTextFont);
		tv_managementDes.setTypeface(EIFonts.RobotoRegular);
		tv_selfDescription.setTypeface(EIFonts.PoppinsRegular);
		tv_managementDesHead.setTypeface(EIFonts.RobotoCondensedBold);
		tv_selfDescriptionHeading.setTypeface(EIFonts.PoppinsMedium);
		txt_contacts.setTypeface(EIFonts.PoppinsMedium);
		mood_txt_view.setTypeface(EIFonts.PoppinsMedium);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activity_profile, menu);
		return true;
	}

	/**
	 * The settings item is consumed without any action, and every other item goes to the base
	 * class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Builds a dialog from the image-picker layout and relabels its two buttons: the gallery
	 * button sends an SMS and the photo button opens the dialer. Window sizing happens after
	 * setContentView, then the dialog is shown.
	 */
	public void callSmslayoutDialog() {
		selectImageFromDialog = new Dialog(ActivityTeamMemberProfile.this);

		selectImageFromDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		selectImageFromDialog.setContentView(R.layout.dialog_select_image_from);
		TextView heading = (TextView) selectImageFromDialog
				.findViewById(R.id.heading);
		TextView btnChooseFromGallery = (TextView) selectImageFromDialog
				.findViewById(R.id.btnChooseFromGallery);
		TextView btnTakePhoto = (TextView) selectImageFromDialog
				.findViewById(R.id.btnTakePhoto);

		heading.setText("Call or SMS");

		btnChooseFromGallery.setText("SMS");
		btnTakePhoto.setText("Call");

		btnChooseFromGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty number shows an alert instead of starting an intent. The number is
				// URI-encoded so characters such as + or spaces survive inside the smsto: URI.
				if (cellNumber.getText().length() > 0) {
					Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
					sendIntent.setData(Uri.parse("smsto:"
							+ Uri.encode(cellNumber.getText().toString())));
					// FLAG_ACTIVITY_NEW_TASK starts the messaging app in its own task.
					sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(sendIntent);
				} else {
					Crouton.makeText(ActivityTeamMemberProfile.this,
							"Please Add Number", Style.ALERT).show();
				}
			}
		});

		btnTakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (smsCellNumber.getText().length() > 0) {
					Uri number = Uri.parse("tel:"
							+ cellNumber.getText().toString());
					// ACTION_DIAL only opens the dialer with the number filled in. The call itself
					// is left to the user, so no call permission is needed.
					Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(callIntent);
				} else {
					Crouton.makeText(ActivityTeamMemberProfile.this,
							"Add Phone number", Style.ALERT).show();
				}
			}
		});

		heading.setTypeface(EIFonts.RobotoCondensedRegular);
		// Copies the dialog window's current attributes and sets full width with content height,
		// so the dialog spans the screen without filling it vertically.
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		Window window = selectImageFromDialog.getWindow();
		wmlp.copyFrom(window.getAttributes());
		wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wmlp);

		selectImageFromDialog.show();
	}

	/**
	 * Opens a mail app with the shown address as a mailto: URI. An empty field shows an alert
	 * instead.
	 */
	public void emailLayout() {
		if (tv_emailAddress.getText().length() > 0) {
			email = tv_emailAddress.getText().toString();
			Uri uri = Uri.parse("mailto:" + email);
			startActivityForResult(new Intent(Intent.ACTION_SENDTO, uri),
					REQUEST_CODE_EMAIL_INVITE);
		} else {
			Crouton.makeText(ActivityTeamMemberProfile.this, "No information",
					Style.ALERT).show();
		}
	}

	/**
	 * Wires the SMS, email, delete and close controls, and hides the profile edit button.
	 */
	public void setUpClickListenter() {

		layoutSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callSmslayoutDialog();
			}
		});
		layoutEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emailLayout();
			}
		});
		DeleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertForDeletingUser();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					finish();
			}
		});
		btnProfileEdit.setVisibility(View.GONE);
	}

	/**
	 * Sends userId and businessId to the delete endpoint. This constructor takes no method
	 * argument, and Volley sends it as a POST because the body is not null.
	 */
	public void DeleteTeamMemberListAdapter(String userId) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("userId", userId);
			jObj.put("businessId", CommonFunctions.GetBusinessId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest request = new JsonObjectRequest(
				CommunicationConstants.KWebServiceDeleteTeamUser, jObj,

				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.i("DelteTeamMemberResponce", "" + response);
						// The screen closes only once the server replies. Other errors leave it
						// open and show an alert.
						finish();
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// an empty response body is reported as a parse error but the delete succeeded
				if (error.getMessage() != null
						&& error.getMessage().contains("End of input at character 0 of")){
					finish();
				} else {
					Crouton.makeText(ActivityTeamMemberProfile.this,
							"User could not be deleted", Style.ALERT).show();
				}
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headerParams = new HashMap<>();

				headerParams.put("Authorization", "Bearer "
						+ CommonFunctions.GetAppToken());

				return headerParams;
			}
		};
		// Allows one retry, unlike the other requests in this class, which use Volley's default
		// retry count.
		request.setRetryPolicy(new DefaultRetryPolicy(
				0, 1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		SMEAppController.getInstance().getcRequestQueue().add(request);
	}

	/**
	 * Asks for confirmation before deleting. setCancelable(false) means only Yes or No closes the
	 * dialog, and Yes sends the id of the record loaded in onCreate.
	 */
	public void AlertForDeletingUser() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to Delete This User?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								DeleteTeamMemberListAdapter(user.getUserId());
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Dismisses the dialog without sending anything.
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
