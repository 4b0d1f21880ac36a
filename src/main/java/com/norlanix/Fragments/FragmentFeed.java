/*
 * Shows a feed screen that works in one of two modes, chosen by comparing
 * CommonFunctions.getUserType() with "4". For type 4 it fetches a portal feed as a JSON array,
 * fills ConstantVars.clientFeedList and shows it through ClientFeedListAdapter. For every other
 * type it downloads user feeds, replaces the local feed and feed-image tables with them, reloads
 * ConstantVars.userFeed from the database and rebinds a FeedSectionListAdapter. Paging,
 * swipe-refresh and local broadcasts all feed that same database-to-list path. The shared static
 * params map, the LoadingMore flag and ConstantVars lists are the state passed between these
 * steps. Each Volley request built here adds a bearer Authorization header.
 */
package com.norlanix.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.MainActivity;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.ActivityCreateFeed;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Feed.FeedDetail;
import com.norlanix.Adapters.ClientFeedListAdapter;
import com.norlanix.Adapters.FeedCommentListAdapter;
import com.norlanix.Adapters.FeedSectionListAdapter;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.RaldariaJsonArrayRequest;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.FeedImages;
import com.norlanix.DataModels.SocialFeedPortal;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.DataModels.UserFeed;
import com.norlanix.ServiceResponseModels.GetUserFeedsResponse;
import com.norlanix.serviceRequestModels.FeedSeenByUpdateRequest;
import com.norlanix.serviceRequestModels.GetMoreFeeds;
import com.norlanix.serviceRequestModels.GetUserFeedsRequest;
import com.norlanix.serviceRequestModels.LoginRequest;
import com.norlanix.serviceRequestModels.PostFeedCommentRequest;

import github.ankushsachdeva.emojicon.EmojiconEditText;
import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound in initializeControls, called from onCreateView, and listeners are attached
 * later in setUpClick from onActivityCreated. So every method that touches lv_Feed, progressBar,
 * mSwipeRefreshLayout or classContext assumes onCreateView has already run without throwing.
 */
public class FragmentFeed extends Fragment {
    /**
     * Volley tag for the request in getSocialFeedPortal; onDestroy cancels every queued request
     * carrying it.
     */
    final String ResponseFeed = "ResponseFeed";
    /**
     * Volley tag for the request in CallServiceForSeenBy, cancelled in onDestroy.
     */
    final String seenRequestTag = "seenRequestTag";
    /**
     * Volley tag for the request in callGetFeedList, cancelled in onDestroy. The requests from
     * callService and CallServiceForMoreFeed carry no tag, so these cancellations do not cover
     * them.
     */
    final String feedListTag = "feedListTag";
    SharedPreferences preferences;
    FeedSectionListAdapter feedSectionListAdapter;
    /**
     * Preference key under which storeRegistrationId saves the app versionCode next to the
     * registration id. getRegistrationId compares it with the current versionCode.
     */
    private static final String APP_VERSION = "appVersion";
    ListView lv_Feed;
    /**
     * Static and therefore shared by every instance. Each request builder overwrites it just
     * before wrapping it in a JSONObject body. If the Jackson conversion throws, the map left over
     * from the previous call is what gets wrapped.
     */
    public static Map<String, String> params;
    /**
     * appToken is read once from default preferences in initializeControls and sent as the device
     * token in the more-feeds body. feedID is sent as the target feed when a comment is posted.
     */
    String appToken, feedID;

    // Page Center View.
    TextView feed_header_text, feed_txt, feed_txt1;
    /**
     * Preference key for the stored registration id, kept in the preferences file named after
     * MainActivity's simple class name.
     */
    public static final String REG_ID = "regId";
    public static Boolean isSmallIcon = false;
    /**
     * Progress dialog checked before each dismissal. Each place that dismisses it first tests for
     * null, so code paths stay valid while it was never created.
     */
    ProgressDialog pDialog;
    ImageView btnCreateFeed, emojiButton, img_feed;
    /**
     * Built in code rather than taken from the layout. HandleAutoRefreshFeed adds it as a list
     * header when a newer feed appears, and its click listener removes it again.
     */
    Button newFeedBtn;
    ProgressBar progressBar;

    /**
     * Index one past the last visible row (first visible position plus visible count), set in
     * onScroll. It picks the row whose date starts the next page and the row selected after that
     * page arrives.
     */
    public int lastInScreen;
    //Loading more items
    public int LoadingMore;
    /**
     * These comment-dialog views are reassigned each time a GetFeedComments broadcast builds a new
     * dialog, so they always point at the latest dialog.
     */
    EditText etFeedComment;
    EmojiconsPopup popup;
    TextView btnPostComment;
    /**
     * Set only by the comments dialog, where it serves as the emoji popup's anchor. The local
     * variable of the same name in onCreateView is a separate variable and never touches this
     * field.
     */
    public RelativeLayout rootView;
    /**
     * Activity captured in initializeControls. Adapters, toasts, dialogs and intents use it, so it
     * holds the activity the fragment was attached to when its view was created.
     */
    Context classContext;
    ImageView teamNIMageView;
    //Refresh
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Feed rows loaded from the local database. onStart and onResume assign the same list to
     * ConstantVars.userFeed, which the scroll and click listeners index.
     */
    public ArrayList<UserFeed> userFeed;
    String regId;
    /**
     * Request map for the last posted comment, produced by CommonFunctions.convertToJson.
     */
    Map parameters;

    /**
     * Request code passed with startActivityForResult when opening ActivityCreateFeed.
     * onActivityResult reloads the feed list only for this code.
     */
    private final int REQUESTCODE = 10000;

    /**
     * Created by registerGCM, or lazily inside registerInBackground if still null when the
     * background task runs.
     */
    GoogleCloudMessaging gcm;
    private CustomTopToolbar topToolbar;

    /**
     * Inflates the layout, binds controls, then starts the first load for the user's mode. Any
     * exception is swallowed. If inflation fails the method returns null. If a later step fails,
     * it returns the partly set up view, and later lifecycle methods run against whatever fields
     * were set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.activity_feed, container, false);
            initializeControls(rootView);
            // User type "4" reads the portal feed for the stored client id. Every other type reads
            // the regular user feed into the local database.
            if (CommonFunctions.getUserType().equals("4")) {
                getSocialFeedPortal(CommonPrefrences.getClientId());
            } else {
                callGetFeedList();
            }
        } catch (Exception e) {
        }
        return rootView;
    }

    /**
     * Runs after onCreateView, so the controls setUpClick attaches listeners to have already been
     * found.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpClick();
    }



    /**
     * For non-portal users, reloads the cached feeds from the database into this fragment and into
     * ConstantVars.userFeed, then reattaches the existing adapter and asks it to refresh. onResume
     * repeats the same steps right after, so either callback alone keeps the list in step with the
     * database.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!CommonFunctions.getUserType().equals("4")) {
            ConstantVars.userFeed = userFeed = SMEAppController.getDBAdapter().getUserFeeds();
            lv_Feed.setAdapter(feedSectionListAdapter);
            feedSectionListAdapter.notifyDataSetChanged();
            feedSectionListAdapter.RefreshList();
        }
    }




    /**
     * Casts the host to BaseActivityNew to hide its cart, so the fragment must live in that kind
     * of activity or a ClassCastException follows. Only non-portal users get the reload and the
     * two receivers. onPause unregisters both receivers for every user type.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivityNew) getActivity()).CartGone();
        if (!CommonFunctions.getUserType().equals("4")) {
            ConstantVars.userFeed = userFeed = SMEAppController.getDBAdapter().getUserFeeds();
            lv_Feed.setAdapter(feedSectionListAdapter);
            feedSectionListAdapter.notifyDataSetChanged();
            feedSectionListAdapter.RefreshList();
            // Receivers go on the LocalBroadcastManager of the application instance and match the
            // actions "GetUserFeeds" and "GetFeedComments". A sender has to broadcast locally with
            // exactly these strings to reach them.
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).
                    registerReceiver(getUserFeeds, new IntentFilter("GetUserFeeds"));
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).
                    registerReceiver(getFeedComments, new IntentFilter("GetFeedComments"));
        }
    }

    /*Service to get more feeds*/
    public void CallServiceForMoreFeed(String lastDate) {
        GetMoreFeeds getMoreFeeds = new GetMoreFeeds();
        getMoreFeeds.setDeviceToken(appToken);
        getMoreFeeds.setBusinessSelected(CommonFunctions.GetBusinessId());
        getMoreFeeds.setLastDate(lastDate);
        getMoreFeeds.setFeedCount(20);
        // Gson serializes the request object to text, and Jackson reads that text back as a map.
        // That map is the form the JSONObject body is built from.
        String orgRequest = new Gson().toJson(getMoreFeeds);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(orgRequest,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Shown before the request is queued, so it appears even when the request later fails.
        Toast.makeText(classContext, "Fetching More Feeds", Toast.LENGTH_SHORT).show();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetUserFeeds,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        EIAnalyticsFunctions.LogEvent("GetMoreFeedsCalled");
                        HandleMoreFeedResponse(response);
                        ConstantVars.userFeed = SMEAppController.getDBAdapter().getUserFeeds();
                        feedSectionListAdapter = new FeedSectionListAdapter(classContext);
                        lv_Feed.setAdapter(feedSectionListAdapter);
                        // Example: with first visible row 10 and 8 rows on screen, lastInScreen is
                        // 18, so after reloading the list is positioned at row 19.
                        lv_Feed.setSelection(lastInScreen + 1);
                        // Both this success path and the error listener set LoadingMore back
                        // to 0.
                        LoadingMore = 0;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("More Feeds Coming", "Failed");
                LoadingMore = 0;
            }
        }) {
            // The header token is read from CommonFunctions.GetAppToken() each time Volley builds
            // the request. The body's device token is the appToken preference captured in
            // initializeControls.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        //Disabling timeout
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Goes on the app-wide queue without a tag, so the cancelAll calls in onDestroy do not
        // remove it.
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
    }

    /*Service to get the feeds*/
    public void callService() {
        String orgRequest;
        GetUserFeedsRequest userFeedsRequest = new GetUserFeedsRequest();
        userFeedsRequest.setBusinessSelected(CommonFunctions.GetBusinessId());
        // A null last date asks for the newest page. CallServiceForMoreFeed passes a date instead
        // to get the page after it.
        userFeedsRequest.setLastDate(null);
        userFeedsRequest.setFilterByTag("");
        userFeedsRequest.setFilterByGroup("");
        userFeedsRequest.setFeedCount(20);
        orgRequest = new Gson().toJson(userFeedsRequest);
        ObjectMapper mapper = new ObjectMapper();

        try {
            params = mapper.readValue(orgRequest,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetUserFeeds,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers this on the main thread, so the database writes inside
                        // HandleFeedResponse run on the UI thread before the list is rebuilt.
                        HandleFeedResponse(response);
                        Log.i("RESPONCE22", "" + response);
                        ConstantVars.userFeed = SMEAppController.getDBAdapter().getUserFeeds();
                        // A fresh adapter replaces the old one rather than notifying it, so the
                        // list shows the just-reloaded ConstantVars.userFeed.
                        feedSectionListAdapter = new FeedSectionListAdapter(classContext);
                        lv_Feed.setAdapter(feedSectionListAdapter);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Getting Feeds", "Failed");
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        //Disabling timeout
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Initial and post-creation load for non-portal users. It shows the progress bar, requests the
     * newest 20 feeds, and on success replaces the feed and image tables with the reply before
     * binding a new adapter. Every parse or database exception inside the listener is caught,
     * logged, and hides the progress bar. The request is tagged so onDestroy can cancel it.
     */
    public void callGetFeedList() {

        progressBar.setVisibility(View.VISIBLE);
        String orgRequest;
        GetUserFeedsRequest userFeedsRequest = new GetUserFeedsRequest();
        userFeedsRequest.setBusinessSelected(CommonFunctions.GetBusinessId());
        userFeedsRequest.setFeedCount(20);
        userFeedsRequest.setFilterByGroup("");
        userFeedsRequest.setFilterByTag("");
        userFeedsRequest.setLastDate(null);
        orgRequest = new Gson().toJson(userFeedsRequest);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(orgRequest,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetUserFeeds,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String responce = response.toString();
                            Log.i("Response11", responce);
                            // parsing  text into the Json Object
                            JsonParser parser = new JsonParser();
                            JsonObject json = parser.parse(responce).getAsJsonObject();
                            // The Volley JSONObject is turned back into text and parsed by Gson
                            // into GetUserFeedsResponse. Any mismatch in that step jumps straight
                            // to the catch before the tables are touched.
                            Gson g = new Gson();
                            GetUserFeedsResponse finalResponse = new GetUserFeedsResponse();
                            // Creating a JSON object as a String and parsing as a POJO class
                            finalResponse = g.fromJson(json, GetUserFeedsResponse.class);

                            //If response is coming ...
                            //First of all truncate db table
                            /*Truncate Feeds table and Feeds Images Table*/
                            SMEAppController.getDBAdapter().TruncateFeedTable();
                            // Both tables are cleared only after the reply parsed, so a malformed
                            // body leaves the cached feeds intact. An exception while inserting
                            // leaves only the rows stored up to that point.
                            SMEAppController.getDBAdapter().TruncateFeedImagesTable();

                            Log.i("Responce22", "" + finalResponse.getUserFeedResponse());
                            //Add each item coming to the Table.
                            for (int i = 0; i < finalResponse.getUserFeedResponse().length; i++) {
                                Log.i("Responce33", "" + finalResponse.getUserFeedResponse());

                                // Each entry of the reply is copied field by field into a UserFeed
                                // row. The same copying appears in HandleMoreFeedResponse and
                                // HandleAutoRefreshFeed, so a new field has to be added in all
                                // three.
                                UserFeed userFeed = new UserFeed();
                                userFeed.setFeedIndex(finalResponse.getUserFeedResponse()[i].getFeedIndex());
                                userFeed.setProfileImage(finalResponse.getUserFeedResponse()[i].getProfileImage());
                                userFeed.setNameInitials(finalResponse.getUserFeedResponse()[i].getNameInitials());
                                userFeed.setCatogoryColor(finalResponse.getUserFeedResponse()[i].getCatogoryColor());
                                userFeed.setCategory(finalResponse.getUserFeedResponse()[i].getCategory());
                                userFeed.setPostedBy(finalResponse.getUserFeedResponse()[i].getPostedBy());
                                userFeed.setPostedById(finalResponse.getUserFeedResponse()[i].getPostedById());
                                userFeed.setFormattedTime(finalResponse.getUserFeedResponse()[i].getFormattedTime());
                                userFeed.setCreatedDate(finalResponse.getUserFeedResponse()[i].getCreatedDate());
                                userFeed.setDayCount(finalResponse.getUserFeedResponse()[i].getDayCount());
                                userFeed.setMessage(finalResponse.getUserFeedResponse()[i].getMessage());
                                userFeed.setCommentCount(finalResponse.getUserFeedResponse()[i].getCommentCount());
                                /*Maintaining feedID  because it is primary key in Userfeed Table*/
                                userFeed.setFeedID(finalResponse.getUserFeedResponse()[i].getFeedID());
                                userFeed.setSeenBy(finalResponse.getUserFeedResponse()[i].getSeenBy());
                                userFeed.setFeedTtile(finalResponse.getUserFeedResponse()[i].getFeedTitle());

                                //SharedGroups
                                String sharedGroups = "";
                                // Joins the group names with " , " and no separator before the
                                // first. Example: ["Sales", "Ops"] becomes "Sales , Ops", and an
                                // empty array leaves "".
                                for (int m = 0; m < finalResponse.getUserFeedResponse()[i].getSharedGroups().length; m++) {
                                    if (m != 0) {
                                        sharedGroups = sharedGroups + " , " + finalResponse.getUserFeedResponse()[i].getSharedGroups()[m];
                                    } else if (m == 0) {
                                        sharedGroups = sharedGroups + finalResponse.getUserFeedResponse()[i].getSharedGroups()[m];
                                    }
                                    Log.i("Shared Groups ::::::: ", sharedGroups);
                                }
                                userFeed.setSharedGroups(sharedGroups);
                                // The feed row is stored before its images, and each image row
                                // below carries the same FeedID that links it to this feed.
                                SMEAppController.getDBAdapter().AddUserFeed(userFeed);


                                //Retreive Feed images and same to the DB...
                                for (int j = 0; j < finalResponse.getUserFeedResponse()[i].getFeedImagesList().length; j++) {
                                    // One image row per entry in the feed's image list, holding
                                    // the URL and file type. A feed with an empty list stores
                                    // none.
                                    FeedImages feedImages = new FeedImages();
                                    feedImages.setFeedID(finalResponse.getUserFeedResponse()[i].getFeedID());
                                    feedImages.setImagesUrl(finalResponse.getUserFeedResponse()[i].getFeedImagesList()[j].getImageUrl());
                                    feedImages.setFileType(finalResponse.getUserFeedResponse()[i].getFeedImagesList()[j].getFileType());
                                    SMEAppController.getDBAdapter().AddFeedImages(feedImages);
                                }
                            }
                            ConstantVars.userFeed = SMEAppController.getDBAdapter().getUserFeeds();
                            // Built from getActivity() rather than classContext, so it depends on
                            // the fragment still being attached when the reply arrives.
                            feedSectionListAdapter = new FeedSectionListAdapter(getActivity());
                            lv_Feed.setAdapter(feedSectionListAdapter);
                            // The progress bar is hidden on this success path and in the catch.
                            // The error listener leaves it visible.
                            progressBar.setVisibility(View.GONE);
                            // Called after setAdapter on the brand-new adapter, so the list draws
                            // from the freshly reloaded ConstantVars.userFeed.
                            feedSectionListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.w("Getting Feeds", "Parse failed", e);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Getting Feeds", "Failed");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        //Disabling timeout
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagged with feedListTag, so onDestroy drops it if the fragment goes away first.
        jsonObjectRequest.setTag(feedListTag);
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
    }

    // call service to refresh login information
    public void CallLoginService() {
        CommonFunctions.isNetworkAvailable();
        new HashMap<String, String>();
        LoginRequest loginReq = new LoginRequest();
        loginReq.setBussinesId(CommonFunctions.GetBusinessId());
        loginReq.setDeviceToken(CommonFunctions.getFirebaseToken());
        loginReq.setInstallationId(CommonFunctions.getUniqueID());
        //Service called references
        ConstantVars.serviceCalled = 1;
        ConstantVars.loginCalledToRefresh = 1;
        CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceURLUserLogin, CommonFunctions.convertToJson(loginReq));
    }

    // initialize controls.
    public void initializeControls(View view) {
        classContext = getActivity();

        // add_feed_header.
        feed_header_text = (TextView)
                view.findViewById(R.id.feed_header_text);
        // The header font is loaded from the app's assets.
        Typeface custom_font = Typeface.createFromAsset(classContext.getAssets(),
                "fonts/Roboto-Black.ttf");
        feed_header_text.setTypeface(custom_font);
        feedSectionListAdapter = new FeedSectionListAdapter(classContext);
        lv_Feed = (ListView) view.findViewById(R.id.lv_feed);
        lv_Feed.setAdapter(feedSectionListAdapter);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.feedSwiprRefreshLayout);
        teamNIMageView = (ImageView) view.findViewById(R.id.teamNImageView);
        btnCreateFeed = (ImageView) view.findViewById(R.id.buttonPopup);
        // Starts paging idle, so the first scroll to the end of the list may start a more-feeds
        // request.
        LoadingMore = 0;

        preferences = PreferenceManager.getDefaultSharedPreferences(classContext);
        appToken = preferences.getString(classContext.getString(R.string.AppToken), "");
        userFeed = new ArrayList<UserFeed>();
        // Seeded from the cached database rows, so the list can show the last stored feeds before
        // any request answers.
        userFeed = SMEAppController.getDBAdapter().getUserFeeds();
        // Created with the application context and only shown once added to the list as a header.
        newFeedBtn = new Button(SMEAppController.getInstance());
        feed_txt = (TextView) view.findViewById(R.id.feed_txt);
        feed_txt1 = (TextView) view.findViewById(R.id.feed_txt1);
        img_feed = (ImageView) view.findViewById(R.id.img_feed);
        progressBar = (ProgressBar)view.findViewById(R.id.waitProgress);
        newFeedBtn.setText("New Feed");
        topToolbar = (CustomTopToolbar) view.findViewById(R.id.custom_top_bar);
        topToolbar.setTitle("Feed");
        // The toolbar's menu control becomes the add button. setUpClick gives it the same
        // create-feed action as btnCreateFeed.
        topToolbar.getMenuControl().setImageResource(R.drawable.ic_action_add);
        topToolbar.getSearchViewControl().setVisibility(View.GONE);
        topToolbar.getCardViewHide(View.GONE);
    }

    /*Hanlding Response if More Feeds are coming.*/
    public void HandleMoreFeedResponse(JSONObject response) {
        String responce = response.toString();
        Log.i("Response", responce);
        // parsing  text into the Json Object
        JsonParser parser = new JsonParser();
        JsonObject json = parser.parse(responce).getAsJsonObject();
        Gson g = new Gson();
        GetUserFeedsResponse finalResponse = new GetUserFeedsResponse();
        // Creating a JSON object as a String and parsing as a POJO class
        finalResponse = g.fromJson(json, GetUserFeedsResponse.class);

        //Add each item coming to the Table.
        for (int i = 0; i < finalResponse.getUserFeedResponse().length; i++) {
            UserFeed userFeed = new UserFeed();
            userFeed.setFeedIndex(finalResponse.getUserFeedResponse()[i].getFeedIndex());
            userFeed.setProfileImage(finalResponse.getUserFeedResponse()[i].getProfileImage());
            userFeed.setNameInitials(finalResponse.getUserFeedResponse()[i].getNameInitials());
            userFeed.setCatogoryColor(finalResponse.getUserFeedResponse()[i].getCatogoryColor());
            userFeed.setCategory(finalResponse.getUserFeedResponse()[i].getCategory());
            userFeed.setPostedBy(finalResponse.getUserFeedResponse()[i].getPostedBy());
            userFeed.setFormattedTime(finalResponse.getUserFeedResponse()[i].getFormattedTime());
            userFeed.setCreatedDate(finalResponse.getUserFeedResponse()[i].getCreatedDate());
            userFeed.setDayCount(finalResponse.getUserFeedResponse()[i].getDayCount());
            userFeed.setMessage(finalResponse.getUserFeedResponse()[i].getMessage());
            userFeed.setCommentCount(finalResponse.getUserFeedResponse()[i].getCommentCount());
            /*Maintaining feedID  because it is primary key in Userfeed Table*/
            userFeed.setFeedID(finalResponse.getUserFeedResponse()[i].getFeedID());
            userFeed.setSeenBy(finalResponse.getUserFeedResponse()[i].getSeenBy());
            // PostedById is set here after SeenBy, in a different order from the other two copies.
            // Every field is still set exactly once.
            userFeed.setPostedById(finalResponse.getUserFeedResponse()[i].getPostedById());
            userFeed.setFeedTtile(finalResponse.getUserFeedResponse()[i].getFeedTitle());
            String sharedGroups = "";
            for (int m = 0; m < finalResponse.getUserFeedResponse()[i].getSharedGroups().length; m++) {
                if (m != 0) {
                    sharedGroups = sharedGroups + " , " + finalResponse.getUserFeedResponse()[i].getSharedGroups()[m];
                } else if (m == 0) {
                    sharedGroups = sharedGroups + finalResponse.getUserFeedResponse()[i].getSharedGroups()[m];
                }
                Log.i("Shared Groups ::::::: ", sharedGroups);
            }
            userFeed.setSharedGroups(sharedGroups);
            SMEAppController.getDBAdapter().AddUserFeed(userFeed);


            //Retreive Feed images and same to the DB...
            for (int j = 0; j < finalResponse.getUserFeedResponse()[i].getFeedImagesList().length; j++) {
                FeedImages feedImages = new FeedImages();
                feedImages.setImagesUrl(finalResponse.getUserFeedResponse()[i].getFeedImagesList()[j].getImageUrl());
                // The image row is linked to its feed by FeedID, the same id stored on the feed
                // row above.
                feedImages.setFeedID(finalResponse.getUserFeedResponse()[i].getFeedID());
                feedImages.setFileType(finalResponse.getUserFeedResponse()[i].getFeedImagesList()[j].getFileType());
                SMEAppController.getDBAdapter().AddFeedImages(feedImages);
            }
        }
    }

    /*Handling the recieved response*/
    public void HandleFeedResponse(JSONObject response) {
        // Replaces the stored feeds with the answer, as callGetFeedList does, then dismisses the
        // dialog if it exists and is showing.
        SMEAppController.getDBAdapter().TruncateFeedTable();
        SMEAppController.getDBAdapter().TruncateFeedImagesTable();
        HandleMoreFeedResponse(response);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Unregisters both receivers before super.onPause, pairing with the registration in onResume,
     * so broadcasts arriving while the fragment is paused do nothing here.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(getUserFeeds);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(getFeedComments);
        super.onPause();
    }

    /**
     * Only forwards to the superclass. Pending requests are cancelled in onDestroy instead.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * On a GetUserFeeds broadcast, rebuilds the list from the database with a new adapter. It
     * shows the three empty-state views when no feed is stored and hides them otherwise, stops the
     * refresh spinner, and dismisses the progress dialog if it is showing.
     */
    private BroadcastReceiver getUserFeeds = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConstantVars.userFeed = SMEAppController.getDBAdapter().getUserFeeds();
            feedSectionListAdapter = new FeedSectionListAdapter(classContext);
            lv_Feed.setAdapter(feedSectionListAdapter);
            // Example: zero stored feeds makes the placeholder text and image visible. One or more
            // hides them.
            if (ConstantVars.userFeed.size() < 1) {
                feed_txt.setVisibility(View.VISIBLE);
                feed_txt1.setVisibility(View.VISIBLE);
                img_feed.setVisibility(View.VISIBLE);
            } else {
                feed_txt1.setVisibility(View.GONE);
                feed_txt.setVisibility(View.GONE);
                img_feed.setVisibility(View.GONE);
            }
            mSwipeRefreshLayout.setRefreshing(false);

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    };


    /**
     * On a GetFeedComments broadcast, builds a new comments dialog each time. The dialog holds a
     * comment list, an emoji popup tied to its text box, and a post button. Any earlier progress
     * dialog is dismissed first. The dialog views are stored in fields, so the emoji listeners
     * always act on the most recent dialog.
     */
    private BroadcastReceiver getFeedComments = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // now show popup for feed comments
            if (pDialog != null) {
                pDialog.dismiss();
            }
            SMEAppController.getInstance().getcRequestQueue();
            final Dialog dialog = new Dialog(classContext);
            dialog.setTitle("Feed Comments");
            dialog.setContentView(R.layout.feed_comments_dialog_layout);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            // The window's current attributes are copied first, so only width and height change:
            // full screen width, height fitted to content.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            btnPostComment = (TextView) dialog.findViewById(R.id.btnPostComment);
            etFeedComment = (EmojiconEditText) dialog.findViewById(R.id.etFeedComment);
            rootView = (RelativeLayout) dialog.findViewById(R.id.rootView);
            // The emoji popup is anchored to the dialog's root layout and uses the dialog's
            // context.
            popup = new EmojiconsPopup(rootView, dialog.getContext());

            //Will automatically set size according to the soft keyboard size
            popup.setSizeForSoftKeyboard();

            //If the emoji popup is dismissed, change emojiButton to smiley icon
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    changeEmojiKeyboardIcon(emojiButton, R.drawable.smiley);
                }
            });

            //If the text keyboard closes, also dismiss the emoji popup
            popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {

                @Override
                public void onKeyboardOpen(int keyBoardHeight) {

                }

                @Override
                public void onKeyboardClose() {
                    if (popup.isShowing())
                        popup.dismiss();
                }
            });

            //On emoji clicked, add it to edittext
            popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {

                @Override
                public void onEmojiconClicked(Emojicon emojicon) {
                    // Returns early if the text box or emoji is missing, so a click before the box
                    // is found inserts nothing.
                    if (etFeedComment == null || emojicon == null) {
                        return;
                    }

                    // A negative start means no cursor, so the emoji is appended. Otherwise it
                    // replaces the selection, and min/max handle a backwards selection. Example:
                    // selecting from 5 back to 2 replaces characters 2 to 5.
                    int start = etFeedComment.getSelectionStart();
                    int end = etFeedComment.getSelectionEnd();
                    if (start < 0) {
                        etFeedComment.append(emojicon.getEmoji());
                    } else {

                        etFeedComment.getText().replace(Math.min(start, end),
                                Math.max(start, end), emojicon.getEmoji(), 0,
                                emojicon.getEmoji().length());
                    }
                }
            });

            //On backspace clicked, emulate the KEYCODE_DEL key event
            popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {

                @Override
                public void onEmojiconBackspaceClicked(View v) {
                    // Only a key-down DEL event is dispatched to the text box, which deletes once
                    // per backspace tap.
                    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
                    etFeedComment.dispatchKeyEvent(event);
                }
            });

            // To toggle between text keyboard and emoji keyboard keyboard(Popup)
            emojiButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    //If popup is not showing => emoji keyboard is not visible, we need to show it
                    if (!popup.isShowing()) {

                        //If keyboard is visible, simply show the emoji popup
                        if (popup.isKeyBoardOpen()) {
                            InputMethodManager imm = (InputMethodManager) classContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(etFeedComment, InputMethodManager.SHOW_IMPLICIT);
                            popup.showAtBottom();
                            changeEmojiKeyboardIcon(emojiButton, R.drawable.keyboard);
                        }

                        //else, open the text keyboard first and immediately after that show the emoji popup
                        else {
                            etFeedComment.setFocusableInTouchMode(true);
                            etFeedComment.requestFocus();
                            popup.showAtBottomPending();
                            final InputMethodManager inputMethodManager = (InputMethodManager) classContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(etFeedComment, InputMethodManager.SHOW_IMPLICIT);
                            changeEmojiKeyboardIcon(emojiButton, R.drawable.keyboard);
                        }
                    }

                    //If popup is showing, simply dismiss it to show the undelying text keyboard
                    else {
                        popup.dismiss();
                    }
                }
            });

            // Posts the text as a comment on feedID with the device token read from preferences at
            // click time. ConstantVars.serviceCalled = 19 is set before the call. The dialog
            // closes at once without waiting for a reply, and an empty text box is sent as is.
            btnPostComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // post feed comment on click
                    Context context = classContext;
                    // Uses the fragment's getString, so the fragment must still be attached when
                    // the button is tapped.
                    String deviceToken = PreferenceManager.getDefaultSharedPreferences(context).getString(getString(R.string.AppToken), "");
                    PostFeedCommentRequest postReq = new PostFeedCommentRequest();
                    postReq.setFeedID(feedID);
                    postReq.setFeedComment(etFeedComment.getText().toString());
                    postReq.setDeviceToken(deviceToken);
                    //Service called references
                    ConstantVars.serviceCalled = 19;
                    parameters = CommonFunctions.convertToJson(postReq);
                    CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServicePostFeedComments,
                            parameters);
                    dialog.dismiss();
                }
            });

            // now get listview for comments list
            ListView lvFeedComments = (ListView) dialog.findViewById(R.id.listViewFeedComment);
            // The comments adapter receives only the context, so the rows it lists come from
            // whatever state it reads itself.
            FeedCommentListAdapter feedCommentsAdapter = new FeedCommentListAdapter(classContext);
            lvFeedComments.setAdapter(feedCommentsAdapter);
            dialog.show();
        }
    };

    // Change emoji Keyboard icon.
    private void changeEmojiKeyboardIcon(ImageView iconToBeChanged, int drawableResourceId) {
        iconToBeChanged.setImageResource(drawableResourceId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar _settingsItem clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /* Call service for update SeenBy*/
    public void CallServiceForSeenBy(long feedId) {
        FeedSeenByUpdateRequest feedByUpdate = new FeedSeenByUpdateRequest();
        feedByUpdate.setFeedID(feedId);

        String orgRequest = new Gson().toJson(feedByUpdate);
        ObjectMapper mapper = new ObjectMapper();

        try {
            params = mapper.readValue(orgRequest,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                CommunicationConstants.KWebServiceFeedSeenBy,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        // Tagged so onDestroy can drop it if it has not been sent yet.
        jsonObjectRequest.setTag(seenRequestTag);

        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
    }

    // Initializing GCM
    public String registerGCM() {
        gcm = GoogleCloudMessaging.getInstance(classContext);
        regId = getRegistrationId(SMEAppController.getInstance());
        if (TextUtils.isEmpty(regId)) {
            registerInBackground();
            Log.d("RegisterActivity", "registerGCM - successfully registered with GCM server - regId: " + regId);
        } else {
            Log.i("GCM : ", regId);
        }
        //Firebase token
        CommonFunctions.setPushToken(CommonFunctions.getFirebaseToken());

        return regId;
    }

    // Getting GCM RegID.
    private String getRegistrationId(Context context) {
        // Preferences come from classContext, while the version check uses the context argument.
        final SharedPreferences prefs = classContext.getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        String registrationId = prefs.getString(REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i("GCM", "Registration not found.");
            return "";
        }
        int currentVersion = getAppVersion(context);
        int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
        if (registeredVersion != currentVersion) {
            Log.i("GCM", "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Reads the versionCode of this app's own package. A NameNotFoundException is rethrown as a
     * RuntimeException, so any caller fails loudly instead of getting a default.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            Log.d("RegisterActivity", "I never expected this! Going down, going down!" + e);
            throw new RuntimeException(e);
        }
    }

    // Register in background.
    private void registerInBackground() {
        new AsyncTask() {
            protected String doInBackground(Object... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(SMEAppController.getInstance());
                    }
                    regId = gcm.register("YOUR_GCM_SENDER_ID");
                    Log.d("RegisterActivity", "registerInBackground - regId: " + regId);
                    msg = "Device registered, registration ID=" + regId;
                    // Saved from the background thread. commit writes synchronously, so the id is
                    // on disk before the task reports back.
                    storeRegistrationId(SMEAppController.getInstance(), regId);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                    Log.d("RegisterActivity", "Error: " + msg);
                    // If there is an error, don't just keep trying to register.
                    // Require the user to click a button again, or perform
                    // exponential back-off.
                }
                Log.d("RegisterActivity", "AsyncTask completed: " + msg);
                return msg;
            }

            @Override
            protected void onPostExecute(Object o) {
                // o is the String returned by doInBackground, so the toast carries either the
                // registration text or the error text.
                Toast.makeText(classContext.getApplicationContext(), "Registered with GCM Server." + o, Toast.LENGTH_LONG).show();
            }
        }.execute(null, null, null);
    }

    // Storing the registration ID locally
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = classContext.getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        Log.i("GCM", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REG_ID, regId);
        editor.putInt(APP_VERSION, appVersion);
        editor.commit();
    }

    // Creating a new feed.
    public void plusButtonClick(View v) {
        Intent intentAddFeed = new Intent(classContext, ActivityCreateFeed.class);
        startActivity(intentAddFeed);
    }

    /**
     * GET for portal users. The portal id and business id are appended as query parameters without
     * encoding. On success the shared ConstantVars.clientFeedList is cleared and refilled, one
     * SocialFeedPortal with its task list per array element, then shown through a new
     * ClientFeedListAdapter. On error only a log line is written and the previous list stays.
     */
    public void getSocialFeedPortal(String portalId) {
        RaldariaJsonArrayRequest jsonArrayRequest = new RaldariaJsonArrayRequest(Request.Method.GET,
                CommunicationConstants.KWebServicesGetSocialFeedClientPortal +
                        "?portalId=" + portalId + "&businessId="
                        + CommonFunctions.GetBusinessId(), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                Log.i("ResponseFeed", "" + response);

                // Cleared only when a reply arrives, so a failed request leaves the earlier portal
                // list in place.
                ConstantVars.clientFeedList.clear();

                for (int i = 0; i < response.length(); i++) {
                    SocialFeedPortal socialFeedPortal = new SocialFeedPortal();
                    // A missing or mistyped field, including in any task, throws JSONException
                    // before the add, so that one portal item is dropped and the rest still load.
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        socialFeedPortal.setPortalId(jsonObject.getString("PortalId"));
                        socialFeedPortal.setFeedId(jsonObject.getString("FeedId"));
                        socialFeedPortal.setBusinessId(jsonObject.getString("BusinessId"));
                        socialFeedPortal.setCreateDate(jsonObject.getString("CreateDate"));
                        socialFeedPortal.setDeleted(jsonObject.getBoolean("IsDeleted"));
                        socialFeedPortal.setFeed_title(jsonObject.getString("feed_title"));
                        socialFeedPortal.setFeed_Description(jsonObject.getString("feed_Description"));
                        socialFeedPortal.setProfileImage(jsonObject.getString("profileImage"));
                        socialFeedPortal.setPostedBy(jsonObject.getString("postedBy"));
                        ArrayList<Tasks> tasksArrayList = new ArrayList<Tasks>();
                        for (int j = 0; j < jsonObject.getJSONArray("taskList").length(); j++) {
                            Tasks tasksData = new Tasks();
                            JSONObject jsonObjectTask = jsonObject.getJSONArray("taskList").getJSONObject(j);
                            tasksData.setProjectId(jsonObjectTask.getInt("projectId"));
                            tasksData.setTaskId(jsonObjectTask.getInt("taskId"));
                            tasksData.setAssignedBy(jsonObjectTask.getString("assignedBy"));
                            tasksData.setAssignedTo(jsonObjectTask.getString("assignedTo"));
                            tasksData.setAssignedToPicture(jsonObjectTask.getString("assignedToPicture"));
                            tasksData.setBusinessId(jsonObjectTask.getString("businessId"));
                            tasksData.setColor(jsonObjectTask.getString("color"));
                            tasksData.setCompletedDate(jsonObjectTask.getString("completedDate"));
                            tasksData.setCreateDate(jsonObjectTask.getString("createDate"));
                            tasksData.setCreatedBy(jsonObjectTask.getString("createdBy"));
                            tasksData.setCreatedById(jsonObjectTask.getString("createdById"));
                            tasksData.setSeverity(jsonObjectTask.getString("severity"));
                            tasksData.setTaskName(jsonObjectTask.getString("taskName"));
                            tasksData.setStatus(jsonObjectTask.getString("status"));
                            tasksData.setModifiedDate(jsonObjectTask.getString("modifiedDate"));
                            tasksData.setTaskDescription(jsonObjectTask.getString("taskDescription"));
                            tasksData.setDueDate(jsonObjectTask.getString("dueDate"));
                            // The task order number is filled from taskId, so ordering by it
                            // follows task ids.
                            tasksData.setTaskOrderNumber(jsonObjectTask.getInt("taskId"));
                            tasksData.setAssignedToName(jsonObjectTask.getString("assignedToName"));
                            tasksArrayList.add(tasksData);
                        }
                        socialFeedPortal.setTasksArrayList(tasksArrayList);
                        ConstantVars.clientFeedList.add(socialFeedPortal);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ClientFeedListAdapter adapter = new ClientFeedListAdapter(getActivity(), ConstantVars.clientFeedList);
                lv_Feed.setAdapter(adapter);
                adapter.notifyDataSetChanged();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("errorFeed", "" + error.getMessage());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Tagged with ResponseFeed, so onDestroy cancels it if it is still pending.
        jsonArrayRequest.setTag(ResponseFeed);
        SMEAppController.getInstance().getcRequestQueue().add(jsonArrayRequest);
    }

    /**
     * Cancels the three tagged requests (portal, seen-by, feed list) before the fragment is
     * destroyed. Untagged requests stay on the app-wide queue.
     */
    @Override
    public void onDestroy() {
        SMEAppController.getInstance().getcRequestQueue().cancelAll(ResponseFeed);
        SMEAppController.getInstance().getcRequestQueue().cancelAll(seenRequestTag);
        SMEAppController.getInstance().getcRequestQueue().cancelAll(feedListTag);
        super.onDestroy();
    }

    // Reload the feeds after returning from feed creation
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE:
                //Call get feeds list back again unless userType is 4
                 if (!CommonFunctions.getUserType().equals("4")) {
                     callGetFeedList();
            }
                break;
        }
    }
    /**
     * Attaches every listener. newFeedBtn rebinds the list and removes itself as a header. Swipe
     * refresh calls callService only when online. The two add controls start creation for a
     * result. Paging and item clicks are wired only for non-portal users.
     */
    public void setUpClick() {
        newFeedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(classContext, "get new feed", Toast.LENGTH_SHORT).show();
                feedSectionListAdapter = new FeedSectionListAdapter(classContext);
                lv_Feed.setAdapter(feedSectionListAdapter);
                lv_Feed.removeHeaderView(newFeedBtn);

            }
        });

        try {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // When offline, the spinner is stopped at once, because no request will come
                    // back to stop it.
                    if (CommonFunctions.isNetworkAvailable()) {
                        callService();
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        CommonFunctions.printNetwotkNotAvailable();
                    }
                }
            });
        } catch (Exception e) {
            Log.i(" mSwiperefesh   ", "" + e.getMessage());
        }
        btnCreateFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add controls reset the shared image-selection and group-selection state, so
                // the create screen starts empty, then open it for a result so onActivityResult
                // reloads.
                ConstantVars.resumeFromSelectImage = 0;
                ConstantVars.selectedFeedImages.clear();
                ConstantVars.selectedGroupsList.clear();
                EIAnalyticsFunctions.LogEvent("AddNewFeedButtonPressed");
                Intent intentAddFeed = new Intent(classContext, ActivityCreateFeed.class);
                startActivityForResult(intentAddFeed, REQUESTCODE);
            }
        });
        if (!CommonFunctions.getUserType().equals("4")) {
            //Pagination scrolling done here
            lv_Feed.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    try {
                        //Pagination
                        lastInScreen = i + i1;
                        //is the last item so new items are loaded, needs to be called only if not coming from cache
                        if ((lastInScreen == i2 - 2) && (i2 >= 2) && (LoadingMore == 0)) {
                            //Call for more feeds
                            LoadingMore = 1;
                            String lastSelectedLastItemDate = ConstantVars.userFeed.get(lastInScreen - 1).getCreatedDate();
                            CallServiceForMoreFeed(lastSelectedLastItemDate);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });

            lv_Feed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The clicked position indexes ConstantVars.userFeed directly. The seen-by
                    // update runs only when online, and the detail screen opens either way with
                    // the position as its "position" extra.
                    if (ConstantVars.userFeed.size() > 0) {
                        EIAnalyticsFunctions.LogEvent("FeedRowPressed");
                        ConstantVars.selectedUserFeed = ConstantVars.userFeed.get(position);
                        //Calling service to set seenBy
                        if (CommonFunctions.isNetworkAvailable()) {
                            CallServiceForSeenBy(ConstantVars.selectedUserFeed.getFeedIndex());
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                            CommonFunctions.printNetwotkNotAvailable();
                        }
                        Intent intentFeedDetail = new Intent(classContext, FeedDetail.class);
                        intentFeedDetail.putExtra("position", position);
                        startActivity(intentFeedDetail);
                    }
                }
            });
        }
        topToolbar.getMenuControl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantVars.resumeFromSelectImage = 0;
                ConstantVars.selectedFeedImages.clear();
                ConstantVars.selectedGroupsList.clear();
                EIAnalyticsFunctions.LogEvent("AddNewFeedButtonPressed");
                Intent intentAddFeed = new Intent(classContext, ActivityCreateFeed.class);
                startActivityForResult(intentAddFeed, REQUESTCODE);
            }
        });
    }

    /**
     * Background variant of the feed replace. doInBackground takes the raw JSONObject as
     * objects[0], clears and refills both tables exactly as callGetFeedList does, and has no
     * catch. onPostExecute then compares the newest feed id from before and after the reload and
     * shows the "New Feeds Available!" header when it changed.
     */
    private class HandleAutoRefreshFeed extends AsyncTask<Object, Void, Void> {

        @Override
        protected Void doInBackground(Object... objects) {
            String responce = ((JSONObject) objects[0]).toString();
            Log.i("Response11", responce);
            // parsing  text into the Json Object
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse(responce).getAsJsonObject();
            Gson g = new Gson();
            GetUserFeedsResponse finalResponse = new GetUserFeedsResponse();
            // Creating a JSON object as a String and parsing as a POJO class
            finalResponse = g.fromJson(json, GetUserFeedsResponse.class);

            //If response is coming ...
            //First of all truncate db table
            /*Truncate Feeds table and Feeds Images Table*/
            SMEAppController.getDBAdapter().TruncateFeedTable();
            SMEAppController.getDBAdapter().TruncateFeedImagesTable();

            Log.i("Responce22", "" + finalResponse.getUserFeedResponse());
            //Add each item coming to the Table.
            for (int i = 0; i < finalResponse.getUserFeedResponse().length; i++) {
                Log.i("Responce33", "" + finalResponse.getUserFeedResponse());

                UserFeed userFeed = new UserFeed();
                userFeed.setFeedIndex(finalResponse.getUserFeedResponse()[i].getFeedIndex());
                userFeed.setProfileImage(finalResponse.getUserFeedResponse()[i].getProfileImage());
                userFeed.setNameInitials(finalResponse.getUserFeedResponse()[i].getNameInitials());
                userFeed.setCatogoryColor(finalResponse.getUserFeedResponse()[i].getCatogoryColor());
                userFeed.setCategory(finalResponse.getUserFeedResponse()[i].getCategory());
                userFeed.setPostedBy(finalResponse.getUserFeedResponse()[i].getPostedBy());
                userFeed.setPostedById(finalResponse.getUserFeedResponse()[i].getPostedById());
                userFeed.setFormattedTime(finalResponse.getUserFeedResponse()[i].getFormattedTime());
                userFeed.setCreatedDate(finalResponse.getUserFeedResponse()[i].getCreatedDate());
                userFeed.setDayCount(finalResponse.getUserFeedResponse()[i].getDayCount());
                userFeed.setMessage(finalResponse.getUserFeedResponse()[i].getMessage());
                userFeed.setCommentCount(finalResponse.getUserFeedResponse()[i].getCommentCount());
                /*Maintaining feedID  because it is primary key in Userfeed Table*/
                userFeed.setFeedID(finalResponse.getUserFeedResponse()[i].getFeedID());
                userFeed.setSeenBy(finalResponse.getUserFeedResponse()[i].getSeenBy());
                userFeed.setFeedTtile(finalResponse.getUserFeedResponse()[i].getFeedTitle());

                //SharedGroups
                String sharedGroups = "";
                for (int m = 0; m < finalResponse.getUserFeedResponse()[i].getSharedGroups().length; m++) {
                    if (m != 0) {
                        sharedGroups = sharedGroups + " , " + finalResponse.getUserFeedResponse()[i].getSharedGroups()[m];
                    } else if (m == 0) {
                        sharedGroups = sharedGroups + finalResponse.getUserFeedResponse()[i].getSharedGroups()[m];
                    }
                    Log.i("Shared Groups ::::::: ", sharedGroups);
                }
                userFeed.setSharedGroups(sharedGroups);
                SMEAppController.getDBAdapter().AddUserFeed(userFeed);


                //Retreive Feed images and same to the DB...
                for (int j = 0; j < finalResponse.getUserFeedResponse()[i].getFeedImagesList().length; j++) {
                    FeedImages feedImages = new FeedImages();
                    feedImages.setFeedID(finalResponse.getUserFeedResponse()[i].getFeedID());
                    feedImages.setImagesUrl(finalResponse.getUserFeedResponse()[i].getFeedImagesList()[j].getImageUrl());
                    feedImages.setFileType(finalResponse.getUserFeedResponse()[i].getFeedImagesList()[j].getFileType());
                    SMEAppController.getDBAdapter().AddFeedImages(feedImages);
                }
            }
            lv_Feed.setAdapter(feedSectionListAdapter);
            feedSectionListAdapter.notifyDataSetChanged();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // With no previous rows there is nothing to compare, so the list is just reloaded and
            // rebound.
            if (ConstantVars.userFeed.size() == 0) {
                ConstantVars.userFeed = SMEAppController.getDBAdapter().getUserFeeds();
                feedSectionListAdapter = new FeedSectionListAdapter(classContext);
                lv_Feed.setAdapter(feedSectionListAdapter);
            } else {
                // The first row's FeedID is taken from the old list before reloading. Example: old
                // first "A", new first "B" means a newer feed arrived, so the header button is
                // added. If both are "A", nothing is added.
                String latestFeedID = ConstantVars.userFeed.get(0).getFeedID();
                //Change the old UserFeed list
                ConstantVars.userFeed = SMEAppController.getDBAdapter().getUserFeeds();
                if (ConstantVars.userFeed.size() != 0) {
                    if (!latestFeedID.equals(ConstantVars.userFeed.get(0).getFeedID())) {
                        newFeedBtn.setText("New Feeds Available!");
                        lv_Feed.addHeaderView(newFeedBtn);
                        EIAnalyticsFunctions.LogEvent("NewFeedsAvailavleAppears");
                    }
                }
            }

            // Same empty-state rule as the GetUserFeeds receiver: the placeholders show only when
            // no feed is stored.
            if (ConstantVars.userFeed.size() < 1) {
                feed_txt.setVisibility(View.VISIBLE);
                feed_txt1.setVisibility(View.VISIBLE);
                img_feed.setVisibility(View.VISIBLE);
            } else {
                feed_txt1.setVisibility(View.GONE);
                feed_txt.setVisibility(View.GONE);
                img_feed.setVisibility(View.GONE);
            }
            mSwipeRefreshLayout.setRefreshing(false);

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }
}
