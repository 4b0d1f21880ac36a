/*
 * Shows a dashboard screen with side-by-side feed and task panels in a horizontal scroll area,
 * filtered by a start and end date. onCreate builds the panels through initializeControls, fills
 * the dates with a ten-day range ending today, and then sends one request for feed data and one
 * for task data. Picking a new date recomputes the day count through get_count_of_days and, when
 * it is at least 1, sends both requests again. Each response fills a shared list in ConstantVars
 * and this activity's count fields, then updates the panel's counters, empty message, progress
 * view and list adapter.
 */
package com.norlanix.Activities.Dashboard;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.Dashboard.DashDocsListAdapter;
import com.norlanix.Adapters.Dashboard.DashFeedListAdapter;
import com.norlanix.Adapters.Dashboard.DashTaskListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.ServiceResponseModels.Dashboard.FeedDashboardModelResponse;
import com.norlanix.ServiceResponseModels.Dashboard.FeedDashboardResponse;
import com.norlanix.ServiceResponseModels.Dashboard.GetTaskDashBoardResponce;
import com.norlanix.ServiceResponseModels.Dashboard.TasksDashboardModelResponse;
import com.norlanix.serviceRequestModels.Dashboard.DashboardRequest;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

/**
 * The panel views found in the Add*Dashboard methods are stored in fields because the network
 * callbacks later update them, so those methods must run before any request is sent.
 */
public class ActivityDashboard extends AppCompatActivity {

    NetworkImageView dashboardBackground;
    HorizontalScrollView horizontalScrollView;
    Display display;
    ViewGroup innerScrollView;
    RelativeLayout leftDatePIcker;
    RelativeLayout rightDatePicker;
    TextView tvStartDate;
    TextView tvEndDate;
    TextView tvDayCount;
    TextView taskDashProjectCount;
    TextView taskDashTasksCount;
    RelativeLayout dashFeedProgressLayout;
    RelativeLayout dashFeedMessageLayout;
    RelativeLayout dashTaskProgressLayout;
    RelativeLayout dashTaskMessageLayout;
    /**
     * Request body of the most recent refresh; each Call*Dashboard method overwrites it and wraps
     * it in a JSONObject straight away, so a request does not see the other request's map.
     */
    public static Map<String, String> params;

    /**
     * Filled by AddFeedDashboard and written in HandleDashFeedResponseInBackgrounds.onPostExecute.
     */
    static TextView feedDashSectionCount;
    static TextView feedDashCommentCount;

    ListView feedDashboardList;
    ListView taskDashList;

    DashFeedListAdapter dashFeedAdapter;
    DashTaskListAdapter dashTaskAdapter;
    DashDocsListAdapter dashDocsAdapter;


    /**
     * feedCount and feedComments are written by the feed AsyncTask's background step and read in
     * its onPostExecute; totalTasksCreated is rebuilt by the tasks response listener.
     */
    int feedCount;
    int totalTasksCreated;
    int taskPendingCount;
    int feedComments;
    /**
     * Width in pixels of the spacer TextViews placed between the panels.
     */
    int viewsGap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        getSupportActionBar().hide();
        // Must run before the click listeners can fire, because it creates the date TextViews that
        // the pickers write to.
        initializeControls();



        leftDatePIcker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenStartDatePicker();
            }
        });

        rightDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenEndDatePicker();
            }
        });


    }

    public void initializeControls(){
        dashboardBackground = (NetworkImageView)findViewById(R.id.dashboardNImageView);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.detailViewScrollView);
        innerScrollView = (ViewGroup) findViewById(R.id.innerHOrizontallayout);
        leftDatePIcker = (RelativeLayout)findViewById(R.id.leftDateLayout);
        rightDatePicker = (RelativeLayout)findViewById(R.id.rightDateLayout);
        tvStartDate = (TextView)findViewById(R.id.tvStartDate);
        tvEndDate = (TextView)findViewById(R.id.tvEndDate);
        tvDayCount = (TextView)findViewById(R.id.tvDayCout);
        viewsGap = 40;
        // Fills both date fields before the day count is computed and before either request reads
        // them.
        SetCalenderToCurrentDate();

        //set difference between dates day-count
        int _dayCount = get_count_of_days(tvStartDate.getText().toString(),tvEndDate.getText().toString());
        // With the default range this shows 10, since the start is set ten days before the end.
        tvDayCount.setText(String.valueOf(_dayCount));

        dashboardBackground.setImageUrl(CommonFunctions.GetAppBackground(),SMEAppController.getInstance().getcImageLoader());
        // One LayoutParams object, viewsGap pixels wide and full height, is shared by all the
        // spacer TextViews.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewsGap,RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView tv = new TextView(this);

        tv.setLayoutParams(params);
        tv.setId(1000);

        TextView tv2 = new TextView(this);
        tv2.setLayoutParams(params);
        tv2.setId(1001);

        TextView tv3 = new TextView(this);
        tv3.setLayoutParams(params);
        tv3.setId(1002);

        TextView tv4 = new TextView(this);
        tv4.setLayoutParams(params);
        tv4.setId(1003);

        display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        horizontalScrollView.scrollTo(1600, 0);

        // Resulting order in the scroll row is spacer, feed panel, spacer, task panel, spacer.
        innerScrollView.addView(tv3);
        AddFeedDashboard();
        innerScrollView.addView(tv2);
        AddTasksDashboard();
        innerScrollView.addView(tv4);

        // Both refreshes come after the panels are added, because their callbacks use views that
        // AddFeedDashboard and AddTasksDashboard assign.
        CallRefreshFeedDashboard();
        CallRefreshTasksDashboard();


    }

    /**
     * Inflates the feed panel at a fixed width of 1000 pixels and binds its list to a new
     * DashFeedListAdapter. It stores the counter, progress and empty-message views that the feed
     * response updates, then appends the panel to the scroll row.
     */
    public void AddFeedDashboard(){

        dashFeedAdapter = new DashFeedListAdapter(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1000,RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(10,0,0,55);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);

        View tmp = mLayoutInflater.inflate(R.layout.dashboard_feed_view, null);

        tmp.setLayoutParams(params);

        feedDashboardList = (ListView)tmp.findViewById(R.id.feedDashListView);

        feedDashboardList.setAdapter(dashFeedAdapter);

        feedDashSectionCount = (TextView)tmp.findViewById(R.id.feedDashSectionCount);
        feedDashCommentCount = (TextView)tmp.findViewById(R.id.feedDashSecondCount);
        dashFeedProgressLayout = (RelativeLayout)tmp.findViewById(R.id.dashFeedProgressLayout);
        dashFeedMessageLayout = (RelativeLayout)tmp.findViewById(R.id.dashFeedMessageLayout);
        final  Button btn_ByMe = (Button)tmp.findViewById(R.id.btn_firsfeedDash);
        final  Button btn_All = (Button)tmp.findViewById(R.id.btn_secondfeedDash);

        // These handlers only swap which of the two buttons looks active; neither one sends a
        // request or changes the list.
        btn_ByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ByMe.setBackgroundResource(R.drawable.dashboard_filter_active_bg);
                btn_ByMe.setTextColor(Color.parseColor("#1aa3ff"));
                btn_All.setTextColor(Color.WHITE);
                btn_All.setBackgroundResource(0);
            }
        });

        btn_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ByMe.setBackgroundResource(0);
                btn_ByMe.setTextColor(Color.WHITE);
                btn_All.setTextColor(Color.parseColor("#1aa3ff"));
                btn_All.setBackgroundResource(R.drawable.dashboard_filter_active_bg);
            }
        });


        innerScrollView.addView(tmp);
    }
    /**
     * Builds a documents panel in the same way as the feed panel, with its own adapter and a pair
     * of filter buttons styled in green, and appends it to the scroll row.
     */
    public void AddWikiDashboard(){
        dashDocsAdapter = new DashDocsListAdapter(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1000,RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(100,0,0,55);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);

        View tmp = mLayoutInflater.inflate(R.layout.dashboard_wiki_view, null);

        tmp.setLayoutParams(params);

        ListView listViewDocs = (ListView)tmp.findViewById(R.id.docsDashListView);

        listViewDocs.setAdapter(dashDocsAdapter);
        final  Button btn_wiki_ByMe = (Button)tmp.findViewById(R.id.btn_firsdocsDash);
        final  Button btn_wiki_All = (Button)tmp.findViewById(R.id.btn_seconddocsDash);

        btn_wiki_ByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_wiki_ByMe.setBackgroundResource(R.drawable.dashboard_filter_active_bg);
                btn_wiki_ByMe.setTextColor(Color.parseColor("#00cc99"));
                btn_wiki_All.setTextColor(Color.WHITE);
                btn_wiki_All.setBackgroundResource(0);
            }
        });

        btn_wiki_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_wiki_ByMe.setBackgroundResource(0);
                btn_wiki_ByMe.setTextColor(Color.WHITE);
                btn_wiki_All.setTextColor(Color.parseColor("#00cc99"));
                btn_wiki_All.setBackgroundResource(R.drawable.dashboard_filter_active_bg);
            }
        });

        innerScrollView.addView(tmp);
    }

    /**
     * Inflates the task panel with a left margin of 100 pixels and binds DashTaskListAdapter. It
     * stores the project and task counters and the progress and empty-message views that
     * CallRefreshTasksDashboard's listener updates.
     */
    public void AddTasksDashboard(){
        dashTaskAdapter = new DashTaskListAdapter(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1000,RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(100,0,0,55);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);

        View tmp = mLayoutInflater.inflate(R.layout.dashboard_tasks_view, null);

        tmp.setLayoutParams(params);

        taskDashList = (ListView)tmp.findViewById(R.id.taskDashListView);

        taskDashList.setAdapter(dashTaskAdapter);
        final  Button btn_ByMe = (Button)tmp.findViewById(R.id.btn_firsTaskDash);
        final  Button btn_All = (Button)tmp.findViewById(R.id.btn_secondTaskDash);
        taskDashTasksCount = (TextView)tmp.findViewById(R.id.taskDashSecondCount);
        taskDashProjectCount = (TextView)tmp.findViewById(R.id.taskDashSectionCount);
        dashTaskProgressLayout = (RelativeLayout)tmp.findViewById(R.id.dashTaskProgressLayout);
        dashTaskMessageLayout = (RelativeLayout)tmp.findViewById(R.id.dashTaskMessageLayout);
        btn_ByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ByMe.setBackgroundResource(R.drawable.dashboard_filter_active_bg);
                btn_ByMe.setTextColor(Color.parseColor("#9A6FB8"));
                btn_All.setTextColor(Color.WHITE);
                btn_All.setBackgroundResource(0);
            }
        });

        btn_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ByMe.setBackgroundResource(0);
                btn_ByMe.setTextColor(Color.WHITE);
                btn_All.setTextColor(Color.parseColor("#9A6FB8"));
                btn_All.setBackgroundResource(R.drawable.dashboard_filter_active_bg);
            }
        });


        innerScrollView.addView(tmp);
    }

    /**
     * The dialog opens on today's date, not on the date already shown in tvStartDate.
     */
    public void OpenStartDatePicker(){
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(ActivityDashboard.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // DatePicker months run from 0 to 11, so one is added to get calendar months 1 to
                // 12.
                selectedmonth = selectedmonth + 1;
                // The text is built without zero padding, for example month 3 and day 5 give
                // "3/5/" and then the year. SimpleDateFormat's numeric parsing in
                // get_count_of_days still reads this because the separators split the fields.
                tvStartDate.setText(selectedmonth + "/" + selectedday + "/" + selectedyear);
                int _dayCount = get_count_of_days(tvStartDate.getText().toString(),tvEndDate.getText().toString());
                // A count of 0, where start equals end, or a negative count, where the end comes
                // first, only shows the toast. The new start date stays in the field and no
                // request is sent.
                if(_dayCount > 0){
                    tvDayCount.setText(String.valueOf(_dayCount));
                    CallRefreshFeedDashboard();
                    CallRefreshTasksDashboard();
                }else{
                    Toast.makeText(ActivityDashboard.this,"Days cannot be less than 1", Toast.LENGTH_SHORT).show();
                }

            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * Same as OpenStartDatePicker, but writes tvEndDate; the range is checked against the current
     * start date.
     */
    public void OpenEndDatePicker(){

        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(ActivityDashboard.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                selectedmonth = selectedmonth + 1;
                tvEndDate.setText(selectedmonth + "/" + selectedday + "/" + selectedyear);
                int _dayCount = get_count_of_days(tvStartDate.getText().toString(),tvEndDate.getText().toString());
                if(_dayCount > 0){
                    tvDayCount.setText(String.valueOf(_dayCount));
                    CallRefreshFeedDashboard();
                    CallRefreshTasksDashboard();
                }else{
                    Toast.makeText(ActivityDashboard.this,"Days cannot be less than 1",Toast.LENGTH_SHORT).show();
                }


            }
        }, mYear, mMonth, mDay);

        mDatePicker.show();
    }

    /**
     * Writes today as the end date and the date ten days earlier as the start date, both in
     * MM/dd/yyyy to match the format get_count_of_days parses.
     */
    public void SetCalenderToCurrentDate(){
        Calendar calendar = Calendar.getInstance();
        String endDate = new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
        tvEndDate.setText(endDate);
        // Calendar.add with DATE rolls the month and year as needed.
        calendar.add(Calendar.DATE, (-10));
        String startDate= new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
        tvStartDate.setText(startDate);
    }

    /**
     * Returns the whole number of calendar days from the first date string to the second, both
     * expected as MM/dd/yyyy. It parses both strings, copies each date's year, month and day into
     * a cleared Calendar, and divides the millisecond difference by one day's length.
     */
    public int get_count_of_days(String Created_date_str, String Expire_date_str)
    {


        // Uses the device's default time zone and locale; both dates use the same zone, so the
        // zone's offset cancels out in the difference.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy", Locale.getDefault());
        Date Created_convertedDate = null, Expire_CovertedDate = null;
        try {
            Created_convertedDate = dateFormat.parse(Created_date_str);
            Expire_CovertedDate = dateFormat.parse(Expire_date_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = null;
        if (Created_convertedDate.after(Created_convertedDate)) {
            c = Calendar.getInstance();
            c.setTime(Created_convertedDate);
        } else {
            c = Calendar.getInstance();
            c.setTime(Created_convertedDate);
        }

        // e carries the end date, and c is used only for the start date's calendar fields below.
        Calendar e = Calendar.getInstance();
        e.setTime(Expire_CovertedDate);

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        // compare calendar days only, dropping the time of day
        cal1.clear();
        // clear() resets hour, minute, second and millisecond to zero before the date is set, so
        // each Calendar stands at midnight of its day.
        cal1.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        cal2.clear();
        cal2.set(e.get(Calendar.YEAR), e.get(Calendar.MONTH), e.get(Calendar.DAY_OF_MONTH));

        long milis1 = cal1.getTimeInMillis();
        long milis2 = cal2.getTimeInMillis();

        long diff = milis2 - milis1;
        // 8.64E07 is the number of milliseconds in a day (86,400,000), and the result is rounded
        // to the nearest whole day, so a 23- or 25-hour day still counts as one. From the 1st to
        // the 11th of a month gives 864,000,000 / 86,400,000 = 10. An end date before the start
        // gives a negative count.
        return (int) Math.round(diff / 8.64E07);
    }

    /**
     * Sends the start date, end date, selected business and user id to the feed dashboard service.
     * The response is parsed off the main thread by HandleDashFeedResponseInBackgrounds.
     */
    public void CallRefreshFeedDashboard(){

        JsonObjectRequest mJsonRequestNotes = null;
        DashboardRequest dashboardRequest = new DashboardRequest();
        dashboardRequest.setStartDate(tvStartDate.getText().toString());
        dashboardRequest.setEndDate(tvEndDate.getText().toString());
        dashboardRequest.setBusinessSelected(CommonFunctions.GetBusinessId());
        dashboardRequest.setUserId(CommonFunctions.getUserId());
        Gson gson = new Gson();
        // The request object is written to JSON with Gson and read back with Jackson into a map,
        // which becomes the JSONObject body of the POST-style Volley request.
        String jsonInString = gson.toJson(dashboardRequest);
        try {
            ObjectMapper mapper = new ObjectMapper();
            Map<String,String> map = mapper.readValue(jsonInString, TypeFactory.mapType(HashMap.class,String.class, Object.class));
            params = map;

        } catch (IOException e) {
            e.printStackTrace();
        }

        mJsonRequestNotes = new JsonObjectRequest(
                CommunicationConstants.KWebServiceGetDashboardInfo,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                       // Parsing and copying the feed list is handed to an AsyncTask so the Volley
                       // callback returns quickly on the main thread.
                       new HandleDashFeedResponseInBackgrounds().execute(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the progress view is hidden and the list and counters keep
                        // their previous values.
                        dashFeedProgressLayout.setVisibility(View.GONE);
                        Toast.makeText(ActivityDashboard.this, "Could not load feed dashboard", Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headerParams = new HashMap<String,String>();
                headerParams.put("Authorization","Bearer "+CommonFunctions.GetAppToken());
                return headerParams;
            }
        };

        // Allows one retry. With a backoff multiplier of 1, Volley doubles the timeout for that
        // retry.
        mJsonRequestNotes.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,//time out of response
                1,
                1));

        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequestNotes);
    }


    /**
     * Sends the date range and selected business to the tasks dashboard service; unlike the feed
     * request it sends no user id. The response is handled directly in the main-thread listener.
     */
    public void CallRefreshTasksDashboard(){

        JsonObjectRequest mJsonRequestNotes = null;
        DashboardRequest dashboardRequest = new DashboardRequest();
        dashboardRequest.setStartDate(tvStartDate.getText().toString());
        dashboardRequest.setEndDate(tvEndDate.getText().toString());
        dashboardRequest.setBusinessSelected(CommonFunctions.GetBusinessId());
        Gson gson = new Gson();
        String jsonInString = gson.toJson(dashboardRequest);
        try {
            ObjectMapper mapper = new ObjectMapper();
            Map<String,String> map = mapper.readValue(jsonInString, TypeFactory.mapType(HashMap.class,String.class, Object.class));
            params = map;

        } catch (IOException e) {
            e.printStackTrace();
        }

        mJsonRequestNotes = new JsonObjectRequest(
                CommunicationConstants.KWebServiceGetTasksDashboardInfo,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The JSON is parsed with Gson into the response model before the shared
                        // task list is rebuilt.
                        GetTaskDashBoardResponce dashboardModelResponse = new Gson().fromJson(response.toString(), GetTaskDashBoardResponce.class);
                        // Each project of the answer carries the answer's project count; the tasks
                        // are summed over its projects.
                        int projectCount = 0;
                        totalTasksCreated = 0;
                        // The shared list is emptied first, so each response replaces the earlier
                        // results instead of adding to them.
                        ConstantVars.tasksDashList.clear();
                        for (TasksDashboardModelResponse project : dashboardModelResponse.getTasksDashboardModelResponses()) {
                            projectCount = project.getNumberOfProjects();
                            // For example, two project entries with 4 and 6 total tasks give 10 in
                            // taskDashTasksCount.
                            totalTasksCreated = totalTasksCreated + project.getNumberOfTotalTasks();
                            ConstantVars.tasksDashList.addAll(project.getListOfTaskAndProjects());
                        }
                        // The empty message is shown only when no project contributed a task.
                        dashTaskMessageLayout.setVisibility(ConstantVars.tasksDashList.size() < 1 ? View.VISIBLE : View.GONE);
                        dashTaskProgressLayout.setVisibility(View.GONE);
                        taskDashProjectCount.setText(String.valueOf(projectCount));
                        taskDashTasksCount.setText(String.valueOf(totalTasksCreated));
                        // Setting the adapter again makes the ListView rebuild its rows after the
                        // shared list has changed.
                        taskDashList.setAdapter(dashTaskAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dashTaskProgressLayout.setVisibility(View.GONE);
                        Toast.makeText(ActivityDashboard.this, "Could not load tasks dashboard", Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headerParams = new HashMap<String,String>();
                headerParams.put("Authorization","Bearer "+CommonFunctions.GetAppToken());
                return headerParams;
            }
        };

        mJsonRequestNotes.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,//time out of response
                1,
                1));

        SMEAppController.getInstance().getcRequestQueue().add(mJsonRequestNotes);
    }

    /**
     * Turns the feed JSON into FeedDashboardResponse items in ConstantVars.feedDashList on a
     * worker thread, then updates the feed panel on the main thread.
     */
    private class HandleDashFeedResponseInBackgrounds extends AsyncTask<Object, Void, String> {

        @Override
        protected String doInBackground(Object... params) {

            String json = null;
            JSONObject jsonObject = (JSONObject) params[0];
            // The org.json object is turned back into text so that Gson's JsonParser can read it
            // into a Gson tree.
            json = jsonObject.toString();
            JsonParser parser = new JsonParser();
            JsonObject data = parser.parse(json).getAsJsonObject();
            Gson gson = new Gson();
            FeedDashboardModelResponse dashboardModelResponse = new FeedDashboardModelResponse();
            dashboardModelResponse = gson.fromJson(data, FeedDashboardModelResponse.class);

            // The displayed feed count comes from the server's number, not from the length of the
            // returned list.
            feedCount = dashboardModelResponse.getNumberOfFeeds();
            feedComments = 0;
            // The shared list is cleared and refilled off the main thread; the panel views are
            // touched only in onPostExecute.
            ConstantVars.feedDashList.clear();

            // Each feed is copied into a new FeedDashboardResponse field by field, leaving out its
            // comment count. That count is instead added to feedComments, so three feeds with 2, 0
            // and 5 comments give 7.
            for(int i=0;i < dashboardModelResponse.getListofFeeds().length;i++){
                FeedDashboardResponse dashResponse = new FeedDashboardResponse();
                dashResponse.setTitle(dashboardModelResponse.listofFeeds[i].getTitle());
                dashResponse.setMesssage(dashboardModelResponse.listofFeeds[i].getMesssage());
                dashResponse.setCategory(dashboardModelResponse.listofFeeds[i].getCategory());
                dashResponse.setCreateDate(dashboardModelResponse.listofFeeds[i].getCreateDate());
                dashResponse.setFormatedCreatedDate(dashboardModelResponse.listofFeeds[i].getFormatedCreatedDate());
                dashResponse.setSocialFeedID(dashboardModelResponse.listofFeeds[i].getSocialFeedID());
                dashResponse.setUrl(dashboardModelResponse.listofFeeds[i].getUrl());
                dashResponse.setUserName(dashboardModelResponse.listofFeeds[i].getUserName());
                dashResponse.setUserId(dashboardModelResponse.listofFeeds[i].getUserId());
                feedComments = feedComments + dashboardModelResponse.listofFeeds[i].getComments();
                ConstantVars.feedDashList.add(dashResponse);

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if(ConstantVars.feedDashList.size() < 1){
                dashFeedMessageLayout.setVisibility(View.VISIBLE);
            }else{
                dashFeedMessageLayout.setVisibility(View.GONE);
            }
            dashFeedProgressLayout.setVisibility(View.GONE);
            feedDashSectionCount.setText(String.valueOf(feedCount));
            feedDashCommentCount.setText(String.valueOf(feedComments));
            // Setting the adapter again makes the ListView redraw from the refilled
            // ConstantVars.feedDashList.
            feedDashboardList.setAdapter(dashFeedAdapter);
        }
    }



    /**
     * Only calls the base class; requests are sent from onCreate and after a date is picked, not
     * when the activity starts or stops.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
