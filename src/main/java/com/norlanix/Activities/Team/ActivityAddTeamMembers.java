/*
 * Collects a list of people to invite to the current business's team and sends them in one web
 * request. Members are gathered in the shared static list ConstantVars.newTeamMembersList, either
 * typed into the email and title fields with a role picked from the spinner, or imported from a
 * contact picker. After each add, replace or delete, AddMembers redraws every row from that list.
 * A row's edit button loads that member back into the form and sets selectedIndex, so the next add
 * replaces that entry instead of appending. The Invite button posts the whole list with a bearer
 * token, and the list is cleared on success or on cancel.
 */
package com.norlanix.Activities.Team;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.MultipleContactPickerActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomToolbarButton;
import com.norlanix.DataModels.Contact;
import com.norlanix.serviceRequestModels.Team.AddNewTeamMemberRequest;
import com.norlanix.serviceRequestModels.Team.NewMemberRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

public class ActivityAddTeamMembers extends Activity {

    LinearLayout addMemberLayout;
    Button addInviteeBtn;
    EditText userEmail;
    EditText userTitle;
    CheckedTextView checkedTextView;
    Button invideMembersBtn;
    ProgressDialog pDialog;
    Integer check;

    TextView linkTextView;
    ImageView forwardIcon;
    Button include;
    private final int REQUEST_CONTACT = 100;

    private CustomToolbarButton customToolbarButton;

    Spinner memberSpinner;

    /**
     * Position in newTeamMembersList of the entry being edited, or -1 when the form adds a new
     * entry; the delete handler keeps it pointing at the same member when earlier rows are
     * removed.
     */
    private int selectedIndex = -1;

    /**
     * Body of the last invite request as a map, filled from the JSON of AddNewTeamMemberRequest in
     * CallServiceInviteTeamMembers.
     */
    public static Map<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_team_members);
        // Must be read before IntializeControls, which uses check to configure the external
        // checkbox; a missing extra gives 0.
        check = getIntent().getIntExtra("ExternalMember", 0);
        IntializeControls();
        addInviteeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isValidEmail returns false for an empty or malformed address.
                if (isValidEmail(userEmail.getText()) || userEmail.getText() == null) {
                    // -1 means a new entry is appended; any other value means the form holds a row
                    // loaded by its edit button, which is overwritten in place.
                    if (selectedIndex == -1) {
                        NewMemberRequest newMemberRequest = new NewMemberRequest();

                        // Spinner position maps to flags: 0 gives a plain member, 1 an admin, 2 an
                        // external member. The edit handler reverses this mapping, so the two must
                        // be kept in step.
                        if (memberSpinner.getSelectedItemPosition() == 0) {
                            newMemberRequest.setExternal(false);
                            newMemberRequest.setAdmin(false);
                        } else if (memberSpinner.getSelectedItemPosition() == 1) {
                            newMemberRequest.setAdmin(true);
                            newMemberRequest.setExternal(false);
                        } else if (memberSpinner.getSelectedItemPosition() == 2) {
                            newMemberRequest.setExternal(true);
                            newMemberRequest.setAdmin(false);
                        }


                        // The role is the spinner item's text, so it follows whatever labels the
                        // spinner holds.
                        newMemberRequest.setRole(memberSpinner.getSelectedItem().toString());
                        newMemberRequest.setUserEmail(userEmail.getText().toString());
                        newMemberRequest.setTitle(userTitle.getText().toString());
                        ConstantVars.newTeamMembersList.add(newMemberRequest);

                        // Clearing the form and redrawing all rows shows the new entry at the end
                        // of the list.
                        userEmail.setText("");
                        userTitle.setText("");
                        AddMembers();
                    } else {
                        NewMemberRequest newMemberRequest = new NewMemberRequest();

                        if (memberSpinner.getSelectedItemPosition() == 0) {
                            newMemberRequest.setExternal(false);
                            newMemberRequest.setAdmin(false);
                        } else if (memberSpinner.getSelectedItemPosition() == 1) {
                            newMemberRequest.setAdmin(true);
                            newMemberRequest.setExternal(false);
                        } else if (memberSpinner.getSelectedItemPosition() == 2) {
                            newMemberRequest.setExternal(true);
                            newMemberRequest.setAdmin(false);
                        }

                        newMemberRequest.setRole(memberSpinner.getSelectedItem().toString());

                        newMemberRequest.setUserEmail(userEmail.getText().toString());
                        newMemberRequest.setTitle(userTitle.getText().toString());
                        // set keeps the entry's position, so row order and the indexes captured by
                        // the other rows stay valid.
                        ConstantVars.newTeamMembersList.set(selectedIndex, newMemberRequest);

                        userEmail.setText("");
                        userTitle.setText("");
                        AddMembers();
                        // Return to add mode only after the replacement, so the next press appends
                        // again.
                        selectedIndex = -1;
                        setIcon();
                    }
                } else {
                    Crouton.makeText(ActivityAddTeamMembers.this, "Invalid Email Address", Style.ALERT).show();

                }
            }
        });

        invideMembersBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is sent for an empty list; the user gets an alert instead.
                if (ConstantVars.newTeamMembersList.size() < 1) {
                    Crouton.makeText(ActivityAddTeamMembers.this, "Please Add Members First ", Style.ALERT).show();
                } else {
                    CallServiceInviteTeamMembers();
                }
            }
        });

        include.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked contacts come back in onActivityResult under REQUEST_CONTACT.
                Intent intentMultiplePickerContacts = new Intent(ActivityAddTeamMembers.this.getApplicationContext(), MultipleContactPickerActivity.class);
                startActivityForResult(intentMultiplePickerContacts, REQUEST_CONTACT);
            }
        });
        setDataClick();
    }

    private void setIcon() {
    }

    private void setDataClick() {
        // The same share link is shown as text and sent through the share sheet.
        linkTextView.setText(CommonFunctions.getAppShareUrl());

        forwardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, CommonFunctions.getAppShareUrl());
                share.setType("text/plain");
                Intent startIntent = Intent.createChooser(share, null);
                startActivity(startIntent);
            }
        });

        // The toolbar's create button becomes Invite and just triggers invideMembersBtn, so both
        // paths share the empty-list check.
        customToolbarButton.getCreate().setText("Invite");
        customToolbarButton.getCreate().setClickable(true);
        customToolbarButton.getCreate().setEnabled(true);
        customToolbarButton.getCreate().setTextColor(getResources().getColor(R.color.white));
        customToolbarButton.getCreate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invideMembersBtn.callOnClick();
            }
        });

        customToolbarButton.getCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is static and outlives this activity, so cancelling empties it before
                // finishing; otherwise the pending entries would stay in the list for the next
                // invite.
                ConstantVars.newTeamMembersList.clear();
                finish();
            }
        });
    }

    /**
     * Sends the whole pending list for the current business in one request. Gson turns the request
     * object into JSON, and Jackson parses that JSON into a map so it can be wrapped in a
     * JSONObject body for Volley. A progress dialog stays up until either callback dismisses it.
     */
    public void CallServiceInviteTeamMembers() {
        AddNewTeamMemberRequest inviteNewTeamMemberRequest = new AddNewTeamMemberRequest();
        inviteNewTeamMemberRequest.setBusinessID(CommonFunctions.GetBusinessId());
        inviteNewTeamMemberRequest.setAddNewMemberList(ConstantVars.newTeamMembersList);
        inviteNewTeamMemberRequest.setRecaptchaCode("RECAPTCHA_CODE_PLACEHOLDER");

        String parametersRequest = new Gson().toJson(inviteNewTeamMemberRequest);

        try {
            // The map's values are typed as Object so the nested member list survives as a list of
            // maps rather than strings.
            params = (Map) new ObjectMapper().readValue(parametersRequest, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With a non-null body, Volley's JsonObjectRequest sends a POST.
        JsonObjectRequest request = new JsonObjectRequest(CommunicationConstants.KWebServiceInviteTeamMembersCombined, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Only a successful response clears the shared list and closes the screen.
                pDialog.dismiss();
                ConstantVars.newTeamMembersList.clear();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list is kept, so the user can press Invite again with the same
                // members.
                Toast.makeText(ActivityAddTeamMembers.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Adds the app token as a bearer Authorization header; this local map is separate
                // from the static params field.
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }
        };
        // pDialog is assigned here, before the request is queued, because both callbacks dismiss
        // it.
        pDialog = new ProgressDialog(ActivityAddTeamMembers.this, 0);
        pDialog.setMessage("Inviting new members");
        // Touching outside does not hide the dialog, so Invite cannot be pressed again while the
        // request runs.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        // Initial timeout of 0 ms, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }

    /**
     * Binds the view fields; must run after setContentView and after check is read from the
     * intent.
     */
    public void IntializeControls() {

        customToolbarButton = (CustomToolbarButton) findViewById(R.id.customToolBar);

        addMemberLayout = (LinearLayout) findViewById(R.id.addTeamMemberLayout);

        addInviteeBtn = (Button) findViewById(R.id.addInviteeBtn);

        userEmail = (EditText) findViewById(R.id.etResetPasswordOld);

        userTitle = (EditText) findViewById(R.id.titleEdittext);

        checkedTextView = (CheckedTextView) findViewById(R.id.checkExternalAddMember);

        invideMembersBtn = (Button) findViewById(R.id.invideMembersBtn);

        linkTextView = (TextView) findViewById(R.id.linkTextView);
        forwardIcon = (ImageView) findViewById(R.id.forwardIcon);
        include = (Button) findViewById(R.id.include);

        memberSpinner = (Spinner) findViewById(R.id.memberSpinner);
        // A check of 0 hides the external checkbox unchecked. A check of 1 shows it checked and
        // disabled, so every picked contact is sent as external. Any other value leaves the
        // checkbox as the layout defines it.
        if (check == 0) {
            checkedTextView.setChecked(false);
            checkedTextView.setVisibility(View.GONE);
        } else if (check == 1) {
            checkedTextView.setChecked(true);
            checkedTextView.setEnabled(false);
        }
    }


    /**
     * Rebuilds the member rows from the list
     */
    public void AddMembers() {
        // Rows are discarded and rebuilt because each row's listeners capture its index; after a
        // removal, rebuilding gives later rows their shifted positions.
        addMemberLayout.removeAllViews();
        for (int iIndex = 0; iIndex < ConstantVars.newTeamMembersList.size(); iIndex++) {
            AddMemberToLayout(iIndex);
        }
    }

    /**
     * Add new member to the layout
     *
     */
    public void AddMemberToLayout(final int index) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 20, 0, 55);

        // Inflated with no parent and appended to addMemberLayout. The index captured by both
        // button handlers is valid only until the list changes and AddMembers rebuilds the rows.
        View view = LayoutInflater.from(this).inflate(R.layout.add_new_team_member_row_view, null);

        final TextView tvSelectGroupName = (TextView) view.findViewById(R.id.tvSelectGroupName);

        final TextView userTitle = (TextView) view.findViewById(R.id.userTitle);

        final ImageButton btnDeleteShareGroupSelected = (ImageButton) view.findViewById(R.id.btnDeleteShareGroupSelected);

        final ImageButton btnEditGroupSelected = (ImageButton) view.findViewById(R.id.btnEditGroupSelected);



        tvSelectGroupName.setText(ConstantVars.newTeamMembersList.get(index).getUserEmail());

        userTitle.setText(ConstantVars.newTeamMembersList.get(index).getTitle());

        btnDeleteShareGroupSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Remove this member from the array list
                ConstantVars.newTeamMembersList.remove(index);

                // Rebuild at once, so surviving rows get their new positions.
                AddMembers();

                // Keeps selectedIndex on the same member. Deleting the row being edited clears the
                // form and returns to add mode. Deleting an earlier row shifts it down, for
                // example editing 3 and deleting 1 leaves selectedIndex at 2. Deleting a later row
                // leaves it unchanged.
                if (selectedIndex == index) {
                    selectedIndex = -1;
                    // Qualified with the activity because the row has its own local userTitle view
                    // that would otherwise shadow this field.
                    ActivityAddTeamMembers.this.userTitle.setText("");
                    userEmail.setText("");
                    setIcon();
                } else if (selectedIndex > index) {
                    selectedIndex--;
                }
            }
        });

        btnEditGroupSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ActivityAddTeamMembers.this.userTitle.setText(ConstantVars.newTeamMembersList.get(index).getTitle());
                userEmail.setText(ConstantVars.newTeamMembersList.get(index).getUserEmail());

                // External takes precedence over admin when choosing the spinner position; entries
                // made in the add handler never have both flags set.
                if (ConstantVars.newTeamMembersList.get(index).getExternal()) {
                    memberSpinner.setSelection(2);
                } else if (ConstantVars.newTeamMembersList.get(index).getAdmin()) {
                    memberSpinner.setSelection(1);
                } else {
                    memberSpinner.setSelection(0);
                }

                // From now on the add button replaces this entry instead of appending.
                selectedIndex = index;
                setIcon();
            }
        });

        addMemberLayout.addView(view);
    }

    /**
     * Returns false for null or empty input; otherwise returns whether the whole text matches the
     * platform's email pattern.
     */
    public boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the contact picker that ended with RESULT_OK are handled; a cancelled
        // pick changes nothing.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
            ArrayList<Contact> contacts = new ArrayList<>();
            // The picker returns a serializable list under the key contacts; it replaces the empty
            // list created above.
            contacts = (ArrayList<Contact>) (data.getSerializableExtra("contacts"));

            for (Contact contact : contacts) {
                // Iterate Contacts
                NewMemberRequest newMemberRequest = new NewMemberRequest();
                // Picked contacts take the external flag from the checkbox and are never admins;
                // role is not set for them, and the name goes in as the title.
                newMemberRequest.setExternal(checkedTextView.isChecked());
                newMemberRequest.setAdmin(false);
                newMemberRequest.setUserEmail(contact.getEmail().toString());
                newMemberRequest.setTitle(contact.getName().toString());
                ConstantVars.newTeamMembersList.add(newMemberRequest);
            }

            // Imported entries are appended after the existing ones and all rows are redrawn;
            // selectedIndex stays valid because earlier positions do not move.
            AddMembers();
        }
    }
}
