/*
 * Binds recent-file records to list rows and lets the user toggle pin and favourite state from
 * each row. Each row shows the file name, a formatted modified date, an image loaded from the
 * modifier field and an icon chosen by file extension. A click on either icon changes the record
 * in memory, recolours the icon, then sends a Volley POST that carries a bearer token. Favourite
 * requests only log their replies. Pin saves are tracked in pendingPins, so an unpin made before
 * the save answers is settled by the save reply, which deletes the new pin. refreshList swaps in
 * the database copy of the list.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.DashBoard_Home.Recent_File;
import com.norlanix.ServiceResponseModels.Pin_item.Get_Pin_Responce;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Recent_File_Adapter extends BaseAdapter {

    Context context;


    ArrayList<Recent_File> list;

    // Items whose save-pin request has not answered yet.
    private final ArrayList<Recent_File> pendingPins = new ArrayList<Recent_File>();

    public Recent_File_Adapter(Context context, ArrayList<Recent_File> list) {

        this.context = context;
        this.list = new ArrayList<Recent_File>();
        // The adapter keeps the caller's list object itself, so the pinned and favourite flags set
        // by the click handlers land on the same records the caller holds.
        this.list = list;
    }

    /**
     * This replaces the list reference rather than its contents, so records captured by rows
     * already drawn, and any still in pendingPins, are the old objects.
     */
    public void refreshList() {
        list = SMEAppController.getDBAdapter().getAllRecentFile();
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {


        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position boxed as an Integer, not the record, so callers that want the
        // record must index list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The type cycles with position: 0, 1, 2, 0, and so on, so position 7 gets type 1. getView
        // never reuses convertView, so the type only sorts views that ListView offers back.
        return position % 3;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so a holder is built
        // fresh each time and the tag is never read back here.
        final View rowViewTile = inflater.inflate(R.layout.recent_task_dashboard, null);
        final ViewHolder viewholder = new ViewHolder();
        viewholder.File_Name = (TextView) rowViewTile
                .findViewById(R.id.file_name_txtview);

        viewholder.DateTimeTextView = (TextView) rowViewTile
                .findViewById(R.id.DateTimeText);


        viewholder.File_Type_ImageView = (ImageView) rowViewTile
                .findViewById(R.id.image_view_file);
        viewholder.User_file_ImageView = (ImageView) rowViewTile
                .findViewById(R.id.file_user_ImageView);

        //favourite and pin cells
        viewholder.favourite = (ImageView) rowViewTile
                .findViewById(R.id.favourite);
        viewholder.pin = (ImageView) rowViewTile
                .findViewById(R.id.pin);
        rowViewTile.setTag(viewholder);


        // The click handlers use both this captured record and list.get(position); they are the
        // same object until the list is replaced or reordered.
        final Recent_File recent_file = list.get(position);
        viewholder.File_Name.setText(recent_file.getName());
        String recentDate = recent_file.getModifiedDate();
        String formattedDate = CommonFunctions.gettimeFormater(recentDate);
        viewholder.DateTimeTextView.setText(formattedDate);
        //user image, then icon based on file extension
        Picasso.with(context).load(recent_file.getModifiedBy()).placeholder(R.drawable.lock_thumb).into(viewholder.User_file_ImageView);
        // The match is exact and case-sensitive, so "jpg" or "JPEG" falls through to
        // file_icon_temp, while "PNG" gets png_icon.
        if (recent_file.getFileExtension().equals("JPG") || recent_file.getFileExtension().equals("PNG")) {
            viewholder.File_Type_ImageView.setBackgroundResource(R.drawable.png_icon);
        } else if (recent_file.getFileExtension().equals("RTF")) {
            viewholder.File_Type_ImageView.setBackgroundResource(R.drawable.rtf_icon);
        } else if (recent_file.getFileExtension().equals("PDF")) {
            viewholder.File_Type_ImageView.setBackgroundResource(R.drawable.pdf_icon);
        } else if (recent_file.getFileExtension().equals("DOCX") || recent_file.getFileExtension().equals("DOC")) {
            viewholder.File_Type_ImageView.setBackgroundResource(R.drawable.docx_icon);
        } else if (recent_file.getFileExtension().equals("ZIP")) {
            viewholder.File_Type_ImageView.setBackgroundResource(R.drawable.zip);
        } else if (recent_file.getFileExtension().equals("XLSX")) {
            viewholder.File_Type_ImageView.setBackgroundResource(R.drawable.xlsx_icon);
        } else if (recent_file.getFileExtension().equals("MP4") || recent_file.getFileExtension().equals("MOV")) {
            viewholder.File_Type_ImageView.setBackgroundResource(R.drawable.mp4_icon);
        } else {
            viewholder.File_Type_ImageView.setBackgroundResource(R.drawable.file_icon_temp);
        }

        if (list.get(position).getPinned() == true) {
            viewholder.pin.setColorFilter(context.getResources().getColor(R.color.pin_item_color));

        }
        else{
            viewholder.pin.clearColorFilter();
        }

        viewholder.pin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example of an unpin that races a save: the user pins, the file enters
                // pendingPins and a save is sent, then the user unpins at once. The flag goes
                // false and no delete is sent. When the reply brings pin id 42, the save handler
                // stores 42, sees the flag is false and deletes pin 42.
                if (list.get(position).getPinned() == true) {

                    viewholder.pin.clearColorFilter();
                    list.get(position).setPinned(false);
                    // While a save is still waiting for its reply, the reply removes the new pin
                    // instead. Otherwise the held pin id's text form must parse as an int or
                    // parseInt throws.
                    if (!pendingPins.contains(recent_file)) {
                        CommonFunctions.callService_DeletePin(Integer.parseInt(recent_file.getPinId() + ""));
                    }

                }else{
                    viewholder.pin.setColorFilter(context.getResources().getColor(R.color.pin_item_color));
                    list.get(position).setPinned(true);
                    // The file is registered before the request is queued, so the reply or error
                    // handler, which removes it, always finds it there.
                    pendingPins.add(recent_file);
                    // The file id goes as TargetID1 text, with TargetID2 "0" and type "K".
                    callService_SavePin(recent_file.getId()+"","0","K",recent_file.getName(),recent_file);

                }

                // The tint was already changed on this row's view. This rebinds every visible row
                // from the records.
                notifyDataSetChanged();
            }

        });

        if (list.get(position).isFavourite() == true) {
            viewholder.favourite.setColorFilter(context.getResources().getColor(R.color.pin_item_color));

        }
        else{
            viewholder.favourite.clearColorFilter();
        }

        viewholder.favourite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (list.get(position).isFavourite() == true) {

                    viewholder.favourite.clearColorFilter();
                    list.get(position).setFavourite(false);
                    // Unlike a failed pin save, a failed favourite call only logs, so the local
                    // flag stays as toggled.
                    callService_SetSectionDetailItemToUnfaviourite(list.get(position).getId());

                }else{
                    viewholder.favourite.setColorFilter(context.getResources().getColor(R.color.pin_item_color));
                    list.get(position).setFavourite(true);
                    callService_SetSectionDetailItemToFaviourite(recent_file.getId());

                }

                notifyDataSetChanged();
            }

        });

        return rowViewTile;
    }

    /**
     * This posts BusinessId and ItemId to the favourite endpoint and only logs the reply or error.
     */
    public static void callService_SetSectionDetailItemToFaviourite(String itemID){
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("BusinessId", CommonFunctions.GetBusinessId());
            parameters.put("ItemId", itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesSetSectionDetailItemToFaviourite, parameters,
                new Response.Listener<JSONObject>() {
                             /* Json Object response callback method*/
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("responce_setproject",response.toString());

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("responce_setproject",error.toString());

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                HashMap headers = new HashMap();
                // The token is read when Volley asks for headers at send time, not when the
                // request object is built.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }};
        // The arguments are an initial timeout of 0 ms, at most one retry and a backoff multiplier
        // of 1.0.
        req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(req);
    }
    /**
     * This mirrors the favourite call against the unfavourite endpoint. Its reply is logged under
     * the save-pin tag.
     */
    public static void callService_SetSectionDetailItemToUnfaviourite(String itemID){
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("BusinessId", CommonFunctions.GetBusinessId());
            parameters.put("ItemId", itemID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesSetSectionDetailItemToUnfaviourite, parameters,

                new Response.Listener<JSONObject>() {
                             /* Json Object response callback method*/
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("responce_save_pin",response.toString());

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("responce_save_pin",error.toString());

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                HashMap headers = new HashMap();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }};
        req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(req);
    }


    /**
     * This caches the row's views so the click handlers can recolour the icons directly.
     */
    public static class ViewHolder {
        public TextView File_Name;
        public TextView DateTimeTextView;
        public ImageView File_Type_ImageView, User_file_ImageView, favourite, pin;

    }

    /**
     * Saves a pin and stores the returned pin id on allSection so a later unpin can send it.
     * Failures clear the local pinned flag.
     */
    public void callService_SavePin(String TargetID1, String TargetID2, String Type, String Title, final Recent_File allSection) {

        JSONObject parameters = new JSONObject();
        try {

            parameters.put("UserId", CommonFunctions.getUserId());
            parameters.put("BusinessId", CommonFunctions.GetBusinessId());
            parameters.put("TargetID1", TargetID1);
            parameters.put("TargetID2", TargetID2);
            parameters.put("Type", Type);
            parameters.put("Title", Title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("requesting/test", parameters.toString());
        // With no method argument, JsonObjectRequest uses POST because the body is not null.
        JsonObjectRequest req = new JsonObjectRequest(CommunicationConstants.KWebServicesSavePin, parameters,
                new Response.Listener<JSONObject>() {
                             /* Json Object response callback method*/
                    @Override
                    public void onResponse(JSONObject response) {

                        // The file leaves the pending set first, so any later unpin sends a delete
                        // with the id stored below instead of being skipped.
                        pendingPins.remove(allSection);
                        String jsonString = response.toString();
                        Log.i("responce_save_pin",jsonString);
                        JsonParser parser = new JsonParser();
                        JsonObject jsonStringJson = parser.parse(jsonString).getAsJsonObject();
                        Gson gson = new Gson();
                        Get_Pin_Responce endPoint = gson.fromJson(jsonStringJson, Get_Pin_Responce.class);

                        // A pin id of zero or less is treated as no pin. Nothing is stored, and
                        // nothing is deleted even if the user has since unpinned.
                        if (endPoint.getPinID() > 0) {
                            allSection.setPinId(endPoint.getPinID());
                            if (!allSection.getPinned()) {
                                CommonFunctions.callService_DeletePin(Integer.parseInt(endPoint.getPinID() + ""));
                            }
                        }
                       // The pin list is refetched after every successful reply, whatever pin id
                       // came back.
                       CommonFunctions.callServiceToGetPin();


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingPins.remove(allSection);
                // The save failed, so the pin is rolled back and the redraw clears the tint. If
                // the user had already unpinned, the flag was already false.
                allSection.setPinned(false);
                notifyDataSetChanged();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                HashMap headers = new HashMap();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }};
        req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(req);

    }

}
