/*
 * Shows one feed post in full: it reads the post picked by the intent's "position" from shared
 * ConstantVars state, fills the header, message, image gallery, tag row and shared-groups row, and
 * requests the post's comments from a web service. The Volley requests (comments, seen-by list,
 * delete) all send a bearer token header. Their responses update the shared static ConstantVars
 * lists, the local database and the on-screen lists. Posting a comment goes through
 * CommunicationMethods instead. A local "PostFeedComments" broadcast, received only between
 * onResume and onPause, reloads the comments and dismisses the progress dialog that postComment
 * opened. Most display code reads ConstantVars.selectedUserFeed, while deletion uses the
 * ConstantVars.userFeed entry at position, so both must refer to the same post.
 */
package com.norlanix.Activities.Feed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.ImageDisplayActivity;
import com.norlanix.Adapters.FeedCommentListAdapter;
import com.norlanix.Adapters.FeedImagesGalleryAdapter;
import com.norlanix.Adapters.ShowTeamMemberGridViewAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.DataModels.FeedComments;
import com.norlanix.DataModels.FeedImages;
import com.norlanix.DataModels.UserFeed;
import com.norlanix.ServiceResponseModels.FeedCommentsResponse;
import com.norlanix.ServiceResponseModels.FeedSeenByResponse;
import com.norlanix.serviceRequestModels.DeleteFeedRequest;
import com.norlanix.serviceRequestModels.FeedCommentRequest;
import com.norlanix.serviceRequestModels.FeedSeenByRequest;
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
import org.json.JSONObject;

/**
 * Views are bound in InitializeControls for the main layout and in ShowCommentDialog for the
 * comment dialog. The dialog's fields stay null until that dialog has been opened once.
 */
public class FeedDetail extends AppCompatActivity {

    TextView feedPostedBy,feedTitle,feedMessage,formattedTime,seenByCount;
    Gallery feedImagesGallery;
    EIRoundedNetworkImageView profilePicture;
    NetworkImageView feedDeatilBackground;
    RelativeLayout feedCommentLayout,tagsLayout;
    TextView btnViewAllComments;
    public LinearLayout tagsLinearlayout;
    public LinearLayout shareScrollViewChild;
    public ArrayList<UserFeed> feedlist=new ArrayList<UserFeed>();
    ListView feeddetailActivityListView;
    SimpleDraweeView img;
    /**
     * One progress dialog field is shared by the seen-by request and postComment. It is dismissed
     * by the seen-by callbacks and by the PostFeedComments receiver, so whichever ran last decides
     * which dialog a dismiss closes.
     */
    ProgressDialog mDialog;
    ImageButton feedDetailDeleteBtn;
    public RelativeLayout rootView;
    /**
     * Taken from ConstantVars.userFeed at position. Only CallServiceDeleteFeed reads it, for the
     * ID to delete.
     */
    public UserFeed selectedfeed;
    EditText feedDetailComment;
    /**
     * Index into ConstantVars.userFeed from the launching intent, defaulting to 0.
     * CallServiceDeleteFeed also removes the entry at this index after a successful delete.
     */
    public  int position;
    public HorizontalScrollView shareWithScroll ;
    Dialog chatImageDialog;
    TextView imageName;
    EmojiconsPopup popup;
    /**
     * btnPostComment, etFeedComment and listViewComments are assigned each time ShowCommentDialog
     * runs, which is why CallServiceForComments and postComment check them for null.
     */
    TextView latestComment,latestCommentPostedBy,latestCommentTime,btnPostComment;
    TextView etFeedComment;
    ListView listViewComments;
    EIRoundedNetworkImageView latestCommentImage;
    TextView feedDetailBtnPostComment;
    /**
     * Request body map built by CommonFunctions.convertToJson in postComment and handed to
     * CommunicationMethods.
     */
    Map parameters;
    /**
     * Static map that each Volley request builder overwrites just before wrapping it in a
     * JSONObject. If ObjectMapper throws, it keeps whatever the previous request left in it.
     */
    public static Map<String, String> params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        // Missing extra falls back to 0, the first cached feed.
        position = getIntent().getIntExtra("position", 0);
        selectedfeed=ConstantVars.userFeed.get(position);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The background image URL comes from default preferences, with an empty string when none
        // was saved.
        String appthemeUrl = sharedPreferences.getString(getString(R.string.AppBackground), "");
        // Must run before any view field is used, including the comment response handler, which
        // sets an adapter on feeddetailActivityListView.
        InitializeControls();
        // Asynchronous; the comment list is filled later, when Volley delivers the response on the
        // main thread.
        CallServiceForComments(ConstantVars.selectedUserFeed.getFeedID());
        // The gallery decision below uses the images cached in the local database for this feed,
        // not a network result.
        ArrayList<FeedImages> feedImages = SMEAppController.getDBAdapter().getFeedImagesByFeedId(ConstantVars.selectedUserFeed.getFeedID());
        feedDeatilBackground.setImageUrl(appthemeUrl , SMEAppController.getInstance().getcImageLoader());
        feedPostedBy.setText(ConstantVars.selectedUserFeed.getPostedBy());
        if (ConstantVars.selectedUserFeed.getProfileImage() != null) {
            profilePicture.setImageUrl(ConstantVars.selectedUserFeed.getProfileImage(), SMEAppController.getInstance().getcImageLoader());
        }else{
            profilePicture.setDefaultImageResId(R.drawable.lock_thumb);
        }
        profilePicture.setBorderColor(Color.WHITE);


        if (ConstantVars.selectedUserFeed.getMessage() != null) {
            String messageText = ConstantVars.selectedUserFeed.getMessage();
            // The non-greedy pattern unwraps each anchor and keeps only its inner text, e.g. `read
            // <a href="x">this</a> now` becomes "read this now".
            String s = messageText.replaceAll("<a[^>]*>(.*?)</a>", "$1");
            feedMessage.setText(s);
        }
        // Replaces the ScrollingMovementMethod set in InitializeControls, because the last
        // setMovementMethod call wins.
        feedMessage.setMovementMethod(LinkMovementMethod.getInstance());
        feedMessage.setClickable(true);
        feedTitle.setText(ConstantVars.selectedUserFeed.getFeedTtile());
        formattedTime.setText(ConstantVars.selectedUserFeed.getFormattedTime());
        // The whole "Seen By : N" label is underlined, e.g. "Seen By : 12", to mark it as
        // tappable. The click handler below opens the viewer list.
        SpannableString content = new SpannableString("Seen By : " + String.valueOf(ConstantVars.selectedUserFeed.getSeenBy()));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        seenByCount.setText(content);
        // Only the author of the post sees the delete button; the IDs are compared with equals.
        if(ConstantVars.selectedUserFeed.getPostedById().equals(CommonFunctions.getUserId())){
            feedDetailDeleteBtn.setVisibility(View.VISIBLE);
        }else{
            feedDetailDeleteBtn.setVisibility(View.GONE);
        }

         /*Code for Image Gallery*/
        DisplayMetrics metrics = new DisplayMetrics();
        // Screen width is needed only for the negative gallery margin used when a post has several
        // images.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        // Whether the gallery is shown is decided from the first image alone; the later images are
        // assumed to be of the same kind.
        if(feedImages.size()>0) {
            if(feedImages.get(0).fileType!=null) {
                // The match is case-sensitive against upper-case names, so "jpg" would not match.
                // A non-null type outside this list leaves the gallery visible but without an
                // adapter.
                if (feedImages.get(0).getFileType().equals("JPEG") || feedImages.get(0).getFileType().equals("JPG") || feedImages.get(0).getFileType().equals("JFIF") ||
                        feedImages.get(0).getFileType().equals("TIFF") || feedImages.get(0).getFileType().equals("GIF") || feedImages.get(0).getFileType().equals("BMP")||
                        feedImages.get(0).getFileType().equals("PNG") ) {
                    // The adapter gets only the feed ID and loads that feed's images itself.
                    feedImagesGallery.setAdapter(new FeedImagesGalleryAdapter(SMEAppController.getInstance(), ConstantVars.selectedUserFeed.getFeedID()));

                    feedImagesGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int index, long id) {

                            // The list is re-read from the database on each tap, so the tapped
                            // index must line up with the order the adapter shows.
                            ArrayList<FeedImages> feedimages = SMEAppController.getDBAdapter().getFeedImagesByFeedId(ConstantVars.selectedUserFeed.getFeedID());
                            Uri url = Uri.parse(feedimages.get(index).getImagesUrl());
                            showImagePopUp(feedimages.get(index).getImagesUrl(), "");

                        }
                    });
                }
            }else{
                // With no file type, the URL is checked for ".png" or ".jpeg". For example,
                // "a/b.jpg" matches neither, so the gallery is hidden.
                if(feedImages.get(0).getImagesUrl().contains(".png")||feedImages.get(0).getImagesUrl().contains(".jpeg")) {
                    feedImagesGallery.setAdapter(new FeedImagesGalleryAdapter(SMEAppController.getInstance(), ConstantVars.selectedUserFeed.getFeedID()));

                    feedImagesGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int index, long id) {

                            ArrayList<FeedImages> feedimages = SMEAppController.getDBAdapter().getFeedImagesByFeedId(ConstantVars.selectedUserFeed.getFeedID());
                            Uri url = Uri.parse(feedimages.get(index).getImagesUrl());
                            showImagePopUp(feedimages.get(index).getImagesUrl(), "");

                        }
                    });

                }else{
                    feedImagesGallery.setVisibility(View.GONE);
                }
            }

            // Two pixels between gallery items.
            feedImagesGallery.setSpacing(2);

            if (feedImages.size() > 1) {

                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) feedImagesGallery.getLayoutParams();
                // With several images, the left margin is pulled in by half the screen width plus
                // 50 px, e.g. a 1080 px wide screen gives -590.
                mlp.setMargins(-(metrics.widthPixels / 2 + 50), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
            } else {
                // A single image is selected explicitly at index 0.
                feedImagesGallery.setSelection(0);
            }
        }else{
            feedImagesGallery.setVisibility(View.GONE);
        }

        // The label uses the comment count stored on the feed, not the size of the list fetched
        // from the service.
        btnViewAllComments.setText("View all "+String.valueOf(ConstantVars.selectedUserFeed.getCommentCount())+" Comments");

        // AddShareWithTags fills the share scroll row, and AddTags fills the tag row.
        AddShareWithTags();
        AddTags();
        // Opening the dialog shows whatever ConstantVars.feedComments holds at that moment; it
        // does not fetch again.
        btnViewAllComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowCommentDialog();
            }
        });
        feedDetailDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallServiceDeleteFeed();
            }
        });

        seenByCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PreferenceManager.getDefaultSharedPreferences(FeedDetail.this);

                String postSeenBY = CommunicationConstants.KWebServiceFeedSeenBy;
                FeedSeenByRequest feedSeenByRequest = new FeedSeenByRequest();
                // This request sends the feed index, while the comment requests send the feed ID.
                feedSeenByRequest.setFeedID(ConstantVars.selectedUserFeed.getFeedIndex());
                Gson gson = new Gson();
                String json = gson.toJson(feedSeenByRequest);
                try {
                    // The request object goes through Gson to a JSON string, then through Jackson
                    // to a String-to-Object map, because JSONObject is built from a Map.
                    params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The method is POST explicitly. The progress dialog shown after enqueuing is the
                // one the callbacks dismiss.
                JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, postSeenBY, new JSONObject(params), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response1) {
                        // Volley posts this callback to the main thread after the click handler
                        // returns, so mDialog has already been assigned when it runs.
                        mDialog.dismiss();
                        String response = response1.toString();
                        Log.i("Response", response);
                        JsonParser parser = new JsonParser();
                        JsonObject obj = parser.parse(response).getAsJsonObject();
                        Gson gson = new Gson();
                        FeedSeenByResponse FeedSeenByResponse = new FeedSeenByResponse();
                        FeedSeenByResponse = gson.fromJson(obj, FeedSeenByResponse.class);
                        ArrayList<String> seenby=new ArrayList<String>();
                        // The user IDs are copied from the response array into a list for the grid
                        // adapter.
                        for(int i=0;i<FeedSeenByResponse.getSeenByUsersId().length;i++){
                             seenby.add(FeedSeenByResponse.getSeenByUsersId()[i]);
                        }

                        // The dialog reuses the group-selection layout, and both of its buttons
                        // just dismiss it.
                        final Dialog selectGroup = new Dialog(FeedDetail.this);
                        selectGroup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        selectGroup.setContentView(R.layout.select_group_dialog);
                        GridView gridView_selectGroup = (GridView) selectGroup.findViewById(R.id.gridView_selectGroup);
                        Button btn_OkSelectGroup = (Button) selectGroup.findViewById(R.id.btnOkSelectGroup);
                        Button btn_CancelSelectGroup = (Button) selectGroup.findViewById(R.id.btnCancelSelectGroup);

                        btn_OkSelectGroup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectGroup.dismiss();
                            }
                        });
                        btn_CancelSelectGroup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectGroup.dismiss();
                            }
                        });
                        gridView_selectGroup.setAdapter(new ShowTeamMemberGridViewAdapter(FeedDetail.this,seenby));

                        // The window width is widened to the screen width, with the height
                        // wrapping the grid.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = selectGroup.getWindow();
                        lp.copyFrom(window.getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                        selectGroup.show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mDialog.dismiss();
                        Toast.makeText(FeedDetail.this, "Could not retrieve Seen By", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Authorization", "Bearer "+CommonFunctions.GetAppToken());
                        return headers;

                    }
                };

                SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);
                // Created cancelable, so the user can close it while the request carries on. The
                // response or error handler then dismisses it.
                mDialog = ProgressDialog.show(FeedDetail.this, "Retrieving Seen By", "Please Wait.....", false, true);
            }
        });

        feedDetailBtnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

                // Hide the keyboard before posting the comment
                inputManager.hideSoftInputFromWindow(feedDetailComment.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Sends the inline field's text. postComment clears both comment fields right
                // after dispatching.
                postComment(feedDetailComment.getText().toString());


            }
        });

    }

    /**
     * Fetches the comments for one feed and rebuilds the shared ConstantVars.feedComments list. It
     * then attaches fresh adapters to the activity list and, if the comment dialog exists, to its
     * list. onCreate calls it, and so does the PostFeedComments receiver after each post.
     */
    public void CallServiceForComments(String feedID) {
        String postFeedComments = CommunicationConstants.KWebServiceGetFeedComments;
        FeedCommentRequest feedcommentrequest = new FeedCommentRequest();

        feedcommentrequest.setFeedID(feedID);
        Gson gson = new Gson();
        String json = gson.toJson(feedcommentrequest);

        try {
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // No method is given, so Volley's JsonObjectRequest sends POST because the body is
        // non-null.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(postFeedComments, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response1) {
                String response = response1.toString();
                Log.i("Response", response);
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(response).getAsJsonObject();
                Gson gson = new Gson();
                FeedCommentsResponse feedCommentsResponse = new FeedCommentsResponse();
                feedCommentsResponse = gson.fromJson(obj, FeedCommentsResponse.class);
                // A null parse leaves the shared list and the adapters as they were.
                if (feedCommentsResponse != null) {
                    // The shared list is cleared first, so repeated loads from the receiver do not
                    // duplicate entries.
                    ConstantVars.feedComments.clear();
                    // Newest comments come first in the response, so add them in reverse
                    for (int j = feedCommentsResponse.getFeedCommentList().length -1; j >= 0; j--) {
                        // Example: a three-item array is read at indexes 2, 1 and 0, so the shared
                        // list ends up in the reverse of the response order.
                        FeedComments feedcomment = new FeedComments();
                        feedcomment.setFeedID(feedCommentsResponse.getFeedCommentList()[j].getFeedID());
                        feedcomment.setFeedMessage(feedCommentsResponse.getFeedCommentList()[j].getFeedComment());
                        feedcomment.setRepliedBy(feedCommentsResponse.getFeedCommentList()[j].getRepliedBy());
                        feedcomment.setUserNameInitials(feedCommentsResponse.getFeedCommentList()[j].getUserNameInitials());
                        feedcomment.setUserProfilePicture(feedCommentsResponse.getFeedCommentList()[j].getUserProfilePicture());
                        feedcomment.setPostedBy(feedCommentsResponse.getFeedCommentList()[j].getNameOfSender());
                        feedcomment.setCreateDate(feedCommentsResponse.getFeedCommentList()[j].getCreateDate());
                        feedcomment.setFormattedTime(feedCommentsResponse.getFeedCommentList()[j].getFormattedTime());
                        // The adapters below are given only the activity, not this list, so this
                        // list must be complete before they are created.
                        ConstantVars.feedComments.add(feedcomment);
                    }
                    FeedComments feedComment = new FeedComments();
                    // An empty result leaves both ListViews on their previous adapters, even
                    // though the shared list is now empty.
                    if (ConstantVars.feedComments.size() > 0) {
                        
                        feeddetailActivityListView.setAdapter(new FeedCommentListAdapter(FeedDetail.this));
                        feedComment = ConstantVars.feedComments.get(0);
                        String messageText = feedComment.getFeedMessage();
                        if (messageText != null) {
                            String s = messageText.replaceAll("<a[^>]*>(.*?)</a>", "$1");

                        }
                        if(listViewComments != null) {
                            listViewComments.setAdapter(new FeedCommentListAdapter(FeedDetail.this));
                            // Selecting the size, one past the last index, scrolls the dialog list
                            // to its bottom, because ListView clamps the position.
                            listViewComments.setSelection(ConstantVars.feedComments.size());
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer "+CommonFunctions.GetAppToken());
                return headers;

            }
        };
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);


    }

    /**
     * Splits the feed's comma-separated category into tag buttons, each followed by an invisible
     * spacer. For example, "news,hr" gives two buttons and two spacers. A null category hides the
     * tag row.
     */
    public void AddTags() {
        String tags = ConstantVars.selectedUserFeed.getCategory();
        if (tags != null) {
            String tag[] = tags.split(",");
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lparams.gravity = Gravity.CENTER;
            // "".split(",") gives one empty string and ",".split(",") gives length 0 because
            // trailing empties are dropped; both hide the row.
            if ((tag.length == 1 && tag[0].equals("")) || tag.length == 0) {
                tagsLayout.setVisibility(View.GONE);
            } else {

                for (int j = 0; j < tag.length; j++) {
                    Button fttags = new Button(this);
                    fttags.setBackgroundResource(R.drawable.rounded_corner_tags_shape);

                    fttags.setTextSize(10);
                    String tagName = tag[j];
                    fttags.setText(tagName);
                    fttags.setTypeface(EIFonts.montserratregular);
                    fttags.setLayoutParams(lparams);
                    fttags.setPadding(5, 5, 5, 5);


                    // Invisible text used as a spacer between tags
                    TextView horizontalspace = new TextView(this);
                    // INVISIBLE still takes up layout space, so this two-character text works as a
                    // fixed-width gap after each tag.
                    horizontalspace.setText("ha");
                    horizontalspace.setTextSize(8);
                    horizontalspace.setVisibility(View.INVISIBLE);
                    horizontalspace.setLayoutParams(lparams);

                    tagsLinearlayout.addView(fttags);
                    tagsLinearlayout.addView(horizontalspace);

                }
            }


        } else {
            tagsLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Adds a button and a spacer to the share row for each comma-separated group name. There is no
     * empty check, so an empty string gives a single blank button.
     */
    public void AddShareWithTags() {

        String sharewithGroups=ConstantVars.selectedUserFeed.getSharedGroups();
        String[] separated = sharewithGroups.split(",");

        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int j = 0; j < separated.length; j++) {

            Button fttags = new Button(this);
            fttags.setText(separated[j]);
            fttags.setTextSize(10);
            fttags.setLayoutParams(lparams);
            fttags.setPadding(5, 5, 5, 5);


            TextView horizontalspace = new TextView(this);
            horizontalspace.setText("ha");
            horizontalspace.setTextSize(8);
            horizontalspace.setVisibility(View.INVISIBLE);
            horizontalspace.setLayoutParams(lparams);

            // Group buttons and their spacers go into the share scroll row.
            shareScrollViewChild.addView(fttags);
            shareScrollViewChild.addView(horizontalspace);
        }


    }


    /**
     * Builds a new comment dialog each time and reassigns btnPostComment, etFeedComment, rootView,
     * popup and listViewComments. Later refreshes and postComment therefore act on the most
     * recently opened dialog.
     */
    private void ShowCommentDialog() {

        SMEAppController.getInstance().getcRequestQueue();

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.feed_comments_dialog_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView tvFeedCommentHeading=(TextView)dialog.findViewById(R.id.tvFeedCommentHeading);
        tvFeedCommentHeading.setTypeface(EIFonts.RobotoBlack);
        btnPostComment = (TextView)dialog.findViewById(R.id.btnPostComment);
        etFeedComment = (EmojiconEditText)dialog.findViewById(R.id.etFeedComment);
        etFeedComment.setTypeface(EIFonts.PoppinsMedium);
        rootView = (RelativeLayout) dialog.findViewById(R.id.rootView);
        // The emoji popup is anchored to the dialog's root view, so it appears over the dialog
        // rather than the activity.
        popup = new EmojiconsPopup(rootView, dialog.getContext());
        popup.setSizeForSoftKeyboard();

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
            @Override
            public void onKeyboardOpen(int keyBoardHeight) {

            }

            @Override
            public void onKeyboardClose() {
                // The emoji panel is closed together with the soft keyboard, so it does not stay
                // open on its own.
                if (popup.isShowing())
                    popup.dismiss();
            }
        });

        popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                if (etFeedComment == null || emojicon == null) {
                    return;
                }

                int start = etFeedComment.getSelectionStart();
                int end = etFeedComment.getSelectionEnd();
                // With no cursor position the emoji is appended, otherwise it replaces the
                // current selection.
                if (start < 0) {
                    etFeedComment.append(emojicon.getEmoji());
                } else {
                    // A selection can run backwards, so min and max order the range. For example,
                    // start 5 and end 2 replace characters 2 to 5 with the emoji.
                    etFeedComment.getEditableText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
                }

            }
        });
        popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                // A synthetic DEL key press makes the field delete exactly as the soft keyboard
                // would, including across emoji.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                etFeedComment.dispatchKeyEvent(event);
            }
        });

        // The dialog's send button uses the same postComment path as the inline field. The
        // receiver's reload then refreshes this dialog's list.
        btnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

                    // Hide the keyboard before posting the comment
                    inputManager.hideSoftInputFromWindow(etFeedComment.getWindowToken(),
                            0);
                    postComment(etFeedComment.getText().toString());

            }
        });
        listViewComments = (ListView) dialog.findViewById(R.id.listViewFeedComment);
        // Filled right away from the current shared list; later loads replace this adapter.
        listViewComments.setAdapter(new FeedCommentListAdapter(FeedDetail.this));

        // Showing a dialog on a finishing activity can fail with a bad window token, so it is
        // skipped then.
        if (!isFinishing()) {
            dialog.show();
        }

    }
    /**
     * Sends a comment for the selected feed through CommunicationMethods rather than Volley. The
     * result is expected back as the PostFeedComments broadcast, whose receiver reloads the
     * comments and dismisses this method's progress dialog.
     */
    public void postComment(String comment) {
        PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.AppToken), "");

        PostFeedCommentRequest postrequest = new PostFeedCommentRequest();
        postrequest.setFeedID(ConstantVars.selectedUserFeed.getFeedID());
        postrequest.setFeedComment(comment);
        postrequest.setFid((int)ConstantVars.selectedUserFeed.getFeedIndex());
        // Only the receiver dismisses this dialog. If the broadcast arrives while the activity is
        // paused, the dialog stays up.
        mDialog = ProgressDialog.show(this, "Posting Comment", "", false, true);
        // The shared serviceCalled global is set before dispatch; keep this order if the call is
        // moved.
        ConstantVars.serviceCalled = 19;
        parameters = CommonFunctions.convertToJson(postrequest);
        CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServicePostFeedComments, parameters);
        // Both comment inputs are cleared as soon as the request is dispatched, before any result
        // arrives.
        if(feedDetailComment != null){
            feedDetailComment.setText("");
        }
        if(etFeedComment != null){
            etFeedComment.setText("");
        }
    }
    private void changeEmojiKeyboardIcon(ImageView iconToBeChanged, int drawableResourceId){
        iconToBeChanged.setImageResource(drawableResourceId);
    }
    /**
     * Binds the main layout's views and sets their typefaces. It must run after setContentView and
     * before anything in onCreate uses a view.
     */
    public void InitializeControls(){

        feedPostedBy=(TextView)findViewById(R.id.feedDetailUserName);
        profilePicture = (EIRoundedNetworkImageView)findViewById(R.id.feedDetailUserImageview);
        feedTitle=(TextView)findViewById(R.id.feedDetailTitle);
        feedMessage=(TextView)findViewById(R.id.feedDetailMessage);
        formattedTime=(TextView)findViewById(R.id.feedDetailFormattedTIme);
        seenByCount=(TextView)findViewById(R.id.feedDetailViews);
        feedImagesGallery=(Gallery)findViewById(R.id.gallery2);
        btnViewAllComments=(TextView)findViewById(R.id.feedDetailCommentsBtn);
        tagsLayout=(RelativeLayout)findViewById(R.id.tagsWithLayout);
        shareWithScroll=(HorizontalScrollView)findViewById(R.id.shareWithHOrizontalScroll);
        shareScrollViewChild=(LinearLayout)findViewById(R.id.shareScrollViewChild);
        tagsLinearlayout=(LinearLayout)findViewById(R.id.tagsLinearLayout);
        feedDeatilBackground = (NetworkImageView)findViewById(R.id.feedDetailNImageView);
        feedDetailDeleteBtn = (ImageButton)findViewById(R.id.feedDetailDeleteBtn);
        feedDetailComment = (EditText)findViewById(R.id.et_feedDetailComment);
        feedDetailBtnPostComment = (TextView)findViewById(R.id.feedDetailBtnPOstComment);
        feedlist=new ArrayList<UserFeed>();
        // The list created on the line above is replaced right away by the feeds from the
        // database.
        feedlist= SMEAppController.getDBAdapter().getUserFeeds();
        feeddetailActivityListView = (ListView)findViewById(R.id.feeddetailActivityListView);
        // onCreate later replaces this with LinkMovementMethod.
        feedMessage.setMovementMethod(new ScrollingMovementMethod());

        Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Montserrat-Bold.otf");
        Typeface typeFaceRegular = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(),
                "fonts/Montserrat-Regular.otf");
        feedTitle.setTypeface(EIFonts.RobotoBold);
        // onCreate overwrites this text with the feed's own title once this method returns.
        feedTitle.setText("A Strange Brand of Happy");

        feedMessage.setTypeface(EIFonts.RobotoRegular);
        feedPostedBy.setTypeface(typeFaceRegular);
        formattedTime.setTypeface(typeFaceRegular);
        seenByCount.setTypeface(typeFaceRegular);

    }

    /**
     * Opens the full-screen image view, passing only the URL as the "url" extra.
     */
    public void showImagePopUp(String url, String name) {
        Intent intent=new Intent(FeedDetail.this, ImageDisplayActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }
    /**
     * Deletes the post on the server, then removes it from the shared list, from the feed and
     * image tables, and from the cached tag string, and closes the activity. An error only shows a
     * toast.
     */
    public void CallServiceDeleteFeed() {
        String deletefeed = CommunicationConstants.KWebServiceDeleteFeed;
        DeleteFeedRequest deleteFeedReq = new DeleteFeedRequest();
        deleteFeedReq.setFeedId(selectedfeed.getFeedID());
        Gson gson = new Gson();
        String json = gson.toJson(deleteFeedReq);

        try {
            params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(deletefeed, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Removes by the launch position, so the shared list must not have been reordered
                // since this activity opened.
                ConstantVars.userFeed.remove(position);
                SMEAppController.getDBAdapter().deleteFeedById(selectedfeed.getFeedID());
                SMEAppController.getDBAdapter().deleteFeedImagesById(selectedfeed.getFeedID());
                // Clears the shared tag string, since the deleted post may have contributed to it.
                ConstantVars.feedTagsString=null;
                FeedDetail.this.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(FeedDetail.this, "Some thing went wrong so not dleted", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // The retry policy sets an initial timeout of 0 ms, one retry and a backoff multiplier of
        // 1.0.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);
    }

    /**
     *
     * Broadcast receiver start here
     *
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registered while in the foreground only, so a post result broadcast while paused is not
        // delivered here.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(postFeedComments, new IntentFilter(PostFeedComments));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(postFeedComments);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LocalBroadcastManager just returns when the receiver is not registered, so this second
        // unregister after onPause does nothing.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(postFeedComments);
    }

    /**
     * The action string must match the one the comment-post sender broadcasts.
     */
    private static final String PostFeedComments = "PostFeedComments";
    private BroadcastReceiver postFeedComments = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes the comments after a post, then closes the "Posting Comment" dialog that
            // postComment opened.
            CallServiceForComments(ConstantVars.selectedUserFeed.getFeedID());
            mDialog.dismiss();
        }
    };
}
