/*
 * Shows the current business's time-log entries for a chosen span of days and a timer button that
 * starts or stops a timer through local broadcasts. onCreateView binds the views, creates the list
 * adapter, requests the 3-day range, builds the four range tabs, wires the listeners and sets the
 * timer button from the current timer id. Every fetch clears the shared timerLogResponses list,
 * which the adapter displays, and refills it from the server reply. latestRequestId lets only the
 * newest request's reply fill the list. Receivers are registered in onResume and removed in
 * onPause, onStop and onDestroy.
 */
package com.norlanix.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.TimeSheetListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.ServiceResponseModels.GetTrackTimeLogForTimeSheetNew;
import com.norlanix.ServiceResponseModels.TimerLogResponse;
import com.norlanix.ServiceResponseModels.TrackTimeResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TimeSheetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TimeSheetFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private LinearLayout timerView;
    private ImageView playPauseButton;
    private TextView timerTextView;
    private CustomTopToolbar CustomTopToolbar;
    private TabLayout tabLayout;
    private LinearLayout tabViewLayout;
    private TimeSheetListAdapter timeSheetListAdapter;
    private ListView timeSheetRecords;
    private ProgressBar progressBar;
    /**
     * Backs the list adapter; it is cleared at the start of every fetch and refilled with the
     * flattened timer logs from the reply.
     */
    private ArrayList<TimerLogResponse> timerLogResponses = new ArrayList<>();
    /**
     * Incremented by each fetch; a reply whose captured id no longer equals this value is ignored.
     */
    private int latestRequestId = 0;

    private String mParam1;
    private String mParam2;
    private IntentFilter intentFilter;
    private AlphaAnimation anim;
    /**
     * Holds the last "timer" text received from the BCRTIMERUPDATE broadcast.
     */
    private String time = "";
    public TimeSheetFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TimeSheetFragment.
     */
    public static TimeSheetFragment newInstance(String param1, String param2) {
        // Arguments go into the fragment's Bundle rather than fields, so the system can hand them
        // back when it re-creates the fragment.
        TimeSheetFragment fragment = new TimeSheetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the no-argument constructor
        // instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_time_sheet, container, false);
        // Views must be bound first, because every later step uses them.
        initView(view);
        // The adapter must exist before the fetch, since the fetch calls notifyDataSetChanged on
        // it right away.
        setUpAdapter();
        callGetServiceTimeLogForTimeSheet(3);
        // Tabs must be added before setClickListener, which selects tab index 1.
        setTabLayout();
        setClickListener();
        setUpTimer();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // A new DataReceiver is created on each resume and registered with the activity, while the
        // start and end receivers use the app-wide LocalBroadcastManager.
        intentFilter = new IntentFilter("BCRTIMERUPDATE");
        dataReceiver = new DataReceiver();
        getActivity().registerReceiver(dataReceiver, intentFilter);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(endTimer, new IntentFilter("BCR_END_TIMER"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(startTimer, new IntentFilter("BCR_START_TIMER"));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        unRegister();
    }

    /**
     * Called from onPause, onStop and onDestroy, so it usually runs more than once per
     * registration. On a repeated call the activity's unregisterReceiver throws for a receiver
     * that is no longer registered, and the empty catch swallows that.
     */
    private void unRegister(){
        try{
            getActivity().unregisterReceiver(dataReceiver);
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(endTimer);
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(startTimer);
        }catch (Exception e){

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        unRegister();
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegister();
    }

    private void setClickListener()
    {
        // The listener is attached only after this call, so preselecting "3 Days" starts no second
        // fetch; onCreateView has already requested 3 days.
        tabLayout.getTabAt(1).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab positions 0 to 3 map to 1, 3, 7 and 30 days, matching the order in which
                // setTabLayout adds the tabs.
                switch (tab.getPosition())
                {
                    case 0:
                        callGetServiceTimeLogForTimeSheet(1);
                        break;
                    case 1:
                        callGetServiceTimeLogForTimeSheet(3);
                        break;
                    case 2:
                        callGetServiceTimeLogForTimeSheet(7);
                        break;
                    case 3:
                        callGetServiceTimeLogForTimeSheet(30);
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        timerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A timer id above zero means a timer is running, so a tap stops it; otherwise a
                // tap starts one. The fragment's own startTimer and endTimer receivers also get
                // these broadcasts and set the same icon.
                if(CommonFunctions.getTimerId() > 0) {
                    playPauseButton.setImageResource(R.drawable.icon_play_circular);
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_END_TIMER"));
                    cancelAnimate();
                } else {
                    playPauseButton.setImageResource(R.drawable.icons_timer_stop_circled);
                    LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_START_TIMER"));
                    timerTextView.setVisibility(View.VISIBLE);
                    viewBlink();
                }
            }
        });
    }

    private void setUpTimer(){
        // Restores the button state when the view is re-created, using the stored timer id and not
        // any field of this fragment.
        if(CommonFunctions.getTimerId() > 0){
            playPauseButton.setImageResource(R.drawable.icons_timer_stop_circled);
            timerTextView.setVisibility(View.VISIBLE);
            viewBlink();
        }
        else{
            playPauseButton.setImageResource(R.drawable.icon_play_circular);
            cancelAnimate();
        }
    }
    private void viewBlink() {
        // Fades from invisible to opaque in 1000 ms and then back, forever, so one blink cycle
        // takes about 2 seconds. The background is tinted green while the timer runs.
        anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        timerView.startAnimation(anim);
        timerView.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.green), PorterDuff.Mode.SRC_IN);
    }

    private BroadcastReceiver endTimer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reacts to BCR_END_TIMER from any sender. Exceptions, for example from views not
                // yet bound, are swallowed.
                cancelAnimate();
                playPauseButton.setImageResource(R.drawable.icon_play_circular);
            }catch (Exception e){

            }
        }
    };

    private BroadcastReceiver startTimer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // On BCR_START_TIMER only the icon and the timer text change; the blink starts
                // only from a tap or from setUpTimer.
                playPauseButton.setImageResource(R.drawable.icons_timer_stop_circled);
                timerTextView.setVisibility(View.VISIBLE);
            }catch (Exception e){

            }
        }
    };
    private void cancelAnimate() {
        // anim is null until viewBlink has run once, for example when the view opens with no
        // running timer.
        if(anim!= null){
            anim.cancel();
        }

        timerTextView.setVisibility(View.GONE);
        timerView.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.theme_color), PorterDuff.Mode.SRC_IN);
    }
    private void setTabLayout() {
        // Tab order defines the positions that the selection listener maps to day counts.
        tabLayout.addTab(tabLayout.newTab().setText("Today"));
        tabLayout.addTab(tabLayout.newTab().setText("3 Days"));
        tabLayout.addTab(tabLayout.newTab().setText("7 Days"));
        tabLayout.addTab(tabLayout.newTab().setText("30 Days"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        CommonFunctions.setTabLayoutColor(tabLayout,getActivity(),tabViewLayout);
    }

    private void initView(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        timeSheetRecords = (ListView) view.findViewById(R.id.timeSheetRecords);
        CustomTopToolbar = (CustomTopToolbar) view.findViewById(R.id.customTopToolbar);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        tabViewLayout = (LinearLayout) view.findViewById(R.id.tabViewLayout);
        timerView = (LinearLayout) view.findViewById(R.id.timerView);
        playPauseButton = (ImageView) view.findViewById(R.id.playPauseButton);
        timerTextView = (TextView) view.findViewById(R.id.timerTextView);
        CustomTopToolbar.setTitle("Time Sheet");
        CustomTopToolbar.getSearchViewControl().setVisibility(View.GONE);
        CustomTopToolbar.getMenuControl().setVisibility(View.GONE);
        CustomTopToolbar.getCardViewHide(View.GONE);
    }

    private void callGetServiceTimeLogForTimeSheet(long days) {
        // The spinner is hidden again by setUpAdapter on success or by the error listener.
        progressBar.setVisibility(View.VISIBLE);
        // Captured in the callbacks, so switching from "7 Days" to "Today" before the 7-day reply
        // arrives makes that reply return early at the check below.
        final int requestId = ++latestRequestId;
        // Clearing and notifying empties the visible list at once instead of showing the previous
        // range until the reply arrives.
        timerLogResponses.clear();
        timeSheetListAdapter.notifyDataSetChanged();
        JSONObject mJsonRequest = new JSONObject();
        try {
            Date date = new Date();

            // Uses the device's default locale and time zone, for example "03/05/2024 14:30:00".
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            String endDate = sdf.format(date);

            // days is a long, so the whole product is computed in long; 30 days gives
            // 2,592,000,000 ms, which would overflow an int.
            Date previous = new Date(date.getTime() - (days * 24 * 60 * 60 * 1000));

            String startDate = sdf.format(previous);

            mJsonRequest.put("businessId", CommonFunctions.GetBusinessId());
            mJsonRequest.put("startDate", startDate);
            mJsonRequest.put("endDate", endDate);
            // Sends 0 for IsAdmin, so the request is never made in admin mode.
            mJsonRequest.put("IsAdmin", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceGetTrackTimeLogForTimeSheetNew, mJsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Drops a reply that a newer fetch has made stale.
                if (requestId != latestRequestId) {
                    return;
                }
                String JsonObject = response.toString();
                Log.i("Response_bussiness", JsonObject);

                JsonParser jsonParser = new JsonParser();
                // The Volley JSONObject is turned back into text and re-parsed with Gson so that
                // it can be mapped onto the response model.
                JsonObject gsonObject = jsonParser.parse(JsonObject).getAsJsonObject();
                Gson gson = new Gson();
                GetTrackTimeLogForTimeSheetNew timerLog = new GetTrackTimeLogForTimeSheetNew();
                timerLog = gson.fromJson(gsonObject, GetTrackTimeLogForTimeSheetNew.class);
                if (timerLog != null) {
                    // Flattens the nested reply: each tracked-time entry holds a list of timer
                    // logs, and all of them are appended in order to one list. If the model is
                    // null, the list stays empty.
                    for(int trackId=0;trackId<timerLog.getTrackedTimeResponse().size();trackId++){
                       for(int timerId=0;timerId<timerLog.getTrackedTimeResponse().get(trackId).getTimerLog().size();timerId++){
                           timerLogResponses.add(timerLog.getTrackedTimeResponse().get(trackId).getTimerLog().get(timerId));
                       }
                    }
                }
                // Builds a new adapter over the refilled list and hides the spinner.
                setUpAdapter();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner is hidden; the list stays as cleared at the start of
                // the fetch.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The app token is read on each request attempt, as a Bearer authorization header.
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }
        };

        // Sets an initial timeout of 0 with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }

    private void setUpAdapter() {
        // A new adapter is made over the same shared list each time and set on the ListView.
        timeSheetListAdapter = new TimeSheetListAdapter(getActivity(), timerLogResponses);
        timeSheetRecords.setAdapter(timeSheetListAdapter);
        progressBar.setVisibility(View.GONE);
    }

    private DataReceiver dataReceiver;
    private class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // A missing extras Bundle or a non-String "timer" value throws and is swallowed,
                // leaving the display unchanged; a null value is skipped.
                String timer = (String) intent.getExtras().get("timer");
                if (timer != null) {
                    timerTextView.setText(timer);
                    time = timer;
                }
            } catch (Exception e) {

            }
        }
    }
}
