/*
 * Runs a one-to-one chat screen. It loads the conversation for the static
 * ConstantVars.chatAssociationID from the server into the local database and shows it through a
 * ChatHistoryListAdapter. Older pages are fetched when the user scrolls near the top. Text, reply,
 * edit, image and voice messages go out through ChatManager; photos and recordings are first
 * uploaded as multipart, and the returned URL becomes the message body. State is shared through
 * the ConstantVars statics, the reply fields messageId and chatMessageReplyModel, and the
 * IMAGE_TYPE_MESSAGE and blocked flags. initViews must run before onActivityCreated sets the
 * adapter, and the local broadcast receivers live between onResume and onPause.
 */
package com.norlanix.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.ActivityProfile;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Adapters.ChatHistoryListAdapter;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Commons.ImageFilePath;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbarChat;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.CustomControls.OnSwipeTouchListener;
import com.norlanix.Fragments.Task_Section.FragmentAssignedTasks;
import com.norlanix.Interfaces.OnAudioStop;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.norlanix.ServiceResponseModels.GetChatHistoryResponse;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.GetChatHistoryRequest;
import com.norlanix.services.AudioPlayerView;
import com.norlanix.services.RaldariaMediaRecorder;
import com.norlanix.volleyMultiPart.VolleyMultipartObjectRequest;
import com.norlanix.volleyMultiPart.VolleySingleton;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the recorder's completion listener, the click listener for the camera and gallery
 * buttons, and the ChatManager listener for incoming messages and typing events; the ChatManager
 * listeners are registered on SMEAppController.chatInstance in initViews.
 */
public class FragmentChat extends Fragment implements RaldariaMediaRecorder.MediaPlayCompletionListener, View.OnClickListener, ChatManager.onMessageReceivedListener, ChatManager.onMessageTypingListener {

    /**
     * Posts the one-second runnable that unlocks a hold-to-record press; runnable keeps the last
     * posted instance so stopThread can remove it before it fires.
     */
    private Handler handler_recorder = new Handler();
    private Runnable runnable = null;
    /**
     * Set true when a recording starts and cleared by the one-second runnable; on release, a value
     * still true means the press was shorter than a second and the recording is discarded.
     */
    private boolean blocked = false;
    ListView CHat_List_View;

    /**
     * Replaced, not filled, by initViews and getSearched with the list read from the database, so
     * the adapter's own chatList is what paging and scrolling read.
     */
    ArrayList<ChatMessageModel> chatList = new ArrayList<ChatMessageModel>();
    /**
     * prewChatModel holds the first adapter item at the time of the last older-page request;
     * paging compares it by identity with the current first item so the same page is not asked for
     * twice.
     */
    ChatMessageModel chatModelForImagge, prewChatModel;
    String messageTag = "", assocID;
    private ChatManager chatManager;
    public ChatHistoryListAdapter chatListAdapter;
    private Context context;
    /**
     * Static map filled from the request JSON and then wrapped in a JSONObject as the Volley body;
     * both history requests overwrite it.
     */
    public static Map<String, String> params;
    RelativeLayout contentLayout;
    ProgressBar waitProgress;
    ListView chatListView;
    ImageView chatSendButton, soundRecoder;
    private boolean isFirstMessage = true;
    RelativeLayout BTn_Chat_send_Mic;
    ImageView backButton;
    LinearLayout footerLayout;
    TextView chatWith, TypingIndicator;
    private boolean chat_MIc_Btn = true; // By Default the Send Button will be Mic
    String userID;
    EIRoundedNetworkImageView chatWithImageView;
    ImageView chatWelcomeImage;
    TextView chatWelcomeText, tvRecordingCounter;
    private AudioPlayerView audioPlayerView;
    Button btnLoadMore;
    private boolean isSearchList = false;
    /**
     * Request tags let onDestroy cancel any history request still queued on the app request queue.
     */
    private String ServiceForChatHistory = "ServiceForChatHistory";
    private String ServiceForMoreChatHistory = "ServiceForMoreChatHistory";
    SearchView searchView;
    ArrayList<ChatMessageModel> searchedList;
    RelativeLayout BTn_Record_Audio;
    LinearLayout audioRecorderView;
    private boolean audioPermissionAllowed = false;
    private CountDownTimer countDownTimer;
    private boolean isAudioPressed = false;
    private RaldariaMediaRecorder raldariaMediaRecorder;
    /**
     * IMAGE_TYPE_MESSAGE decides, when an upload starts, between message type 3 with an image MIME
     * type and type 10 with an audio MIME type; stopRecording sets it false and the image paths
     * set it true again.
     */
    private boolean IMAGE_TYPE_MESSAGE = true, isAudioMessage = true;
    private final int PICK_IMAGE = 11;
    /**
     * VOICE_RECORD_MAX_TIME is in milliseconds, so a recording is stopped and sent after 60
     * seconds of holding.
     */
    public static int PERMISSION_CAMERA_ACCESS = 101, PERMISSION_STORAGE_ACCESS = 102, PERMISSION_AUDIO_RECORD_ACCESS = 100, VOICE_RECORD_MAX_TIME = 60000;
    /**
     * Tick interval in milliseconds for the recording countdown, so the counter text is refreshed
     * as often as the timer can deliver ticks.
     */
    public static int RECORD_TIMER_INTERVAL = 1;
    private static final int MY_CAMERA_REQUEST_CODE = 1101;
    private static final int GALLERY_REQUEST_CODE = 11111;
    private final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    private Uri uriCameraImage;
    private CustomTopToolbarChat topToolbar;
    public static MultiAutoCompleteTextView chatEdittext;
    Button GalleryButton, CameraButton, MoreButton, EmojiButton;
    private File destination;
    FragmentTransaction ft;
    FragmentManager fm;
    TableLayout tableLayout;
    FrameLayout fr;
    TextView tv_AssignedTasks;
    private static final int GALLERY_CAMERA_REQUEST_CODE = 1002;
    public PopupWindow popup;
    /**
     * isScroll is true only after a full page of 24 history items, which allows more paging;
     * isSearch blocks scroll paging while the toolbar filter has text.
     */
    private boolean isScroll = false,isSearch= false;
    /**
     * A value above zero means reply mode: the next text or upload is sent as a reply to
     * chatMessageReplyModel, after which it is reset to 0.
     */
    private long messageId = 0;
    private ChatMessageModel chatMessageReplyModel = null;
    private onReplyMessage replyMessageListener;
    private ImageView cancel, thumbnailImageView, playVideo;
    private RelativeLayout replyView;
    private TextView userName, textMessage;
    private String pathCameraImage = "";
    /**
     * Reset to 0 on each press and set to 1000 when the one-second runnable fires while the press
     * is still held.
     */
    private long delayTime = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation or initViews throws, the exception is swallowed, and the returned view may
        // be null or partly set up.
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_chat, container, false);

            // context and chatManager are cached here because later callbacks such as Glide loads,
            // toasts and sends use them after the fragment is attached.
            context = getActivity();
            chatManager = ChatManager.getInstance();
            initViews(view);
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            // Runs after onCreateView, so the adapter built in initViews exists and can be
            // attached to the list before any history arrives.
            super.onActivityCreated(savedInstanceState);
            ((BaseActivityNew) getActivity()).CartGone();

            ConstantVars.chatMessageType = 1;
            // Resize mode shrinks the window above the soft keyboard, keeping the input footer
            // visible while typing.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


            CHat_List_View.setAdapter(chatListAdapter);
            CHat_List_View.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Paging starts when one of the top five rows is visible and no filter is
                    // active. Example: after a load, prewChatModel is the top item, so further
                    // scroll events do nothing until a new page changes the top item and isScroll
                    // is true again. On an empty list get(0) throws, and the catch skips the
                    // request.
                    if (firstVisibleItem < 5 && !isSearch) {
                        try {
                            if (prewChatModel != chatListAdapter.chatList.get(0) && isScroll) {
                                CallServiceForMoreChatHistory();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });

            // Fetches the first page; the response replaces the local copy of this conversation
            // and refreshes the list.
            callServiceForChatHistory();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reset on each resume so the first plain text sent afterwards also updates the
            // recent-chat entry once.
            isFirstMessage = true;

            ConstantVars.isFragmentChatOpen = true;
            // Registered on the application-level LocalBroadcastManager with fixed action names;
            // onPause unregisters them, so these receivers only fire while the screen is resumed.
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(GetChatHistory, new IntentFilter("GetChatHistory"));
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(GetChatAssociationID, new IntentFilter("GetChatAssociationId"));
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(ConnectionBroadcasetListener, new IntentFilter("ConnectionBroadcast"));
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(TeamMemberDetailReceiver, new IntentFilter("UserDetailSuccessful"));
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(deleteChatMessage, new IntentFilter("DELETEMESSAGE"));
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(editMessage, new IntentFilter("EDITMESSAGE"));

            readAllMessage();
            userID = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId();

            setUpClickListner();

            chatWithImageView.setBorderColor(Color.WHITE);
            // Avatar and title come from static ConstantVars fields, so they must hold the chat
            // partner's values before this fragment resumes.
            chatWithImageView.setImageUrl(ConstantVars.chatWithProfilePicture, SMEAppController.getInstance().getcImageLoader());
            topToolbar.setImage(ConstantVars.chatWithProfilePicture, false);
            chatWith.setText(ConstantVars.chatWithName + ConstantVars.chatWith_IsExternal);
            // Runs after setUpClickListner, so this title replaces the generic "Chats" title that
            // method sets.
            topToolbar.setTitle(ConstantVars.chatWithName + ConstantVars.chatWith_IsExternal);
            chatWith.setTypeface(EIFonts.RobotoCondensedBold);

            // Each call adds one more text watcher to the input field; all of them apply the same
            // send-or-mic visibility toggle.
            ChangeIConMicToSend();
            ChatManager.chatReadByUser(ConstantVars.chatMemeberID, 250);
            // Hides the host activity's control bar while the chat is shown; the back button makes
            // it visible again.
            BaseActivityNew.controlLayout.setVisibility(View.GONE);

        } catch (Exception e) {

        }

    }

    /**
     * Method to init Views
     */
    public void initViews(View view) {

        cancel = (ImageView) view.findViewById(R.id.cancel);
        replyView = (RelativeLayout) view.findViewById(R.id.replyView);
        userName = (TextView) view.findViewById(R.id.userName);
        textMessage = (TextView) view.findViewById(R.id.textMessage);
        thumbnailImageView = (ImageView) view.findViewById(R.id.thumbnailImageView);
        playVideo = (ImageView) view.findViewById(R.id.playVideo);
        chatListView = (ListView) view.findViewById(R.id.lv_chat);
        CHat_List_View = (ListView) view.findViewById(R.id.Chat_list_view);
        chatEdittext = (MultiAutoCompleteTextView) view.findViewById(R.id.et_chat);
        chatEdittext.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        chatSendButton = (ImageView) view.findViewById(R.id.chatSendButton);
        soundRecoder = (ImageView) view.findViewById(R.id.soundRecoder);
        backButton = (ImageView) view.findViewById(R.id.backButton);
        chatWith = (TextView) view.findViewById(R.id.tv_ChatWithUserName);
        TypingIndicator = (TextView) view.findViewById(R.id.typingIndicator);
        chatWithImageView = (EIRoundedNetworkImageView) view.findViewById(R.id.chatWithUser_ImageView);
        waitProgress = (ProgressBar) view.findViewById(R.id.chatProgressBar);
        // The old list is cleared and then replaced by the stored messages for the current
        // association, so the adapter starts from the local copy before the server answer arrives.
        chatList.clear();
        chatList = SMEAppController.getDBAdapter().GetUserChatMessagebyId(ConstantVars.chatAssociationID);
        chatListAdapter = new ChatHistoryListAdapter(getActivity(), chatList);
        // Keeps the last player view reported by the adapter, so onDestroy can stop audio that is
        // still playing.
        chatListAdapter.setAudioListener(new OnAudioStop() {
            @Override
            public void onStop(AudioPlayerView playerView) {
                audioPlayerView = playerView;
            }
        });
        // Cancelling the reply preview hides it and sets messageId back to 0, so the next send is
        // a plain message.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyView.setVisibility(View.GONE);
                messageId = 0;
            }
        });
        // The listener is kept in a field so that the adapters built for search results get the
        // same reply behaviour.
        chatListAdapter.setRelyMessageInterface(replyMessageListener = new onReplyMessage() {
            @Override
            public void onReply(ChatMessageModel messageModel) {
                try {
                    chatMessageReplyModel = messageModel;
                    replyView.setVisibility(View.VISIBLE);
                    // A non-numeric message ID makes parseLong throw; the outer catch swallows it,
                    // and the preview stays visible with messageId unchanged.
                    messageId = Long.parseLong(messageModel.getMessageId());
                    // Own messages are labelled "You"; for others the first name comes from the
                    // local team-member table, and if no record is found the label keeps its
                    // previous text.
                    if (messageModel.getFrom().equalsIgnoreCase(CommonFunctions.getUserId())) {
                        userName.setText("You");
                    } else {
                        TeamMemberModelResponse valueDBAdapter = SMEAppController.getDBAdapter().getTeamMemberById(messageModel.getFrom());
                        if (valueDBAdapter != null && valueDBAdapter.getUserFirstName() != null) {
                            userName.setText(valueDBAdapter.getUserFirstName());
                        }
                    }
                    // Picks a preview label by message type. Types 1 and any unknown type show the
                    // raw message text, type 3 shows a thumbnail, and the other types show a fixed
                    // label.
                    if (messageModel.getMessageType() == 1) {
                        textMessage.setText(messageModel.getMessage());
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                    } else if (messageModel.getMessageType() == 2) {
                        textMessage.setText("Task Message");
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                    } else if (messageModel.getMessageType() == 3) {
                        thumbnailImageView.setVisibility(View.VISIBLE);
                        playVideo.setVisibility(View.GONE);
                        // File messages are stored as "<name>#<url>"
                        String path = "" + messageModel.getMessage().substring(messageModel.getMessage().lastIndexOf("#") + 1);
                        Glide.with(context)
                                .load(path)
                                .placeholder(R.drawable.raldaria_app_logo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbnailImageView);
                        // For non-image files, CommonFunctions.getFileTypeFromURL decides between
                        // "Video", which also shows the play icon, and "Files".
                        if (!messageModel.getImage()) {
                            if (CommonFunctions.getFileTypeFromURL(path)) {
                                textMessage.setText("Video");
                                playVideo.setVisibility(View.VISIBLE);
                            } else
                                textMessage.setText("Files");
                        } else {
                            textMessage.setText("Image");
                        }
                    } else if (messageModel.getMessageType() == 4) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("Code Snippt Message");
                    } else if (messageModel.getMessageType() == 5 || messageModel.getMessageType() == 6) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("Task Assigned to User");
                    } else if (messageModel.getMessageType() == 7) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("Calender Notification");
                    } else if (messageModel.getMessageType() == 8) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("Calender Event");
                    } else if (messageModel.getMessageType() == 9) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("User added Message");
                    } else if (messageModel.getMessageType() == 10) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("Audio Message");
                    } else {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText(messageModel.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        });

        chatWelcomeImage = (ImageView) view.findViewById(R.id.chatWelcomeImage);
        chatWelcomeText = (TextView) view.findViewById(R.id.chatWelcomeText);
        tvRecordingCounter = (TextView) view.findViewById(R.id.tvRecordingCounter);
        tv_AssignedTasks = (TextView) view.findViewById(R.id.addignedTasks);
        footerLayout = (LinearLayout) view.findViewById(R.id.footerLayout);
        searchView = (SearchView) view.findViewById(R.id.searchViews);
        // Removes the default width cap, so the expanded search view can take the full toolbar
        // width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Built in code rather than inflated; it is only shown as a list header, which is added by
        // loadMoreButton and removed whenever a page has fewer than 24 items.
        btnLoadMore = new Button(SMEAppController.getInstance());
        contentLayout = (RelativeLayout) view.findViewById(R.id.contentLayout);
        BTn_Chat_send_Mic = (RelativeLayout) view.findViewById(R.id.BTn_Chat_send_Mic);
        BTn_Record_Audio = (RelativeLayout) view.findViewById(R.id.BTn_Record_Audio);
        // Looked up in the activity's layout, not the fragment's, because showTabBar changes the
        // margins of the activity's content frame.
        fr = (FrameLayout) getActivity().findViewById(R.id.newContentFrame);
        tableLayout = (TableLayout) getActivity().findViewById(R.id.second_table_layout);
        audioRecorderView = (LinearLayout) view.findViewById(R.id.audioRecorderView);
        CameraButton = (Button) view.findViewById(R.id.camerCaptureICon);
        GalleryButton = (Button) view.findViewById(R.id.importImageGallery);
        topToolbar = (CustomTopToolbarChat) view.findViewById(R.id.toolbar);
        CameraButton.setOnClickListener(this);
        GalleryButton.setOnClickListener(this);

        // Registers this instance on the app's static chat object, so incoming messages and typing
        // events reach onMessageReceived and onMessageTypingIndicator.
        SMEAppController.chatInstance.setOnMessageReceivedListener(this);
        SMEAppController.chatInstance.setOnMessageTypingIndicator(this);

    }

    /**
     * Method to set up click listeners for various buttons.
     */
    public void setUpClickListner() {
        // Called from onResume, so these listeners are attached again on each resume.
        backButton.setOnClickListener(handleBackButton());
        btnLoadMore.setOnClickListener(handleLoadMoreChat());
        chatListView.setOnTouchListener(handleRightSwipeListView());
        searchView.setOnQueryTextListener(handleOnQueryTextListener());
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setBackgroundResource(R.drawable.bg_search);
            }
        });
        searchView.setOnCloseListener(handleSearchViewCloaseListener());
        BTn_Record_Audio.setOnTouchListener(soundRecorder());
        BTn_Chat_send_Mic.setOnClickListener(handleSendMsgClick());
        tv_AssignedTasks.setOnClickListener(loadAssignedTaskFragment());

        topToolbar.setTitle("Chats");
        topToolbar.setImageClick(null);

        topToolbar.getMenuControl().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getActivity(), v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.tasks:


                                // Swaps the activity's content frame for the in-progress task list
                                // and adds the swap to the back stack, so Back returns to this
                                // chat.
                                ft = getFragmentManager().beginTransaction();
                                fm = getFragmentManager();
                                ft.replace(R.id.newContentFrame, new InProgressTasksFragment()).addToBackStack("").commit();

                                return true;

                            default:

                                break;
                        }
                        return false;
                    }
                });
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.chats_menu, popup.getMenu());
                popup.show();
            }
        });

        topToolbar.getSearchViewControl().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query sets isSearch, which blocks scroll paging, and filters the
                // list; clearing the text lifts the block, and getSearched("") restores the full
                // list.
                if (s.length() > 0) {
                    isSearch = true;
                    getSearched(s.toString());
                } else {
                    isSearch = false;
                    getSearched("");

                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    public View.OnClickListener loadAssignedTaskFragment() {

        // Opens the assigned-task list in the same content frame, with a back-stack entry so Back
        // returns to the chat.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ft = getFragmentManager().beginTransaction();
                fm = getFragmentManager();
                ft.replace(R.id.newContentFrame, new FragmentAssignedTasks()).addToBackStack("").commit();
            }
        };
        return onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only the camera and gallery buttons are given this fragment as click listener, so these
        // two cases cover every click that reaches it.
        switch (v.getId()) {

            case R.id.importImageGallery:
                getPermissionForStorage();
                break;
            case R.id.camerCaptureICon:
                getPermissionForCamera();
                break;
        }
    }

    /**
     * Opens the profile activity.
     */
    public void OpenProfileActivity() {
        // The null check skips the launch when the fragment is no longer attached to an activity.
        if (getActivity() != null) {

            Intent i = new Intent(getActivity(), ActivityProfile.class);
            startActivity(i);
        }

    }

    private BroadcastReceiver TeamMemberDetailReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Fires on the "UserDetailSuccessful" broadcast and opens the profile screen for
            // whatever profile data that sender prepared.
            OpenProfileActivity();
        }

    };

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. Example: 2500 bytes are read as
     * 1024, 1024 and 452. The stream is not closed here; the caller owns it.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    private void updateView(int index, int progress) {
        // Converts an adapter index to a child index by subtracting the first visible position;
        // rows that are off screen have no child view, so null is returned.
        View v = CHat_List_View.getChildAt(index - CHat_List_View.getFirstVisiblePosition());
        if (v == null)
            return;
    }

    public void updateUitoTaskSelected() {
        // Tints the hint and footer with the task colour to show that the input is in task-title
        // mode.
        chatEdittext.setHintTextColor(getResources().getColor(R.color.taskcolor));
        chatEdittext.setHint("  Enter Task Title");
        footerLayout.setBackgroundColor(getResources().getColor(R.color.taskcolor));

    }

    public void updateUiNoTask() {
        // Clears the input after a send and restores the plain hint; clearing the text also fires
        // the watcher that brings back the mic button.
        chatEdittext.setText("");
        chatEdittext.setHint("  Type");
        chatEdittext.setHintTextColor(Color.BLACK);

    }


    /**
     * Method to refresh the chat list.
     */
    public void RefreshChatListAdapter() {
        // Redraws first and then marks messages as read, while RefreshChatList does the same two
        // steps in the opposite order.
        updateListView(true);
        readAllMessage();
    }

    public void RefreshChatList(boolean isAction) {
        readAllMessage();
        updateListView(false);
    }

    public void updateListView(boolean flag) {
        // Posted to the UI thread so it can be called from broadcast receivers and network
        // callbacks; getActivity() must not be null when it is called.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                chatListAdapter.refreshList();
                CHat_List_View.smoothScrollToPosition(chatListAdapter.getCount());
            }
        });
    }

    private void scrollMyListViewToBottom() {
        // A zero delay still defers the scroll until after the current layout pass, so the new row
        // count is in place.
        CHat_List_View.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                CHat_List_View.smoothScrollToPosition(chatListAdapter.getCount());
            }
        }, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Camera and gallery results open their pickers once granted. Storage and audio requests
        // made by the recorder fall to the default case, and the recorder checks again on the next
        // press.
        switch (requestCode) {
            case MY_CAMERA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
                break;
            // This code comes from openCamera's storage request, so a grant re-enters openCamera,
            // which now passes the storage check.
            case GALLERY_CAMERA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            case GALLERY_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void openCamera() {

            // The camera writes the photo to a file, so storage permission is checked first; if
            // the rationale should be shown, the app settings screen is opened instead of a new
            // request.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            GALLERY_CAMERA_REQUEST_CODE);
                } else {
                    CommonFunctions.openSetting(getActivity());
                }

            } else {
                try {
                    // destination is kept in a field because onActivityResult later reads the
                    // captured file from it. The FileProvider authority must match the provider
                    // declared in the app manifest, or getUriForFile throws.
                    destination = CommonFunctions.createImageFile(getActivity());
                    uriCameraImage = FileProvider.getUriForFile(getActivity(), "com.raldaria.raldaria.provider", destination);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriCameraImage);


                    startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
    }

    public void openGallery() {
        // The pick result comes back to onActivityResult under PICK_IMAGE with the chosen image's
        // content URI.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, PICK_IMAGE);
    }

    public boolean getPermissionForCamera() {
        // Returns true only when the permission is already granted and the camera has been opened;
        // otherwise it sends the user to settings or asks, and the result arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (CommonFunctions.neverAskAgainSelected(getActivity(), Manifest.permission.CAMERA)) {
                    CommonFunctions.openSetting(getActivity());
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
                }
            }

            return false;
        } else {
            openCamera();
            return true;
        }
    }

    public boolean getPermissionForStorage() {
        // Same flow as the camera check, but the gallery is opened only once storage permission is
        // granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (CommonFunctions.neverAskAgainSelected(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    CommonFunctions.openSetting(getActivity());
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_REQUEST_CODE);
                }

            }
            return false;
        } else {
            openGallery();
            return true;
        }
    }

    // Onclick listeners
    public View.OnClickListener handleSendMsgClick() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {


                // Empty input sends nothing. The branches then choose reply mode (messageId above
                // 0 with a saved model), a new message, or an edit, which depends on the static
                // ConstantVars.isChatMessageEditing flag.
                if (chatEdittext.getText().toString().isEmpty()) {
                    return;
                }

                if (messageId > 0 && chatMessageReplyModel != null) {
                    // The current time in milliseconds becomes the local message tag, so each send
                    // gets a distinct tag unless two sends happen in the same millisecond.
                    String _TagForMessage = String.valueOf(System.currentTimeMillis());
                    String lDate = CommonFunctions.getCurrentDate();
                    chatManager.sendNewReplyUserChatMessage(chatEdittext.getText().toString(), CommonFunctions.getUserId(), _TagForMessage, ConstantVars.chatReceiverId, ConstantVars.chatAssociationID,
                            1, lDate, 0, 0, false, "", messageId, chatMessageReplyModel);
                    // Reply state is cleared right after sending, so the next message is not
                    // threaded to the same parent.
                    messageId = 0;
                    chatMessageReplyModel = null;
                    replyView.setVisibility(View.GONE);
                    updateUiNoTask();
                    RefreshChatListAdapter();
                } else if(!ConstantVars.isChatMessageEditing){
                    String _TagForMessage = String.valueOf(System.currentTimeMillis());

                    String lDate = CommonFunctions.getCurrentDate();
                    chatManager.sendNewUserChatMessage(chatEdittext.getText().toString(), CommonFunctions.getUserId(), _TagForMessage, ConstantVars.chatReceiverId, ConstantVars.chatAssociationID,
                            1, lDate, 0, 0, false);

                    // Only the first plain text after each resume updates the recent-chat entry.
                    if (isFirstMessage) {
                        CommonFunctions.updateRecentChat(ConstantVars.chatAssociationID, 1);
                        isFirstMessage = false;
                    }
                    updateUiNoTask();
                }else{
                    // The edit is sent as a new model that carries only the edited text; all other
                    // fields are left at their defaults.
                    ChatMessageModel chatMessageModel = new ChatMessageModel();
                    chatMessageModel.setMessage(chatEdittext.getText().toString());
                    ChatManager.sendEditedSingleUserMessage(chatMessageModel);
                    ConstantVars.isChatMessageEditing = false;
                    updateUiNoTask();
                    RefreshChatListAdapter();
                }
            }
        };
        return onClickListener;
    }

    public View.OnClickListener handleBackButton() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before leaving, restores the control bar hidden in onResume,
                // and then pops this fragment off the back stack.
                InputMethodManager imm = (InputMethodManager) SMEAppController.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                BaseActivityNew.controlLayout.setVisibility(View.VISIBLE);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        };
        return onClickListener;
    }

    public View.OnClickListener handleLoadMoreChat() {
        View.OnClickListener oncClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same identity guard as scroll paging, so pressing the button twice on
                // one page sends one request.
                if (prewChatModel != chatListAdapter.chatList.get(0)) {
                    CallServiceForMoreChatHistory();
                }

            }
        };
        return oncClickListener;
    }

    public OnSwipeTouchListener handleRightSwipeListView() {
        OnSwipeTouchListener onSwipeTouchListener = new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeRight() {

                // Pops only when the back stack has entries. The swipe listener is attached to
                // chatListView, not to the history list.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    FragmentManager fm = getFragmentManager();
                    fm.popBackStack();
                }
            }
        };

        return onSwipeTouchListener;
    }

    public SearchView.OnQueryTextListener handleOnQueryTextListener() {
        SearchView.OnQueryTextListener onQureyTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                getSearched(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                getSearched(newText);
                return true;
            }
        };
        return onQureyTextListener;

    }

    public SearchView.OnCloseListener handleSearchViewCloaseListener() {

        SearchView.OnCloseListener onCloseListener = new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search leaves filtered mode and reloads history from the server.
                // Returning false lets SearchView run its default close behaviour.
                isSearchList = false;
                callServiceForChatHistory();
                searchView.setBackground(null);
                return false;
            }
        };

        return onCloseListener;

    }

    public void showTabBar() {
        // The content frame's bottom margin is 100 dp when the second table layout is visible and
        // 50 dp otherwise, measured in dp converted to pixels for this context.
        if (tableLayout.getVisibility() == View.VISIBLE) {
            ft = getFragmentManager().beginTransaction();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.bottomMargin = (CommonFunctions.dpToPx(100, context));
            fr.setLayoutParams(lp);

        } else {
            ft = getFragmentManager().beginTransaction();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.bottomMargin = (CommonFunctions.dpToPx(50, context));
            fr.setLayoutParams(lp);
        }
    }

    public byte[] getFileDataFromDrawable(int id) {
        // Casts the drawable to BitmapDrawable, so it only works for bitmap resources. PNG is
        // lossless, so the quality argument 0 has no effect on the output.
        Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, id)).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Stores the bitmap in the shared image collection under the title "Title" and returns its
        // content URI; if insertImage returns null, Uri.parse throws.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public void checkEditTextFocus() {
        chatEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus changes the icon; losing focus leaves the send icon in place.
                if (hasFocus) {
                    chatSendButton.setBackground(getResources().getDrawable(R.drawable.ic_action_content_send));
                }
            }
        });
    }


    /**
     * @return the onTouchListener
     */
    public View.OnTouchListener soundRecorder() {

        View.OnTouchListener onClickListener = new View.OnTouchListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On press, storage is checked first and audio only once storage is granted;
                // recording starts only when audio permission was recorded as allowed and no
                // recording is running. Returning true keeps the gesture, so ACTION_UP reaches
                // this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isAudioPressed = true;
                    if (getPermissionForStorage1()) {
                        getPermissionForVoice();
                    }
                    if (audioPermissionAllowed) {
                        if (!blocked) {
                            blocked = true;
                            delayTime = 0;
                            // A new recorder and countdown are made for each press, and recording
                            // starts only after both exist.
                            initAudioRecorder();
                            initTimer();
                            startRecording();
                            // Removes any earlier unlock runnable before posting the new one, so
                            // an old press cannot clear blocked for this one.
                            stopThread();
                            // Releasing within the first second cancels the recording
                            handler_recorder.postDelayed(runnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (blocked) {
                                        blocked = false;
                                        delayTime = 1000;
                                    }
                                }
                            }, 1000);
                            return true;
                        } else
                            return false;
                    } else {
                        blocked = false;
                        return false;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: a 0.4 s hold finds blocked still true and calls
                    // stopRecording(false), which discards the audio and shows the hint; a 3 s
                    // hold finds it cleared at 1 s and calls stopRecording(true), which uploads
                    // it.
                    if (!blocked) {
                        stopRecording(true);
                        blocked = false;
                    } else {
                        stopRecording(false);
                        stopThread();
                        Toast.makeText(getActivity(), "Hold to record, release to send", Toast.LENGTH_SHORT).show();
                    }
                    // Always cleared on release, so the next press can start a recording.
                    blocked = false;
                    return true;
                }
                return false;
            }
        };
        return onClickListener;
    }

    private void stopThread() {
        // Both null checks are needed because runnable stays null until the first recording is
        // posted.
        if (runnable != null && handler_recorder != null) {
            handler_recorder.removeCallbacks(runnable);
        }
    }

    public boolean getPermissionForStorage1() {
        // Like getPermissionForStorage but opens nothing: it only reports whether the recorder may
        // go on, and any request result arrives under PERMISSION_STORAGE_ACCESS.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (CommonFunctions.neverAskAgainSelected(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    CommonFunctions.openSetting(getActivity());
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_ACCESS);
                }

            }
            return false;
        } else {
            return true;
        }

    }

    public boolean getPermissionForVoice() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (CommonFunctions.neverAskAgainSelected(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    CommonFunctions.openSetting(getActivity());
                } else {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_AUDIO_RECORD_ACCESS);

                }
            }
            return false;
        } else {
            // Once set, audioPermissionAllowed stays true for this fragment instance; it only
            // becomes true on a press where the permission is already granted.
            audioPermissionAllowed = true;
            return true;
        }
    }

    private void fadeInView(View view) {
        // Made visible before animating, because fadeOutView leaves alpha at 0; the animation runs
        // from transparent to opaque.
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f);
    }

    private void initAudioRecorder() {
        try {
            // Creates one recorder per press with this fragment as completion listener; exceptions
            // from init are swallowed, and startRecording then uses whatever the field holds.
            raldariaMediaRecorder = new RaldariaMediaRecorder(getActivity(), RaldariaMediaRecorder.RecorderType.AUDIO, this);
            raldariaMediaRecorder.init();
        } catch (Exception e) {

        }
    }

    private void initTimer() {
        // Counts down from VOICE_RECORD_MAX_TIME and shows the time left on each tick. When it
        // finishes, blocked is set and stopRecording(true) uploads the audio; a later release then
        // finds blocked true and shows the hold hint.
        countDownTimer = new CountDownTimer(VOICE_RECORD_MAX_TIME, RECORD_TIMER_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRecordingCounter.setText(getTimeString((millisUntilFinished)));
                Log.d("mk", "tiempo:: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                blocked = true;
                stopRecording(true);
            }
        };
    }

    private String getTimeString(long millis) {
        // Minutes are always printed as 00. Seconds are total seconds minus whole minutes times
        // 60: 45300 ms gives "00:45", and exactly 60000 ms gives 60 - 60 = "00:00".
        return String.format("%02d:%02d",
                0,
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    private void startRecording() {
        // Shows the recorder panel, then starts capture and the countdown, so the counter runs
        // from the moment audio starts.
        fadeInView(audioRecorderView);
        raldariaMediaRecorder.startRecord();
        countDownTimer.start();
    }

    private void stopRecording(boolean isCancelled) {
        try {
            // Despite its name, passing true uploads the recording and false discards it; either
            // way the mic icon, panel and timer are reset.
            soundRecoder.setBackground(getResources().getDrawable(R.drawable.chat_mic));
            fadeOutView(audioRecorderView);
            if (raldariaMediaRecorder != null)
                raldariaMediaRecorder.stopRecord();
            if (countDownTimer != null)
                countDownTimer.cancel();
            // outputFile is read before the flag change and the upload; it holds the path of the
            // file that startRecord wrote.
            String voicePath = raldariaMediaRecorder.outputFile;
            // Cleared even when the recording is discarded, so uploadMultiPartRequest treats the
            // next upload as audio unless an image path sets the flag back to true.
            IMAGE_TYPE_MESSAGE = false;
            if (isCancelled)
                uploadMultiPartRequest(Uri.parse(voicePath));
            replyView.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    private void fadeOutView(View view) {
        view.animate().alpha(0.0f);
        view.setVisibility(View.GONE);
    }


    public void loadMoreButton() {
        try {
            btnLoadMore.setText("Load More Messages");
            btnLoadMore.setTextColor(context.getResources().getColor(R.color.white));
            btnLoadMore.setBackgroundResource(R.drawable.rounded_corner_backround_shape_raldaria_color);

            int listSize = chatListAdapter.chatList.size();

            // The header is shown only when the adapter holds more than 24 messages. Example: 30
            // messages add the header, and 10 remove any header present.
            if (listSize > 24) {
                CHat_List_View.addHeaderView(btnLoadMore);
            } else {
                if (CHat_List_View.getHeaderViewsCount() > 0) {
                    CHat_List_View.removeHeaderView(btnLoadMore);
                }
                Log.i("listSize", "less then 24");
            }

        } catch (Exception e) {

        }

    }

    public void ChangeIConMicToSend() {
        chatEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Non-empty input shows the send button and hides the mic, camera and gallery
                // buttons; empty input reverses this. Example: typing one letter shows send, and
                // deleting it brings the mic back.
                if (chatEdittext.getText().length() > 0) {
                    isAudioMessage = false;
                    BTn_Chat_send_Mic.setVisibility(View.VISIBLE);
                    BTn_Record_Audio.setVisibility(View.GONE);
                    CameraButton.setVisibility(View.GONE);
                    GalleryButton.setVisibility(View.GONE);
                    chat_MIc_Btn = false;
                } else {
                    isAudioMessage = true;
                    BTn_Record_Audio.setVisibility(View.VISIBLE);
                    BTn_Chat_send_Mic.setVisibility(View.GONE);
                    CameraButton.setVisibility(View.VISIBLE);
                    GalleryButton.setVisibility(View.VISIBLE);
                    chat_MIc_Btn = true;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void getSearched(String charString) {
        // Drops the load-more header and reloads the full conversation from the database on each
        // call, so results reflect newly stored messages.
        CHat_List_View.removeHeaderView(btnLoadMore);
        isSearchList = true;
        searchedList = new ArrayList<ChatMessageModel>();


        chatList = SMEAppController.getDBAdapter().GetUserChatMessagebyId(ConstantVars.chatAssociationID);
        int length = chatList.size();
        for (int i = 0; i < length; i++) {
            // Matching is case-insensitive and trims both sides. Example: the query " Hi " matches
            // "oh HI there".
            if (chatList.get(i).getMessage().toLowerCase()
                    .trim().contains(charString.toLowerCase().trim())) {
                searchedList.add(chatList.get(i));

            }
        }
        // A new adapter replaces the field, so paging and scrolling afterwards read the filtered
        // list; the reply and audio listeners are attached again because they belong to the old
        // adapter.
        chatListAdapter = new ChatHistoryListAdapter(getActivity(), searchedList);
        chatListAdapter.setRelyMessageInterface(replyMessageListener);
        chatListAdapter.setAudioListener(new OnAudioStop() {
            @Override
            public void onStop(AudioPlayerView playerView) {
                audioPlayerView = playerView;
            }
        });
        CHat_List_View.setAdapter(chatListAdapter);
        chatListAdapter.notifyDataSetChanged();
        // An empty query swaps in an adapter over the full list, so clearing the search shows
        // every stored message again.
        if (charString.equalsIgnoreCase("")) {
            chatListAdapter = new ChatHistoryListAdapter(getActivity(), chatList);
            chatListAdapter.setRelyMessageInterface(replyMessageListener);
            chatListAdapter.setAudioListener(new OnAudioStop() {
                @Override
                public void onStop(AudioPlayerView playerView) {
                    audioPlayerView = playerView;
                }
            });
            CHat_List_View.setAdapter(chatListAdapter);
            chatListAdapter.notifyDataSetChanged();
        }

    }

    private void scrollMyListViewToBottom(final int position) {
        CHat_List_View.post(new Runnable() {
            @Override
            public void run() {
                // setSelection jumps without animation; posting it waits until the list has laid
                // out the refreshed rows.
                CHat_List_View.setSelection(position);
            }
        });
    }

    @Override
    public void onMessageReceived(ChatMessageModel chatMessageModel) {
        updateMessageData(chatMessageModel);
    }

    private void updateMessageData(final ChatMessageModel object) {
        // Incoming messages may arrive off the main thread, so the adapter update runs on the UI
        // thread. Any earlier ReadMessage task is cancelled, so at most one read-marking task is
        // tracked.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                chatListAdapter.refresh(object);
                if (readMessage != null) {
                    readMessage.cancel(true);
                }
                readMessage = (new ReadMessage()).execute();
            }
        });
    }


    @Override
    public void onMessageTypingIndicator(String associationId, String fromId, boolean isTyping) {
        // Events for other conversations are ignored; for this one the indicator view is toggled,
        // and a toast is also shown when typing starts.
        if (associationId.equals(ConstantVars.chatAssociationID)) {
            if (isTyping) {
                TypingIndicator.setVisibility(View.VISIBLE);
                Toast.makeText(context, "Typing...", Toast.LENGTH_SHORT).show();

            } else {
                TypingIndicator.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void mediaPlayCompleted() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            // Gallery images are resolved to a file path, compressed, and uploaded as images; a
            // null content URI shows an error toast instead.
            if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
                if (data != null) {

                    String selectedImagePath;
                    Uri contentURI = data.getData();

                    if (contentURI != null) {
                        selectedImagePath = ImageFilePath.getPath(context, data.getData());

                        IMAGE_TYPE_MESSAGE = true;
                        selectedImagePath = CommonFunctions.compressImage(selectedImagePath, getActivity());
                        uploadMultiPartRequest(Uri.parse(selectedImagePath));
                        replyView.setVisibility(View.GONE);

                    } else {
                        Toast.makeText(getActivity(), "Something went wrong  ", Toast.LENGTH_LONG).show();

                    }
                }

            } else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

                    messageTag = String.valueOf(System.currentTimeMillis());
                    Date date = new Date();
                    // The camera branch fills chatModelForImagge as a pending type-3 message with
                    // a 12-hour UTC timestamp and the current millisecond tag, then uploads the
                    // saved capture from destination.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "MM/dd/yyyy hh:mm:ss a");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    chatModelForImagge = new ChatMessageModel();
                    chatModelForImagge.setDate(dateFormat.format(date));
                    chatModelForImagge.setMsgTag(messageTag);
                    chatModelForImagge.setAssociateId(ConstantVars.chatAssociationID);
                    chatModelForImagge.setPending("true");
                    chatModelForImagge.setFrom(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
                    chatModelForImagge.setImageProgress(0);
                    chatModelForImagge.setMessageType(3);

                    IMAGE_TYPE_MESSAGE = true;
                    String cameraImagePath = CommonFunctions.saveBitmapToFile(destination);
                    uploadMultiPartRequest(Uri.parse(cameraImagePath));
                    replyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure in either branch is shown to the user as a toast with the exception
            // message, and super still runs afterwards.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void callServiceForChatHistory() {
        if (CHat_List_View.getCount() != -1) {
            GetChatHistoryRequest request = new GetChatHistoryRequest();
            request.setAssociateId(ConstantVars.chatAssociationID);
            Gson gson = new Gson();
            // The request goes through Gson to JSON, then Jackson to a map, then a JSONObject,
            // which becomes the POST body for Volley.
            String json = gson.toJson(request);

            try {
                ObjectMapper mapper = new ObjectMapper();
                params = mapper.readValue(json,
                        TypeFactory.mapType(HashMap.class, String.class, Object.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonRequest;
            jsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetChatHistory, new JSONObject(params),

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            String result = response.toString();
                            Log.i("messageREsponce", result);
                            JsonParser parser = new JsonParser();
                            JsonObject o1 = parser.parse(result).getAsJsonObject();
                            Gson googleJson = new Gson();
                            GetChatHistoryResponse getChatHistory = new GetChatHistoryResponse();
                            getChatHistory = googleJson.fromJson(o1, GetChatHistoryResponse.class);

                            // The stored copy of this conversation is deleted before the null
                            // check, so a response with no list leaves it empty and isScroll
                            // unchanged.
                            SMEAppController.getDBAdapter().DeleteChatMessage(ConstantVars.chatAssociationID);
                            if (getChatHistory.chatHistoryList != null) {
                                for (int i = 0; i < getChatHistory.chatHistoryList.length; i++) {
                                    ChatMessageModel chatModel = new ChatMessageModel();
                                    chatModel.setMessage(getChatHistory.chatHistoryList[i].getMessage());
                                    chatModel.setFrom(getChatHistory.chatHistoryList[i].getFrom());
                                    chatModel.setTo(getChatHistory.chatHistoryList[i].getTo());
                                    chatModel.setAssociateId(getChatHistory.getAssociateId());
                                    chatModel.setMessageId(getChatHistory.chatHistoryList[i].getMessageId());
                                    chatModel.setImage(getChatHistory.chatHistoryList[i].getImage());
                                    chatModel.setDate(getChatHistory.chatHistoryList[i].getDate());
                                    chatModel.setFromName(getChatHistory.chatHistoryList[i].getFromName());
                                    chatModel.setMsgTag(getChatHistory.chatHistoryList[i].getMsgTag());
                                    chatModel.setMessageType(getChatHistory.chatHistoryList[i].getMessageType());
                                    // Server messages are stored as read, fully uploaded and not
                                    // pending, so the adapter shows no progress or pending state
                                    // for them.
                                    chatModel.setReadStatus(1);
                                    chatModel.setImageProgress(100);
                                    chatModel.setPending("false");
                                    chatModel.setMessageId(getChatHistory.chatHistoryList[i].getMessageId());
                                    chatModel.setOMessage(getChatHistory.chatHistoryList[i].getOMessage());
                                    chatModel.setReplyCount(getChatHistory.chatHistoryList[i].getReplyCount());
                                    SMEAppController.getDBAdapter().addChatMessage(chatModel);
                                }

                                // Fewer than a full page (24) means there is no older history
                                if (getChatHistory.chatHistoryList.length < 24) {
                                    CHat_List_View.removeHeaderView(btnLoadMore);
                                    isScroll = false;
                                } else {
                                    isScroll = true;
                                }
                            }
                            waitProgress.setVisibility(View.GONE);
                            // Refreshing and marking as read happen only after every row is
                            // stored, so the list redraws once per page.
                            RefreshChatListAdapter();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Crouton.makeText(getActivity(), "Something Went Wrong", Style.ALERT).show();
                    waitProgress.setVisibility(View.GONE);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    // Each history request carries the app token as a bearer Authorization header.
                    headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                    return headers;
                }
            };
            waitProgress.setVisibility(View.VISIBLE);

            // Initial timeout argument 0, one retry, and backoff multiplier 1.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0, 1, 1f
            ));
            jsonRequest.setTag(ServiceForChatHistory);

            SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
        } else {
            waitProgress.setVisibility(View.GONE);
            RefreshChatListAdapter();
        }
    }

    public void CallServiceForMoreChatHistory() {

        GetChatHistoryRequest request = new GetChatHistoryRequest();
        request.setAssociateId(ConstantVars.chatAssociationID);
        // The date of the oldest message shown is sent as lastDate so the server can return the
        // page before it. prewChatModel is set before sending, so scroll events during the request
        // do not repeat it.
        request.setLastDate(chatListAdapter.chatList.get(0).getDate());
        prewChatModel = chatListAdapter.chatList.get(0);
        Gson gson = new Gson();
        String json = gson.toJson(request);

        try {
            ObjectMapper mapper = new ObjectMapper();
            params = mapper.readValue(json,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest;
        jsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetChatHistory, new JSONObject(params),

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String result = response.toString();
                        Log.i("ResponseLoadMore", result);
                        JsonParser parser = new JsonParser();
                        JsonObject o1 = parser.parse(result).getAsJsonObject();
                        Gson googleJson = new Gson();
                        GetChatHistoryResponse getChatHistory = new GetChatHistoryResponse();
                        getChatHistory = googleJson.fromJson(o1, GetChatHistoryResponse.class);

                        // A null list stops scroll paging and hides the spinner without touching
                        // the stored messages.
                        if (getChatHistory.chatHistoryList == null) {
                            waitProgress.setVisibility(View.GONE);
                            isScroll = false;
                            return;
                        }
                        // The local copy is rebuilt: the stored rows are deleted, the older page
                        // is inserted, and then every message already shown is inserted again
                        // after it.
                        SMEAppController.getDBAdapter().DeleteChatMessage(ConstantVars.chatAssociationID);

                        for (int i = 0; i < getChatHistory.chatHistoryList.length; i++) {
                            ChatMessageModel chatModel = new ChatMessageModel();
                            chatModel.setMessage(getChatHistory.chatHistoryList[i].getMessage());
                            chatModel.setFrom(getChatHistory.chatHistoryList[i].getFrom());
                            chatModel.setTo(getChatHistory.chatHistoryList[i].getTo());
                            chatModel.setAssociateId(getChatHistory.getAssociateId());
                            chatModel.setFromName(getChatHistory.chatHistoryList[i].getFromName());
                            chatModel.setDate(getChatHistory.chatHistoryList[i].getDate());
                            chatModel.setMessageType(getChatHistory.chatHistoryList[i].getMessageType());
                            chatModel.setMsgTag(getChatHistory.chatHistoryList[i].getMsgTag());
                            chatModel.setReadStatus(1);
                            chatModel.setPending("false");
                            chatModel.setImageProgress(100);
                            chatModel.setMessageId(getChatHistory.chatHistoryList[i].getMessageId());
                            chatModel.setOMessage(getChatHistory.chatHistoryList[i].getOMessage());
                            chatModel.setReplyCount(getChatHistory.chatHistoryList[i].getReplyCount());
                            SMEAppController.getDBAdapter().addChatMessage(chatModel);

                        }

                        if (getChatHistory.chatHistoryList.length < 24) {
                            CHat_List_View.removeHeaderView(btnLoadMore);
                            isScroll = false;
                        } else {
                            isScroll = true;
                        }
                        int firstPosition = CHat_List_View.getFirstVisiblePosition();
                        waitProgress.setVisibility(View.GONE);
                        // Re-add the messages already shown after the older page
                        for (int i = 0; i < chatListAdapter.chatList.size(); i++) {
                            ChatMessageModel model = chatListAdapter.chatList.get(i);
                            SMEAppController.getDBAdapter().addChatMessage(model);
                        }
                        // Keeps the reading position after a short page. Example: first visible
                        // row 2 and a 10-item page give position 12; a full page jumps to row 24
                        // instead.
                        int position = firstPosition + getChatHistory.chatHistoryList.length;
                        chatListAdapter.refreshList();

                        if (getChatHistory.chatHistoryList.length < 24) {
                            scrollMyListViewToBottom(position);
                        } else {
                            scrollMyListViewToBottom(24);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Getting Chat History", "Failed");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        waitProgress.setVisibility(View.VISIBLE);

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                0, 1, 1f
        ));
        jsonRequest.setTag(ServiceForMoreChatHistory);

        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
    }

    /**
     * Uploads one local file as multipart and, on success, sends a chat message pointing at the
     * returned "url". The message type is taken from IMAGE_TYPE_MESSAGE when the upload starts.
     */
    public void uploadMultiPartRequest(final Uri imgUri) {
        // The flag is captured once, so a change while the upload runs does not alter the message
        // type or MIME type of this file.
        final boolean isImageUpload = IMAGE_TYPE_MESSAGE;
        VolleyMultipartObjectRequest multipartRequest = new VolleyMultipartObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceUploadImageMultipart,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("resonse", "uploaded image response:" + response);
                        String imageServerpath = null;
                        try {
                            imageServerpath = response.getString("url");
                            Log.i("url_image", imageServerpath);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // A new tag and date are made when the upload finishes, so the message is
                        // stamped with its send time rather than the pick time.
                        messageTag = String.valueOf(System.currentTimeMillis());
                        String lDate = CommonFunctions.getCurrentDate();
                        // The file name is the text after the last '-' in the URL. Example:
                        // "/up/123-photo.jpg" becomes "photo.jpg", and the message body is
                        // "photo.jpg#/up/123-photo.jpg".
                        String fileName = imageServerpath.substring(imageServerpath.lastIndexOf("-") + 1);
                        if (isImageUpload) {

                            // Reply mode is read when the upload response arrives, so a reply
                            // chosen or cancelled during the upload decides how this file is sent.
                            if (messageId > 0) {
                                chatManager.sendNewReplyUserChatMessage(fileName + "#" + imageServerpath,
                                        CommonFunctions.getUserId(),
                                        messageTag,
                                        ConstantVars.chatReceiverId,
                                        ConstantVars.chatAssociationID,
                                        3,
                                        lDate.toString(),
                                        0,
                                        0,
                                        true, "", messageId, chatMessageReplyModel);
                                messageId = 0;
                                replyView.setVisibility(View.GONE);

                            } else {
                                chatManager.sendNewUserChatMessage(fileName + "#" + imageServerpath,
                                        CommonFunctions.getUserId(),
                                        messageTag,
                                        ConstantVars.chatReceiverId,
                                        ConstantVars.chatAssociationID,
                                        3,
                                        lDate.toString(),
                                        0,
                                        0,
                                        true);
                            }
                        } else {
                            // Audio is sent as type 10 with the image argument false, and the flag
                            // is set back to true so later uploads default to images.
                            if (messageId > 0) {
                                chatManager.sendNewReplyUserChatMessage(fileName + "#" + imageServerpath,
                                        CommonFunctions.getUserId(),
                                        messageTag,
                                        ConstantVars.chatReceiverId,
                                        ConstantVars.chatAssociationID,
                                        10,
                                        lDate.toString(),
                                        0,
                                        0,
                                        false, "", messageId, chatMessageReplyModel);
                                messageId = 0;
                                IMAGE_TYPE_MESSAGE = true;
                                replyView.setVisibility(View.GONE);

                            } else {
                                chatManager.sendNewUserChatMessage(fileName + "#" + imageServerpath,
                                        CommonFunctions.getUserId(),
                                        messageTag,
                                        ConstantVars.chatReceiverId,
                                        ConstantVars.chatAssociationID,
                                        10,
                                        lDate.toString(),
                                        0,
                                        0,
                                        false);
                                IMAGE_TYPE_MESSAGE = true;
                            }
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();

            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map getHeaders() throws AuthFailureError {
                Map<String, String> headers1 = new HashMap<>();
                // The upload uses the same bearer token header as the history requests.
                headers1.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

                return headers1;
            }

            @Override
            protected Map<String, ArrayList<DataPart>> getByteData() throws AuthFailureError {
                Map<String, ArrayList<DataPart>> params = new HashMap<>();
                ArrayList<DataPart> arrayList = new ArrayList<>();
                DataPart dataPart = null;
                try {
                    // The file goes in one part under the key "file", named after the URI's last
                    // path segment, with a MIME type chosen from the captured flag.
                    dataPart = new DataPart(imgUri.getLastPathSegment(), CommonFunctions.getFileBytesFromUri(imgUri), isImageUpload ? "image/jpg" : "audio/mp3");

                } catch (IOException e) {
                    e.printStackTrace();
                }
                arrayList.add(dataPart);
                params.put("file", arrayList);
                return params;
            }


        };
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0, 1, 1f
        ));
        // Sent through VolleySingleton's queue rather than the app request queue used for history,
        // so the tag cancels in onDestroy do not reach it.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(multipartRequest);
    }

    /**
     * Broadcast receiver for Connection handling.
     */
    public BroadcastReceiver ConnectionBroadcasetListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "UPDATING CHAT ", Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Broadcast receiver for getting association ID
     */
    public BroadcastReceiver GetChatAssociationID = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the association ID sent with the "GetChatAssociationId" broadcast in assocID.
            assocID = intent.getExtras().getString("assocID");

        }

    };

    /**
     * Broadcast Receiver for Getting chat History messages
     */
    public BroadcastReceiver GetChatHistory = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets the static getHistory counter, removes the load-more header when fewer than
            // 24 messages were reported, and re-attaches the adapter.
            ConstantVars.getHistory = 0;
            if (intent.hasExtra("count")) {
                int count = intent.getIntExtra("count", 0);
                if (count < 24) {
                    CHat_List_View.removeHeaderView(btnLoadMore);
                }
            }

            waitProgress.setVisibility(View.GONE);
            CHat_List_View.setAdapter(chatListAdapter);
            // Replaces the scroll listener set in onActivityCreated. This one has no top-five-rows
            // or search check, so any scroll event may page once the top item changes and isScroll
            // is true.
            CHat_List_View.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        if (prewChatModel != chatListAdapter.chatList.get(0) && isScroll) {
                            CallServiceForMoreChatHistory();
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Jumps to the last row so the newest message is visible after the history arrives.
            CHat_List_View.setSelection(CHat_List_View.getAdapter().getCount() - 1);

        }
    };

    /**
     * Progress Receiver for Uploading Images
     */
    BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.hasExtra("UPDATES") && intent.hasExtra("MsgTag")) {
                String tag = intent.getStringExtra("MsgTag");
                int currentProgress = intent.getIntExtra("UPDATES", 0);

                // Searches the static message list from the end and updates only the newest entry
                // whose tag matches, skipping tags equal to "0".
                for (int i = ConstantVars.chatMessageModel.size() - 1; i >= 0; i--) {
                    if (!ConstantVars.chatMessageModel.get(i).getMsgTag().equals("0") && ConstantVars.chatMessageModel.get(i).getMsgTag().equals(tag)) {

                        ConstantVars.chatMessageModel.get(i).setImageProgress(currentProgress);
                        updateView(i, currentProgress);
                        RefreshChatListAdapter();
                        break;
                    }

                }
            }

        }
    };
    BroadcastReceiver deleteChatMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Deletion and edit broadcasts both redraw from the adapter's data and mark the
            // conversation as read.
            RefreshChatListAdapter();
        }
    };
    BroadcastReceiver editMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshChatListAdapter();
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        // Clears the open flag and unregisters every receiver, so nothing updates this screen
        // while it is paused.
        ConstantVars.isFragmentChatOpen = false;

        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(GetChatHistory);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(GetChatAssociationID);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(TeamMemberDetailReceiver);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(progressReceiver);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(deleteChatMessage);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(editMessage);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(ConnectionBroadcasetListener);

    }

    @Override
    public void onDestroy() {
        // Clears the static association ID held by ChatManager, which still holds this chat's
        // value after onPause.
        ChatManager.associateId = "";


        ConstantVars.isFragmentChatOpen = false;
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(GetChatHistory);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(TeamMemberDetailReceiver);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(progressReceiver);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(deleteChatMessage);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(editMessage);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(ConnectionBroadcasetListener);
        // Cancels history requests by their tags so their callbacks no longer run against the
        // destroyed screen; multipart uploads use another queue and are not cancelled.
        if (SMEAppController.getInstance().getcRequestQueue() != null) {
            SMEAppController.getInstance().getcRequestQueue().cancelAll(ServiceForChatHistory);
            SMEAppController.getInstance().getcRequestQueue().cancelAll(ServiceForMoreChatHistory);
        }
        // Stops the last audio player the adapter reported, so playback does not continue after
        // the screen is gone.
        if (audioPlayerView != null)
            audioPlayerView.stopAudio();
        super.onDestroy();

    }

    public void readAllMessage() {
        // Marks the conversation as read and suppresses its notifications through ChatManager's
        // static calls.
        ChatManager.chatReadByUser(ConstantVars.chatMemeberID, 250);
        ChatManager.chatSuppressNotification(ConstantVars.chatAssociationID, 250);
    }

    /**
     * Kept so that updateMessageData can cancel the previous read-marking task before starting a
     * new one.
     */
    private AsyncTask<Void, Integer, String> readMessage;

    public class ReadMessage extends AsyncTask<Void, Integer, String> {
        String TAG = getClass().getSimpleName();

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                readAllMessage();
            } catch (Exception e) {

            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

        }


    }

    /**
     * Set on each adapter through setRelyMessageInterface; the implementation in initViews stores
     * the chosen message and fills the reply preview.
     */
    public interface onReplyMessage {
        public void onReply(ChatMessageModel messageModel);

    }
}
