/*
 * Lists the current user's job requests fetched from a web service and lets the user start a new
 * one in CreateRequestJob, reloading the list when that screen returns. onCreateView wires the
 * views and toolbar through initView, then queues the request, and the request's callback fills
 * the list later. The toolbar's menu button is hidden when ConstantVars.clientPortalList is empty;
 * callServiceToGetALLRequestJobProjectList also hides it when the server reports no projects. Both
 * requests send the app token as a bearer header and go through the shared Volley queue.
 */
package com.norlanix.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.CreateRequestJob;
import com.norlanix.Adapters.RequestJobAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link FragmentRequestJob#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentRequestJob extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView buttonNext;

    private String mParam1;
    private String mParam2;
    private ListView requestJobListView;
    /**
     * Found in this fragment's own layout by initView, not passed in from outside.
     */
    private CustomTopToolbar customTopToolbar;

    public FragmentRequestJob() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentRequestJob.
     */
    public static FragmentRequestJob newInstance(String param1, String param2) {
        // The parameters go in an arguments Bundle, which the fragment manager keeps when the
        // fragment is recreated.
        FragmentRequestJob fragment = new FragmentRequestJob();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the empty constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_request_job, container, false);

        // Must run first: it assigns customTopToolbar, which the check below dereferences.
        initView(view);

        // Only queues the request; the list stays empty until the response arrives.
        callServiceGetUserJobRequests();

        if(ConstantVars.clientPortalList.size() == 0)
        {
            customTopToolbar.getMenuControl().setVisibility(View.GONE);
        }

        return view;
    }

    public void callServiceToGetALLRequestJobProjectList() {
        // The query is built by plain concatenation, giving for example ?PortalId=<client
        // id>&businessId=<business id>.
        String url = CommunicationConstants.KWebServicesGetAllJobRequestProjects + "?PortalId="
                + CommonPrefrences.getClientId() + "&"
                + "businessId"
                + "=" + CommonFunctions.GetBusinessId();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.i("REsponce111112124", "" + response);
                    String res = response.toString();
                    // A missing projectsList key throws JSONException, which is caught below and
                    // leaves the menu as it was.
                    JSONArray jsonArray = response.getJSONArray("projectsList");
                    JsonParser parser = new JsonParser();
                    JsonArray gsonArray = parser.parse(jsonArray.toString()).getAsJsonArray();
                    Gson gson = new Gson();
                    // Gson maps each array element to a Projects object. A null result or an empty
                    // array both hide the menu, and nothing in this call shows it again.
                    Projects projectModel[] = gson.fromJson(gsonArray, Projects[].class);

                    if (projectModel != null) {
                        if(projectModel.length <= 0)
                        {
                            customTopToolbar.getMenuControl().setVisibility(View.GONE);
                        }
                    } else
                    {
                        customTopToolbar.getMenuControl().setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.w("Getting ProjectList", "Failed");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Overriding getHeaders means each request carries the token returned at the
                // moment the headers are built.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        // Initial timeout 0 ms, at most one retry, default backoff multiplier; the job request
        // call uses the same policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
    }

    private void initView(View view) {
        requestJobListView = (ListView) view.findViewById(R.id.lv_request_job);
        customTopToolbar = (CustomTopToolbar) view.findViewById(R.id.customTopToolbar);
        buttonNext = (ImageView) view.findViewById(R.id.buttonNext);

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 1000 is what onActivityResult matches to reload the list.
                startActivityForResult(new Intent(getActivity(), CreateRequestJob.class), 1000);

            }
        });

        customTopToolbar.setTitle("Job Request");
        // Search is hidden here, and the menu button opens a popup for adding a request instead.
        customTopToolbar.getSearchViewControl().setVisibility(View.GONE);
        customTopToolbar.getCardViewHide(View.GONE);
        customTopToolbar.getMenuControl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(getActivity(), v);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // Only R.id.tasks is handled, opening the same screen as the next button;
                        // false is returned for any other item.
                        switch (item.getItemId()) {
                            case R.id.tasks:
                                startActivityForResult(new Intent(getActivity(), CreateRequestJob.class), 1000);
                                return true;

                            default:
                                return false;
                        }
                    }
                });

                //Inflating the Popup using xml file
                popup.inflate(R.menu.chats_menu);
                // The first item of the inflated chats menu is given a new title after inflation.
                popup.getMenu().getItem(0).setTitle("Add Job Request");
                popup.show();
            }
        });
    }

    private void callServiceGetUserJobRequests() {
        // userType is fixed at 3, giving a query like ?userId=<id>&businessId=<id>&userType=3.
        String url = CommunicationConstants.KWebServicesGetUserJobRequests
                + "?userId="
                + CommonFunctions.getUserId()
                + "&businessId="
                + CommonFunctions.GetBusinessId()
                + "&" + "userType"
                + "="
                + 3;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                Log.i("REsponce111112124", "" + response);
                // The org.json array is turned back into text and re-parsed with Gson's JsonParser
                // so Gson can map it to Tasks[].
                String res = response.toString();

                JsonParser parser = new JsonParser();
                JsonArray _array = parser.parse(res).getAsJsonArray();

                Gson gson = new Gson();
                Tasks myTasksModel[] = gson.fromJson(_array, Tasks[].class);

                if (myTasksModel != null) {
                    // Each successful load sets a new adapter; on error only a warning is logged
                    // and the list keeps whatever adapter it had.
                    requestJobListView.setAdapter(new RequestJobAdapter(getActivity(), myTasksModel));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.w("Getting Tasks", "Failed");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SMEAppController.getInstance().getcRequestQueue().add(jsonArrayRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code triggers a reload for request code 1000, so cancelling CreateRequestJob
        // also refetches the list; other request codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            callServiceGetUserJobRequests();
        }
    }
}
