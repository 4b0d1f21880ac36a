/*
 * Lists the user's businesses from ConstantVars.userBusinessesList and lets the user switch the
 * current one. Each row shows the logo, name, member count, an expired label and a mark that is
 * filled when the row's business id matches the one stored through CommonFunctions. A tap stores
 * the tapped id, then callServiceToChangeCurrentBusiness posts it. On success,
 * callServiceToGetUserDetails fetches the user details and reports through OnClickItem. If the
 * change fails, the id saved in is_select at construction is written back. setOnClickItem must be
 * called before any row is tapped, since both services call the callback without a null check.
 */
package com.norlanix.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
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
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.ServiceResponseModels.BusinessDetailResponse;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectBusinessListAdapter extends BaseAdapter {

    Context context;
    ArrayList<BusinessDetailResponse> userBusinesses;
    private LayoutInflater layoutInflater;
    /**
     * Business id stored when the adapter was created; the change request's error path writes it
     * back to roll the selection back.
     */
    String is_select;
    /**
     * Static, so all instances share it. Each service call overwrites it with the id mapped from a
     * BusinessDetailResponse, and callServiceToGetUserDetails sends it as the request body.
     */
    public static Map<String, String> params;
    OnClickItem onClickItem;
    Activity activity;

    public void setOnClickItem(SelectBusinessListAdapter.OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * onClick runs only when both requests succeed and the plan is not expired. onCancel runs when
     * either request fails or the plan has expired.
     */
    public interface OnClickItem {
        void onClick();
        void onCancel();
    }

    public SelectBusinessListAdapter(Activity context) {
        this.context = context;
        is_select = CommonFunctions.GetBusinessId();
        // Same list object as the static field, so the count and items follow whatever it holds.
        userBusinesses = ConstantVars.userBusinessesList;
        layoutInflater =  LayoutInflater.from(context);
        activity = context;

    }

    @Override
    public int getViewTypeCount() {
        if (userBusinesses.size()==0)
        {
            return 1;
        }
        else {
            return userBusinesses.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class ViewHolder{
        public TextView bussinessName;
        public ImageView teamPictureImageView;
        public int unreadMessageCount;
        public TextView bussinesTeamMember;
        public TextView bussinesTeamMemberHeading;
        public ImageView selected_bussiness;
        public ImageView bussinessLogo;
        public TextView tvExpired;
    }

    @Override
    public int getCount() {
        return userBusinesses.size();
    }
    @Override
    public Object getItem(int position) {
        return  userBusinesses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Holder views are looked up once at inflation and reused from the tag on later binds.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.select_business_dialog_row,null);
            holder = new ViewHolder();
            holder.bussinessName = (TextView)convertView.findViewById(R.id.tv_SelectBusinessName);
            holder.bussinesTeamMemberHeading = (TextView)convertView.findViewById(R.id.tv_totalteamMembersHeading);
            holder.bussinesTeamMember = (TextView)convertView.findViewById(R.id.tv_totalteamMembers);
            holder.tvExpired = (TextView)convertView.findViewById(R.id.tv_expired);
            holder.bussinessLogo = (ImageView)convertView.findViewById(R.id.business_ImageView);
            holder.selected_bussiness = (ImageView)convertView.findViewById(R.id.bussiness_groupselected);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        final BusinessDetailResponse bussinessDetail = userBusinesses.get(position);

        if(bussinessDetail.isExpired()){
            holder.tvExpired.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE keeps the label's space, so rows have the same layout whether or not the
            // business is expired.
            holder.tvExpired.setVisibility(View.INVISIBLE);
        }

        // Only an exact empty string uses the placeholder; any other value, null included, is
        // handed to Picasso.
        if("".equals(bussinessDetail.getBusinessLogo())){
            holder.bussinessLogo.setBackground(context.getResources().getDrawable(R.drawable.ic_business_dummy_icon));
        }else{
                Picasso.with(context)
                        .load(bussinessDetail.getBusinessLogo())
                        .into(holder.bussinessLogo);

        }



        // Compares against the id stored now, not is_select, so a redraw marks whichever business
        // was tapped last or restored after an error.
        if (CommonFunctions.GetBusinessId().equals(bussinessDetail.getBusinessID())) {
            holder.selected_bussiness.setBackgroundResource(R.drawable.task_done);
            ColorStateList MyList = context.getResources().getColorStateList(R.color.theme_color);
            holder.selected_bussiness.setBackgroundTintList(MyList);
        } else {
            holder.selected_bussiness.setBackgroundResource(R.drawable.task_pending);
        }

        holder.bussinesTeamMemberHeading.setTypeface(EIFonts.PoppinsMedium);
        holder.bussinesTeamMember.setTypeface(EIFonts.PoppinsRegular);
        holder.bussinessName.setText(bussinessDetail.getBusinessName());
        holder.bussinesTeamMember.setText(String.valueOf(bussinessDetail.getTotalMembers()));

        // The row is marked at once, without waiting for the server. The new id is stored before
        // the request is built because getParams reads it back from CommonFunctions.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.selected_bussiness.setBackgroundResource(R.drawable.task_done);
                ColorStateList MyList = context.getResources().getColorStateList(R.color.theme_color);
                holder.selected_bussiness.setBackgroundTintList(MyList);
                CommonFunctions.SetBusinessid(bussinessDetail.getBusinessID());
                callServiceToChangeCurrentBusiness();
            }
        });

        return convertView;
    }

    /**
     * Posts the stored business id as the form field businessId, with the bearer token from
     * CommonFunctions.GetAppToken. The Gson-to-map step fills the static params, while the request
     * itself takes its body from getParams.
     */
    public void callServiceToChangeCurrentBusiness(){
        BusinessDetailResponse businessDetailResponse = new BusinessDetailResponse();
        businessDetailResponse.setBusinessID(CommonFunctions.GetBusinessId());

        Gson gson = new Gson();
        String jsonString = gson.toJson(businessDetailResponse);
        //converting json string to a Map
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(jsonString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        StringRequest changeCurrentBusinessRequest = new StringRequest(Request.Method.POST,
                CommunicationConstants.KWebServicesChangeCurrentBusiness,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The user details are fetched only after the change succeeds. On error
                        // the business id from before the dialog is stored again.
                        callServiceToGetUserDetails();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Writes back the id from construction and redraws so the selected mark
                        // moves back, then tells the host the switch was cancelled.
                        CommonFunctions.SetBusinessid(is_select);
                        notifyDataSetChanged();
                        onClickItem.onCancel();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
                // Volley calls this when it builds the body, so the id is read at send time rather
                // than when the request was created.
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("businessId", CommonFunctions.GetBusinessId());
                return parameters;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Initial timeout of 0 ms, at most one retry and the default backoff multiplier.
        // DefaultRetryPolicy takes the timeout, retry count and multiplier in that order.
        changeCurrentBusinessRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request runs asynchronously on the shared queue. The listeners above run later on
        // the main thread, after this method has returned.
        SMEAppController.getInstance().getcRequestQueue().add(changeCurrentBusinessRequest);



    }

    /**
     * Fetches the user details, with a JSON body built from the static params. If
     * selectedBuisness.planExpired is true, it cancels through the callback and shows an alert on
     * the activity; otherwise the callback's onClick logs in. If either key is missing, a JSONException is
     * thrown, so neither branch runs. A failed request cancels through the callback.
     */
    public void callServiceToGetUserDetails(){
        // Rebuilds params from the current id, since the static map may hold data from another
        // call or another adapter instance.
        BusinessDetailResponse businessDetailResponse = new BusinessDetailResponse();
        businessDetailResponse.setBusinessID(CommonFunctions.GetBusinessId());

        Gson gson = new Gson();
        String jsonString = gson.toJson(businessDetailResponse);
        //converting json string to a Map
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(jsonString, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        JsonObjectRequest getUserDetailsRquest = new JsonObjectRequest(Request.Method.GET,
                CommunicationConstants.KWebServicesGetUserDetails,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject businessID = response.getJSONObject("selectedBuisness");
                            // Boolean.valueOf(...) == true is just the plain boolean from
                            // getBoolean. The callback's onCancel runs before the alert is built.
                            // The dialog uses activity because an AlertDialog needs an Activity
                            // context.
                            if (Boolean.valueOf(businessID.getBoolean("planExpired"))== true) {
                                onClickItem.onCancel();
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Team plan expired");
                                builder.setMessage("Team plan expired, Please contact your team admin.");

                                builder.setCancelable(true);

                                builder.setNegativeButton(
                                        "Cancel",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }else{
                            onClickItem.onClick();}
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only onCancel runs here; the business id stored by the tap stays as it
                        // is.
                        onClickItem.onCancel();
                    }
                }){

            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                // Same bearer header as the change request, read from CommonFunctions at send
                // time.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Same retry settings as the change request: 0 ms initial timeout and at most one retry.
        getUserDetailsRquest.setRetryPolicy(new DefaultRetryPolicy(
              0,
              1,
              DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SMEAppController.getInstance().getcRequestQueue().add(getUserDetailsRquest);

    }
}
