/*
 * Shows the business's folder sections as list rows and lets the user open, rename, reshare,
 * delete, favourite or pin them through Volley requests that carry the app's bearer token. getView
 * builds a new row for each position from list and wires its clicks to the detail screen, a
 * two-item favourite/pin popup, a delete confirmation, or the edit dialog. RefreshList reloads
 * list from the local database and marks pinned sections; the delete and edit callbacks call it
 * after changing the database. The edit flow shares state across calls. showCreateSectionDialog
 * resets ConstantVars.selectedGroupsList and creates folder_edit_text, the group picker toggles
 * the selection flags, and callServiceForEditSection reads those flags with sectioID, so the
 * dialog must come first.
 */
package com.norlanix.Adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.Files.TotalMemberSharedWith;
import com.norlanix.DataModels.Groups;
import com.norlanix.ServiceResponseModels.Pin_item.Get_Pin_Responce;
import com.norlanix.serviceRequestModels.Files.AddNewSectionRequest;
import com.norlanix.serviceRequestModels.Files.DeleteFileRequest;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseAdapter over list where each item id is just its position; isSmall chooses between the full
 * and the compact row layout.
 */
public class FilesListAdapter extends BaseAdapter {
    Context context;
    ArrayList<AllSection> list;
    /**
     * Static, so all instances share it; every delete or edit request overwrites it with its own
     * body before building the JSONObject sent.
     */
    public static Map<String, String> params;
    private boolean isSmall = false;
    public AllSection selectedSection;
    Dialog createSectionDialog;
    private ArrayList<Get_Pin_Item> getPinItems;
    /**
     * getView overwrites this for every row it binds, so it holds the last bound row's id until a
     * share click sets it to that row's section; the edit request and its response both read it.
     */
    String sectioID;
    String date;
    /**
     * Null until showCreateSectionDialog runs; callServiceForEditSection reads the new name from
     * it.
     */
    EditText folder_edit_text;
    public Button okButton;
    LinearLayout shareWithLayout;
    /**
     * Cleared and refilled with the selected group ids on each edit request.
     */
    ArrayList<String> GroupIdList = new ArrayList<String>();
    /**
     * Holds the shared groups of the last bound row or share-clicked section; the edit response
     * replaces it with the single group the server returns.
     */
    ArrayList<TotalMemberSharedWith> GroupList = new ArrayList<>();
    /**
     * Seeds the name field when the edit dialog opens; the share click overwrites that text right
     * after the dialog is shown.
     */
    String selectedSectionName = "";
    View.OnClickListener shareClickListener;
    /**
     * Recreated each time the group picker opens; item clicks call RefreshList on it so the
     * toggled flags are redrawn.
     */
    SelectGroupsGridViewAdapter selectGroupAdapter;
    String group_name;
    int group_count;


    public FilesListAdapter(Context context, ArrayList<AllSection> list) {
        this.context = context;
        this.createSectionDialog = createSectionDialog;
        // The caller's list is kept by reference, not copied, so changes made here show up in it.
        this.list = new ArrayList<>();
        this.list = list;

    }

    /**
     * getView reads this flag on each call, so it only affects rows built afterwards; in compact
     * mode the date, counts, group-name text and fonts are left unset.
     */
    public void isSmall(boolean isSmall) {
        this.isSmall = isSmall;
    }

    @Override
    public int getCount() {
        // The count follows the caller's list object directly, because the constructor keeps that
        // reference.
        return list.size();
    }

    public ArrayList<AllSection> getList() {
        return list;
    }

    /**
     * Reloads sections from the database and flags those with a pin of type H. Matching trims both
     * ids and compares without case. For example, a pin with TargetID1 " S1 " and type "h" matches
     * a section with id "s1", so that section gets pinned = true and the pin's id. Only true is
     * ever set here; a section with no matching pin keeps the pinned state read from the database.
     */
    public void RefreshList() {
        // The list object the constructor got from the caller is refilled from the database, so a
        // caller holding it (such as the shared CommonsTasks cache) sees the same rows.
        list.clear();
        list.addAll(SMEAppController.getDBAdapter().getAllSection(CommonFunctions.GetBusinessId()));
        getPinItems = SMEAppController.getDBAdapter().get_Pinned_items();
        // Nested scan over every pin and every section, so the cost grows with pins times
        // sections.
        for (int i = 0; i < getPinItems.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getSectionID().trim().toLowerCase().equalsIgnoreCase(getPinItems.get(i).getTargetID1().trim().toLowerCase())
                        && getPinItems.get(i).getPinItemType().trim().toLowerCase().equalsIgnoreCase("H".toLowerCase())) {
                    list.get(j).setPinned(true);

                    list.get(j).setPinId(getPinItems.get(i).getPinID());
                }

            }
        }

        // Redraws the rows only after the pins are applied, so they never show unpinned reloaded
        // data.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable once RefreshList reorders or removes sections.
        return position;
    }

    @Override
    public AllSection getItem(int i) {
        return list.get(i);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            // The layout is picked before any lookups, and the compact layout is used when isSmall
            // is true.
            if (!isSmall) {
                view = inflater.inflate(R.layout.files_list_row, null);
            } else {
                view = inflater.inflate(R.layout.files_list_row_small, null);
            }
            final ViewHolder holder = new ViewHolder();

            holder.section_name_txt_view = (TextView) view.findViewById(R.id.section_name_txt_view);
            holder.last_update_txt_view = (TextView) view.findViewById(R.id.last_update_txt_view);
            holder.Month_txt_view = (TextView) view.findViewById(R.id.Month_txt_view);
            holder.files_digit_txtview = (TextView) view.findViewById(R.id.files_digit_txtview);
            holder.folder_digit_txt_view = (TextView) view.findViewById(R.id.folder_digit_txt_view);
            holder.group_name_txtview = (TextView) view.findViewById(R.id.group_name_txtview);
            holder.share_section_layout = (TextView) view.findViewById(R.id.share_section_layout);
            holder.delte_section_txtview = (TextView) view.findViewById(R.id.delte_section_txtview);
            holder.delete_share_layout = (LinearLayout) view.findViewById(R.id.delete_share_layout);
            holder.Root_Folder_Admin_Name = (TextView) view.findViewById(R.id.root_folder_admin_name);
            holder.files_txt_view = (TextView) view.findViewById(R.id.files_txt_view);
            holder.shareGroupList = (TextView) view.findViewById(R.id.shareGroupList);
            holder.rootFolderImageView = (ImageView) view.findViewById(R.id.root_folder_imageView);
            holder.menuClick = view.findViewById(R.id.menuClick);
            holder.folderIcon = view.findViewById(R.id.folderIcon);


            view.setTag(holder);
            final AllSection section = list.get(position);
            // These adapter fields are overwritten for each row bound, so after a scroll they
            // describe whichever row was bound last.
            sectioID = section.getSectionID();
            date = section.getModifiedDate();
            final String sectionName = section.getSectionName();
            GroupList = section.getTotalMemberSharedWith();

            holder.section_name_txt_view.setText(section.getSectionName());
            // Joins the group names with " , ", so groups A and B show as "A , B". With a null or
            // empty list, the text keeps whatever the layout supplies.
            if (section.getTotalMemberSharedWith() != null && section.getTotalMemberSharedWith().size() > 0) {
                String group = "";
                for (int i = 0; i < section.getTotalMemberSharedWith().size(); i++) {
                    if (i == 0) {
                        group = group + section.getTotalMemberSharedWith().get(i).getGroupName();
                    } else {
                        group = group + " , " + section.getTotalMemberSharedWith().get(i).getGroupName();
                    }
                }
                holder.shareGroupList.setText(group);
            }

            CommonFunctions.setImageColor(holder.folderIcon, context);
            CommonFunctions.setTextViewColor(holder.files_txt_view, context);
            // The delete/share area is shown only when the section's creator is the logged-in user
            // from the database; with a null creator its visibility is left as the layout sets it.
            if (section.getCreatedBy() != null) {
                if (section.getCreatedBy().equals(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId())) {
                    holder.delete_share_layout.setVisibility(View.VISIBLE);
                } else {
                    holder.delete_share_layout.setVisibility(View.GONE);
                }
            }


            // Dates, counts and the group summary exist only in the full layout.
            if (!isSmall) {
                // The first text gets the weekday-style date from convertDateWithName, and the
                // month text gets CommonFunctions' local conversion of the same UTC value.
                holder.last_update_txt_view.setText(convertDateWithName(section.getModifiedDate()));
                String returnDate = CommonFunctions.convertUTCtoLocal(section.getModifiedDate());
                holder.Month_txt_view.setText(returnDate);
                holder.Month_txt_view.setTypeface(EIFonts.PoppinsSemiBold);

                holder.files_digit_txtview.setText(section.getTotalFiles() + "");
                holder.files_digit_txtview.setTypeface((EIFonts.PoppinsBold));

                holder.folder_digit_txt_view.setText(section.getTotalFolders() + "");
                holder.folder_digit_txt_view.setTypeface((EIFonts.PoppinsBold));

                // One shared group shows its name (the loop runs once). Several are joined by
                // CommonFunctions from getSharedGroupsName. None or null shows "Not Shared".
                if (section.getTotalMemberSharedWith() != null && section.getTotalMemberSharedWith().size() == 1) {
                    for (int i = 0; i < section.getTotalMemberSharedWith().size(); i++) {
                        group_name = section.getTotalMemberSharedWith().get(i).getGroupName();
                        holder.group_name_txtview.setText(group_name);
                    }
                } else if (section.getTotalMemberSharedWith() != null && section.getTotalMemberSharedWith().size() > 1) {
                    String data = CommonFunctions.returnCommaSeperatedString(getSharedGroupsName(section));
                    holder.group_name_txtview.setText(data);
                } else {
                    holder.group_name_txtview.setText("Not Shared");
                }
                holder.group_name_txtview.setTypeface((EIFonts.PoppinsMedium));
                holder.share_section_layout.setTypeface(EIFonts.PoppinsRegular);
                holder.delte_section_txtview.setTypeface(EIFonts.PoppinsRegular);

            }
            // Deletion needs confirmation. The Yes handler checks the creator again, this time
            // against CommonFunctions.getUserId, and reads list at the captured position when
            // tapped, not when the row was bound.
            holder.delte_section_txtview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setMessage("Are You Sure To Delete File");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (list.get(position).getCreatedBy().equals(CommonFunctions.getUserId())) {
                                        callServiceForDeleteFiles(position);

                                    } else {
                                        Toast.makeText(context, "This section is not created by you", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog dialog = builder.create();
                    dialog.show();


                }
            });
            // Points sectioID and GroupList at this row's section, since getView left them at the
            // last bound row. The name is filled in after showCreateSectionDialog, because that
            // method creates folder_edit_text and seeds it with selectedSectionName.
            holder.share_section_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sectioID = section.getSectionID();
                    GroupList = section.getTotalMemberSharedWith();
                    showCreateSectionDialog();
                    folder_edit_text.setText("" + sectionName);

                }
            });
            // A new popup is built on every tap so its titles and icons match the section's
            // current favourite and pin state. It drops below the file-count text, shifted 250 px
            // left and 18 px down.
            holder.menuClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindow popupWindow = popupDisplay(position);

                    popupWindow.showAsDropDown(holder.folder_digit_txt_view, -250, 18);
                }
            });
            // Opens the detail screen with one-element lists for the breadcrumb and the section
            // id. It also sets the global ConstantVars.sectionId. Any exception here is swallowed
            // without a message.
            holder.section_name_txt_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(context, ActivityFilesDetail.class);


                        ArrayList<String> arrayString = new ArrayList<>();
                        arrayString.add(section.getSectionName().toString());
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(section.getSectionID());
                        intent.putExtra("bread_crumb", arrayString);
                        intent.putExtra("session_id", arrayList);
                        ConstantVars.sectionId = section.getSectionID();
                        context.startActivity(intent);

                    } catch (Exception e) {

                    }
                }
            });
            // The group name and the row itself both forward to the name click, so every part of
            // the row opens the same detail screen.
            holder.group_name_txtview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.section_name_txt_view.callOnClick();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.section_name_txt_view.callOnClick();
                }
            });


        } catch (Exception ex) {
            Log.e("FilesListAdapter", "getView failed at position " + position, ex);
        }
        return view;
    }

    /**
     * Splits at "T" and parses with a date-only pattern. SimpleDateFormat.parse stops after the
     * pattern, so only the date part is read, as midnight UTC. It is then printed as weekday, day,
     * month and year in the device's default zone and locale. A parse failure returns "". An input
     * without "T" throws ArrayIndexOutOfBoundsException, and a null input throws
     * NullPointerException; this catch handles neither, so they reach getView's outer catch.
     */
    private String convertDateWithName(String stringdate) {
        try {
            String v[] = stringdate.split("T");
            stringdate = v[0] + " " + v[1];
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date d = fmt.parse(stringdate);
            fmt = new SimpleDateFormat("EEE, dd MMM, yyyy");
            fmt.setTimeZone(TimeZone.getDefault());

            return fmt.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds a two-item menu: item 0 toggles favourite and item 1 toggles pin. Each title and icon
     * shows the action opposite to the current state, so a favourited section offers
     * "UnFavourite". The popup closes after either item is tapped.
     */
    public PopupWindow popupDisplay(final int position) {


        final AllSection section = list.get(position);
        int icon = 0;
        String title1 = "", title2 = "";
        if (list.get(position).isFavourite()) {

            icon = R.drawable.un_fav_icon;
            title1 = "UnFavourite";

        } else {
            title1 = "Favourite";
            icon = R.drawable.fav_item;

        }


        int icon2 = 0;
        if (list.get(position).getPinned()) {
            icon2 = R.drawable.unpin_theme_icon;
            title2 = "UnPin";
        } else {
            title2 = "Pin";
            icon2 = R.drawable.pin_theme_icon;
        }

        // Parallel arrays for CustomPopUpAdapter: index 0 is the favourite entry and index 1 the
        // pin entry, matching the indexes checked in the click handler.
        int icon23[] = {icon, icon2};

        String title23[] = {title1, title2};
        final PopupWindow popupWindow = new PopupWindow(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_custom_menu, null);

        ListView listView = (ListView) popupView.findViewById(R.id.popupListView);

        listView.setAdapter(new CustomPopUpAdapter(context,
                icon23, title23));

        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(null);
        // Fixed width in pixels, not dp.
        popupWindow.setWidth(400);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The local flag is flipped before the request is sent, and no redraw is asked
                // for; the new state shows the next time the popup is built. The favourite calls
                // leave the flag flipped even when the request fails.
                if (i == 0) {
                    boolean isFav = section.isFavourite();
                    if (isFav) {
                        list.get(position).setFavourite(false);
                        callService_UnsetProjectFavourite(section.getSectionID());
                    } else {
                        list.get(position).setFavourite(true);
                        callService_SetSectionFavourite(section.getSectionID());

                    }

                } else if (i == 1) {
                    boolean isPinned = section.getPinned();

                    // Unpinning sends the pin id that RefreshList or a save response stored on the
                    // section, passing it through its string form to get an int.
                    if (isPinned) {
                        list.get(position).setPinned(false);
                        CommonFunctions.callService_DeletePin(Integer.parseInt(section.getPinId() + ""));
                    } else {
                        list.get(position).setPinned(true);
                        // Pins with type "H" and a second target of "0"; RefreshList matches pins
                        // on that same type.
                        callService_SavePin(section.getSectionID() + "", "0", "H", section.getSectionName(), position);
                    }
                }
                popupWindow.dismiss();

            }
        });


        return popupWindow;
    }

    /**
     * Posts a pin for the target (JsonObjectRequest uses POST when a body is given). A positive
     * PinID in the reply is stored on the section so a later unpin can send it, and
     * CommonFunctions then refreshes the pins. On error the section's pinned flag goes back to
     * false. Both callbacks index list by the captured position, so they touch whatever section
     * sits there when the reply arrives.
     */
    public void callService_SavePin(String targetid1, String targetid2, String type, String title, final int position) {
        JSONObject js = new JSONObject();

        try {
            js.put("UserId", CommonFunctions.getUserId());
            js.put("BusinessId", CommonFunctions.GetBusinessId());
            js.put("TargetID1", targetid1);
            js.put("TargetID2", targetid2);
            js.put("Type", type);
            js.put("Title", title);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed put only prints its trace, and the request is still sent without that key.
        Log.i("requesting/test", js.toString());
        JsonObjectRequest jsonRequest_save_pin =
                new JsonObjectRequest(CommunicationConstants.KWebServicesSavePin, js,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject jb) {
                                String jsonresponce = jb.toString();
                                Log.i("responce_save_pin", jsonresponce);
                                JsonParser parser = new JsonParser();
                                final JsonObject json = parser.parse(jsonresponce).getAsJsonObject();
                                final Gson gson = new Gson();
                                Get_Pin_Responce get_pin_responce = gson.fromJson(json, Get_Pin_Responce.class);
                                // A reply without a positive PinID leaves the section's pin id
                                // unchanged.
                                if (get_pin_responce.getPinID() > 0) {
                                    list.get(position).setPinId(get_pin_responce.getPinID());
                                }
                                CommonFunctions.callServiceToGetPin();

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        list.get(position).setPinned(false);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        // The token is read when Volley sends the request, not when the request is
                        // built.
                        headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                        return headers;
                    }
                };
        // Zero initial timeout with Volley's default retry count and backoff multiplier; the other
        // requests here use the same policy.
        jsonRequest_save_pin.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest_save_pin);
    }

    /**
     * Static, so it touches no adapter state. The parameter's value goes out as ItemId, and
     * BusinessId comes from CommonFunctions. Both outcomes are only logged.
     */
    public static void callService_SetSectionFavourite(final String BusinessId) {

        JSONObject js = new JSONObject();

        try {
            js.put("BusinessId", CommonFunctions.GetBusinessId());
            js.put("ItemId", BusinessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonRequest_setproject = new JsonObjectRequest
                (Request.Method.POST, CommunicationConstants.KWebServicesSetSectionFavourite, js, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jb) {


                        Log.i("responce_setproject", jb.toString());

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("responce_setproject", volleyError.toString());

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonRequest_setproject.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest_setproject);
    }

    /**
     * Same body as the set call but sent to the unset endpoint. The success reply is logged under
     * the pin tag, and errors are ignored, so the local flag stays false even if the server keeps
     * the favourite.
     */
    public static void callService_UnsetProjectFavourite(final String BusinessId) {

        JSONObject js = new JSONObject();

        try {
            js.put("BusinessId", CommonFunctions.GetBusinessId());
            js.put("ItemId", BusinessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest_save_pin =
                new JsonObjectRequest(CommunicationConstants.KWebServicesUnsetSectionFavourite, js,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jb) {


                                Log.i("responce_save_pin", jb.toString());

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                        return headers;
                    }
                };

        jsonRequest_save_pin.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest_save_pin);
    }

    /**
     * Sends only the section id. Local removal happens in the error listener, because that is
     * where a successful empty reply arrives; onResponse does nothing. Any other error leaves the
     * database and list untouched and shows nothing.
     */
    public void callServiceForDeleteFiles(int position) {
        DeleteFileRequest deleteFileRequest = new DeleteFileRequest();
        final String sectionId = list.get(position).getSectionID();
        deleteFileRequest.setSectionID(sectionId);
        final Gson gson = new Gson();
        String body = gson.toJson(deleteFileRequest);
        try {
            // The Gson JSON is read back by Jackson into a map so JSONObject can take it. Fields
            // Gson leaves out for being null are absent from the body.
            params = new ObjectMapper().readValue(body, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceDeleteSection, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jb) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A successful delete returns an empty body, which Volley reports as a parse error
                if (error.getMessage() != null && error.getMessage().contains("End of input at character 0 of ")) {
                    // The database row is deleted before RefreshList, so the reload no longer
                    // contains the section.
                    SMEAppController.getDBAdapter().deleteSection(sectionId);
                    RefreshList();
                    Toast.makeText(context, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
    }

    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * Must run after showCreateSectionDialog, which creates folder_edit_text and resets the group
     * flags. The section id comes from sectioID and the description is always empty.
     */
    public void callServiceForEditSection() {
        final AddNewSectionRequest addNewSectionRequest = new AddNewSectionRequest();
        addNewSectionRequest.setBusinessId(CommonFunctions.GetBusinessId());
        addNewSectionRequest.setSectionDescription("");
        addNewSectionRequest.setSectionName(folder_edit_text.getText().toString());
        addNewSectionRequest.setSectionID(sectioID);
        GroupIdList.clear();
        for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++) {
            if (ConstantVars.selectedGroupsList.get(i).getIsSelected() == 1) {
                GroupIdList.add(ConstantVars.selectedGroupsList.get(i).getGroupId());
                // SharedWith is the id list's toString with the brackets removed, so ids a and b
                // become "a, b". It is set again on each match, so the last call has every id.
                // With nothing selected it is never set and keeps the request's default.
                addNewSectionRequest.setSharedWith(GroupIdList.toString().replaceAll("\\[|\\]", ""));

            }
        }


        final Gson gson = new Gson();
        String body = gson.toJson(addNewSectionRequest);
        try {
            params = new ObjectMapper().readValue(body, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceEditSEction, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jb) {

                        String jsonresponce = jb.toString();
                        Log.i("responceFileEdit", jsonresponce);
                        final JsonParser parser = new JsonParser();
                        final JsonObject json = parser.parse(jsonresponce).getAsJsonObject();
                        final Gson gson = new Gson();
                        // A non-null response is read as one shared group (none when it has no
                        // id). It replaces the section's shared groups, and the stored copy takes
                        // the new name, before the adapter reloads from the database; the pins are
                        // fetched again for the section's new title.
                        com.norlanix.serviceRequestModels.Files.TotalMemberSharedWith groups = gson.fromJson(json, com.norlanix.serviceRequestModels.Files.TotalMemberSharedWith.class);

                        if (groups != null) {
                            TotalMemberSharedWith totalMemberSharedWith = new TotalMemberSharedWith();
                            totalMemberSharedWith.setGroupId(groups.getGroupId());
                            totalMemberSharedWith.setGroupName(groups.getGroupName());
                            GroupList = new ArrayList<>();
                            if (groups.getGroupId() != null) GroupList.add(totalMemberSharedWith);
                            SMEAppController.getDBAdapter().editSection(sectioID, addNewSectionRequest.getSectionName(), GroupList);
                            RefreshList();
                            CommonFunctions.callServiceToGetPin();

                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed edit is only logged. The dialog is already closed and the local section
                // keeps its old name and groups.
                Log.i("Creating_Tasks", "Failed" + error);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
    }

    /**
     * Builds a new edit dialog on each call and relabels the shared create-section layout for
     * editing. Every group from the database starts unselected, so the section's current groups
     * are not pre-ticked.
     */
    public void showCreateSectionDialog() {
        createSectionDialog = new Dialog(context);
        createSectionDialog.setContentView(R.layout.create_section_layout);
        okButton = (Button) createSectionDialog.findViewById(R.id.btnOkTaskFilter);
        TextView heading = (TextView) createSectionDialog.findViewById(R.id.heading);
        okButton.setText("Update");
        heading.setText("Edit Folder");
        heading.setTypeface(EIFonts.PoppinsMedium);
        TextView sectionID = (TextView) createSectionDialog.findViewById(R.id.enter_section_id);
        sectionID.setText("Folder Name");
        TextView shareTextView = (TextView) createSectionDialog.findViewById(R.id.group_txt_view);
        sectionID.setTypeface(EIFonts.PoppinsRegular);
        shareTextView.setTypeface(EIFonts.PoppinsRegular);

        folder_edit_text = (EditText) createSectionDialog.findViewById(R.id.edit_txt_section_nname);
        folder_edit_text.setText(selectedSectionName);
        final ImageView selectGroups = (ImageView) createSectionDialog.findViewById(R.id.selectGroupTV);

        shareWithLayout = (LinearLayout) createSectionDialog.findViewById(R.id.shareWithRelativelayout);
        // Replaces the global list that both the picker and the edit request read, so any earlier
        // selections are dropped.
        ConstantVars.selectedGroupsList = SMEAppController.getDBAdapter().getGroups();

        for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++) {
            ConstantVars.selectedGroupsList.get(i).setIsSelected(0);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name closes the dialog with a toast and sends nothing; otherwise the
                // dialog closes and the edit request is sent.
                if (folder_edit_text.getText().length() == 0) {
                    Toast.makeText(context, "Fill Name Field", Toast.LENGTH_SHORT).show();
                    createSectionDialog.dismiss();
                } else {
                    createSectionDialog.dismiss();
                    callServiceForEditSection();
                }
            }
        });

        // Each tap opens a new picker dialog over the same global group list. Its OK button
        // redraws the selected-group chips in the edit dialog.
        selectGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog selectGroupDialog = new Dialog(context);
                selectGroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                selectGroupDialog.setContentView(R.layout.select_group_dialog);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = selectGroupDialog.getWindow();
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                GridView selectGroupList = (GridView) selectGroupDialog.findViewById(R.id.gridView_selectGroup);
                Button okButton = (Button) selectGroupDialog.findViewById(R.id.btnOkSelectGroup);
                Button cancelButton = (Button) selectGroupDialog.findViewById(R.id.btnCancelSelectGroup);
                TextView heading = (TextView) selectGroupDialog.findViewById(R.id.feedDetailSeenByHeading);
                heading.setText("Select Group");
                heading.setTypeface(EIFonts.PoppinsBold);
                selectGroupAdapter = new SelectGroupsGridViewAdapter(context);
                selectGroupList.setAdapter(selectGroupAdapter);
                selectGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Groups group = new Groups();
                        // Toggles the flag: any value other than 1 becomes 1, and 1 becomes 0.
                        if (ConstantVars.selectedGroupsList.get(position).getIsSelected() != 1) {
                            ConstantVars.selectedGroupsList.get(position).setIsSelected(1);
                        } else if (ConstantVars.selectedGroupsList.get(position).getIsSelected() == 1) {
                            ConstantVars.selectedGroupsList.get(position).setIsSelected(0);
                        }
                        selectGroupAdapter.RefreshList();
                    }
                });
                selectGroupDialog.show();
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddShareWithGroups();
                        selectGroupDialog.dismiss();
                    }
                });
                selectGroupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
            }
        });

        // Same full-width, wrap-height sizing as the picker, applied before the edit dialog is
        // shown.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = createSectionDialog.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        createSectionDialog.show();
    }

    /**
     * Clears the chips and adds one chip per selected group, in list order, so calling it again
     * after any flag change rebuilds the set without duplicates.
     */
    public void AddShareWithGroups() {
        shareWithLayout.removeAllViews();
        for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++) {
            if (ConstantVars.selectedGroupsList.get(i).getIsSelected() == 1) {
                AddSelectedGroupsToLayout(i);
            }
        }

    }

    /**
     * Adds one chip for the group at index, with 7 px above and 3 px below. The name is padded
     * with spaces on both sides. Its delete button clears that group's flag and rebuilds all
     * chips, so the next edit request leaves the group out.
     */
    public void AddSelectedGroupsToLayout(final int index) {
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );

        params.setMargins(0, 7, 0, 3);

        LayoutInflater layoutInflator = LayoutInflater.from(context);
        final View layout = layoutInflator.inflate(R.layout.share_with_selected_groups_view, null);
        layout.setLayoutParams(params);

        TextView tvGroupName = (TextView) layout.findViewById(R.id.tvSelectGroupName);
        ImageButton btnDelete = (ImageButton) layout.findViewById(R.id.btnDeleteShareGroupSelected);
        tvGroupName.setText("     " + ConstantVars.selectedGroupsList.get(index).getGroupName() + "       ");
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantVars.selectedGroupsList.get(index).setIsSelected(0);
                AddShareWithGroups();
            }
        });
        shareWithLayout.addView(layout);
    }

    /**
     * The section's shared-group list must not be null. Names are returned in list order, and
     * group_name is left holding the last one.
     */
    public ArrayList<String> getSharedGroupsName(AllSection selectedSection) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < selectedSection.getTotalMemberSharedWith().size(); i++) {
            group_name = selectedSection.getTotalMemberSharedWith().get(i).getGroupName();
            strings.add(selectedSection.getTotalMemberSharedWith().get(i).getGroupName());
        }
        return strings;
    }

    /**
     * Caches the row's views for getView, which fills it on every call and tags it onto the row.
     */
    public static class ViewHolder {
        public TextView section_name_txt_view, last_update_txt_view, Month_txt_view,
                files_digit_txtview, folder_digit_txt_view, group_name_txtview, share_section_layout,
                delte_section_txtview, Root_Folder_Admin_Name, files_txt_view
                , shareGroupList;
        public LinearLayout delete_share_layout;
        private ImageView rootFolderImageView;
        private ImageView menuClick;


        private ImageView folderIcon;
        private RelativeLayout mainView;

    }
}
