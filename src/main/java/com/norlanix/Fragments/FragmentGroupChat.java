/*
 * Runs the screen for a single group conversation. It shows the messages that the local database
 * adapter holds for the group's associate id, reloads and pages that store from the group chat
 * history endpoint, and sends text, reply, edit, image and voice messages. Text goes straight to
 * ChatManager. Images and recordings are first posted as multipart uploads, and the returned URL
 * is then sent as a chat message of type 3 or 10. The open chat and any pending edit come from
 * static fields in ConstantVars, reply state lives in messageId and chatMessageReplyModel, and
 * IMAGE_TYPE_MESSAGE picks the upload kind. onCreateView builds the views and adapter,
 * onActivityCreated wires listeners and asks for history, and the local broadcast receivers only
 * listen between onResume and onPause.
 */
package com.norlanix.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Adapters.GroupChatHistoryListAdapter;
import com.norlanix.Adapters.GroupMembersDialogListAdapter;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.ImageFilePath;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.CustomControls.CustomTopToolbarChat;
import com.norlanix.CustomControls.EIRoundedCornerNetworkImageView;
import com.norlanix.CustomControls.OnSwipeTouchListener;
import com.norlanix.DataModels.ChatHistory;
import com.norlanix.DataModels.GroupMemberDetail;
import com.norlanix.DataModels.UserDetails;
import com.norlanix.Interfaces.OnAudioStop;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.norlanix.ServiceResponseModels.Chat.UserUnreadMessageCountsModel;
import com.norlanix.ServiceResponseModels.GetChatHistoryResponse;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.GetChatHistoryRequest;
import com.norlanix.serviceRequestModels.GetGroupChatHistoryRequest;
import com.norlanix.services.AudioPlayerView;
import com.norlanix.services.RaldariaMediaRecorder;
import com.norlanix.volleyMultiPart.VolleyMultipartObjectRequest;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own recorder completion listener, as the click listener for the camera and gallery
 * buttons, and as ChatManager's group message and typing listener; initViews registers it for the
 * last two.
 */
public class FragmentGroupChat extends Fragment implements RaldariaMediaRecorder.MediaPlayCompletionListener, View.OnClickListener, ChatManager.onMessageGroupReceivedListener, ChatManager.onMessageTypingListener {

    TextView TypingIndicator;
    String messageTag = "";
    ImageView chatSendButton;
    /**
     * Static so other classes can reach the input field through the class; PostChatMessage reads
     * its current text when building a history entry.
     */
    public static MultiAutoCompleteTextView chatEdittext;
    EIRoundedCornerNetworkImageView chatWithImageView;
    RelativeLayout BTn_Chat_send_Mic;
    RelativeLayout BTn_Record_Audio;
    TextView chatWith, tvRecordingCounter;
    ListView chatListView, Group_Chat_list_view;
    /**
     * Set back to true in onResume, so the first plain text message sent after each resume also
     * updates the recent chat entry; it is then cleared until the next resume.
     */
    private boolean isFirstMessage = true;
    private Context context;
    public GroupChatHistoryListAdapter chatListAdapter;
    private CustomTopToolbarChat topToolbar;
    ImageView backButton, chatWelcomeImage;
    Button btnLoadMore;
    FrameLayout fr;
    TableLayout secondTableLayout;
    /**
     * Rows loaded from the database for ConstantVars.groupChatAssociatedId; initViews and
     * PostChatMessage reload it and hand it to a new adapter.
     */
    ArrayList<ChatMessageModel> groupChatList;
    /**
     * Holds the last one-second guard posted by the record button so stopThread can remove it
     * before it runs.
     */
    Runnable runnable;
    LinearLayout footerLayout, audioRecorderView;
    SearchView searchView;
    TextView chatWelcomeText;

    ProgressBar waitProgress;

    ImageView soundRecoder;
    /**
     * Request code for the full-size camera capture started in getCameraPermssion and matched in
     * onActivityResult.
     */
    private static final int REQUESTCODEFORCAMERA = 5;
    UserDetails user;
    /**
     * Map built from the search request by CommonFunctions.convertToJson and passed to
     * CommunicationMethods.
     */
    Map parameters;
    String userID;
    /**
     * Request code for the CAMERA permission prompt; a grant leads to getCameraPermssion.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 1101;
    /**
     * Result code for the image chooser started by getGalleryPermssion.
     */
    private final int PICK_IMAGE = 1;
    /**
     * Content URI for destination, handed to the camera app as EXTRA_OUTPUT.
     */
    private Uri uriCameraImage;
    /**
     * File created before the camera launch; onActivityResult reads it back to get the path that
     * is uploaded.
     */
    private File destination;
    /**
     * Player most recently reported by the adapter through OnAudioStop; onDestroy stops it so
     * playback does not outlive the screen.
     */
    private AudioPlayerView audioPlayerView;

    Button CameraButton, GalleryButton;


    private RaldariaMediaRecorder raldariaMediaRecorder;

    /**
     * Rebuilt by initTimer for every recording, so each press gets a fresh one-minute countdown.
     */
    private CountDownTimer countDownTimer;

    /**
     * Tick interval in milliseconds for the recording countdown, so the counter label is redrawn
     * on every tick.
     */
    public static int RECORD_TIMER_INTERVAL = 1;

    /**
     * 1 * 60 * 1000 = 60000 ms, one minute; when the countdown reaches it, onFinish stops the
     * recording and uploads it.
     */
    public static int VOICE_RECORD_MAX_TIME = 1 * 60 * 1000;

    /**
     * Request codes 100 and 102 are passed by getPermissionForVoice and getPermissionForStorage1;
     * onRequestPermissionsResult has no case for them, so a grant does not start recording and the
     * user presses the record button again to pass the check.
     */
    public static int PERMISSION_AUDIO_RECORD_ACCESS = 100;
    public static int PERMISSION_CAMERA_ACCESS = 101;
    public static int PERMISSION_STORAGE_ACCESS = 102;
    /**
     * Used when the camera path has to ask for storage permission as well; a grant re-enters
     * getCameraPermssion.
     */
    private static final int GALLERY_CAMERA_REQUEST_CODE = 1002;

    /**
     * Becomes true only when getPermissionForVoice finds RECORD_AUDIO granted, and no shown code
     * sets it back to false.
     */
    private boolean audioPermissionAllowed = false;
    /**
     * True from the press that starts a recording until a guard runnable clears it one second
     * later. On release, true means the press was shorter than a second, so the clip is dropped;
     * false means it is uploaded. Example: a 400 ms press releases while true and is dropped,
     * while a 3 s press releases after the guard ran and is sent.
     */
    private boolean blocked = false;


    private boolean isAudioPressed = false;
    /**
     * When true, the next upload is sent as an image message; when false, as audio.
     */
    private boolean IMAGE_TYPE_MESSAGE = true;

    /**
     * Tracks which control the input bar shows: false while the field has text and the send button
     * is visible, true when it is empty and the mic is visible.
     */
    private boolean chat_MIc_Btn = true;
    /**
     * Request code for the storage prompt raised by the gallery button; a grant opens the image
     * chooser.
     */
    private static final int GALLERY_REQUEST_CODE = 11111;
    /**
     * Posts the one-second release guard for the record button; stopThread cancels a pending
     * guard.
     */
    private Handler handler_recorder = new Handler();

    /**
     * Set by the history responses: true when the last page held 24 or more messages, which lets
     * the scroll listener ask for older ones.
     */
    private boolean isScroll = false;
    /**
     * True while the toolbar search field has text, so scrolling near the top does not page in
     * history during a local filter.
     */
    private boolean isSearch = false;

    /**
     * Assigned from the ChatManager singleton in onActivityCreated and null before that, so the
     * send paths depend on that setup having run.
     */
    private ChatManager chatManager;
    /**
     * Request body reused by both history calls: a Gson string of the request object read back by
     * Jackson into a map, then wrapped in a JSONObject.
     */
    public static Map<String, String> params;
    /**
     * The oldest item shown when the last page request went out. Requests compare it by reference
     * with the current first item, so the same page is not asked for twice while the list has not
     * grown.
     */
    ChatMessageModel prewChatModel;

    /**
     * Server id of the message being replied to, with 0 meaning no reply. onReply sets it, while
     * the cancel button and a completed reply send reset it.
     */
    private long messageId = 0;
    private RelativeLayout replyView;
    private ImageView cancel;
    private TextView userName;
    private TextView textMessage;
    private ImageView thumbnailImageView;
    private ImageView playVideo;
    /**
     * The message being replied to, passed along with messageId when a reply or a reply upload is
     * sent.
     */
    private ChatMessageModel chatMessageReplyModel = null;
    /**
     * Kept so that getSearched can attach the same reply handler to each new adapter it builds.
     */
    private onReplyMessage replyMessageListener;
    /**
     * Last read-status task started by updateMessageData; it is cancelled before a new one is
     * started.
     */
    private AsyncTask<Void, Integer, String> readMessage;


    public FragmentGroupChat() {
        // Required empty public constructor
    }


    /**
     * Stores the host activity as the context used later by toasts, image loaders and dialogs,
     * then binds views and builds the adapter before the view is returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_group_chat, container, false);
        initViews(view);
        return view;
    }

    /**
     * Callback the adapter uses to hand over the message a user chose to reply to; initViews
     * supplies the handler that fills the reply preview.
     */
    public interface onReplyMessage {
        void onReply(ChatMessageModel object);
    }

    /**
     * Completes setup once the host activity exists: toolbar, listeners, text watcher and the
     * first history request. All of it sits in one try with an empty catch, so a failure at any
     * step quietly skips the steps after it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The cast needs the host to be BaseActivityNew; any other host throws here and the rest
        // of the setup is skipped by the catch.
        try {
            ((BaseActivityNew) getActivity()).CartGone();
            chatManager = ChatManager.getInstance();
            // Resets the shared message type to 1, the plain text type the send paths use.
            ConstantVars.chatMessageType = 1;
            // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the input bar
            // and last messages in view.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            Group_Chat_list_view.setAdapter(chatListAdapter);
            // Pages in older history as the user nears the top of the list.
            Group_Chat_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    //do some loading work
                    if (firstVisibleItem < 5 && !isSearch) {
                        try {
                            // Reached only when one of the first five rows is visible and no local
                            // search is active. A request goes out only if the first item is not
                            // the one recorded by the previous request and the last page was full.
                            // With an empty list, get(0) throws and the catch skips the request.
                            if (prewChatModel != chatListAdapter.groupChatList.get(0) && isScroll) {
                                CallServiceForMoreChatHistory();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });

            CommonFunctions.setmentionables(context, chatEdittext, ConstantVars.chatGroupId);

            userID = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId();

            // Bold condensed font from the app assets, applied to the chat partner label below.
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + "RobotoCondensed-Bold.ttf");
            // Loads the group picture into the header image, showing a placeholder until it
            // arrives or if it fails.
            Picasso.with(context)
                    .load(ConstantVars.chatWithProfilePicture)
                    .placeholder(R.drawable.lock_thumb)
                    .into(chatWithImageView);
            topToolbar.setImage(ConstantVars.chatWithProfilePicture, true);
            // Tapping the toolbar image lists the members of the open group from the local
            // database.
            topToolbar.setImageClick(v -> {
                showMembersDialog(ConstantVars.chatGroupId);
            });
            // The toolbar menu control shows or hides its search field, which feeds the local
            // filter wired in setUpClickListener.
            topToolbar.getMenuControl().setOnClickListener(v -> {
                topToolbar.toggleSearchViewVisibility();
            });
            topToolbar.setTitle(ConstantVars.chatWithName);
            chatWith.setText(ConstantVars.chatWithName);
            chatWith.setTypeface(typeface);
            // Listeners are wired only after views and adapter exist, because they reference the
            // list, search view and load-more button.
            setUpClickListener();
            ChangeIConMicToSend();


            CommonFunctions.hideSoftKeyboard(context);
            // Asks the server for the latest history, which replaces the cached rows and refreshes
            // the list.
            CallServiceForChatHistory();


        } catch (Exception e) {

        }
    }

    /**
     * Styles the load-more header and shows it only when the adapter holds at least a full page.
     * Example: 30 items adds the header, and 10 items removes it if a header is present.
     */
    public void loadMoreButton() {
        try {
            btnLoadMore.setText("Load More Messages");
            btnLoadMore.setTextColor(context.getResources().getColor(R.color.white));
            btnLoadMore.setBackgroundResource(R.drawable.rounded_corner_backround_shape_raldaria_color);
            // 24 is the page size the history responses use to decide whether more pages exist.
            if (chatListAdapter.groupChatList.size() >= 24) {
                Group_Chat_list_view.addHeaderView(btnLoadMore);
            } else
                if (Group_Chat_list_view.getHeaderViewsCount() > 0)
                    Group_Chat_list_view.removeHeaderView(btnLoadMore);
        } catch (Exception e) {

        }
    }

    /**
     * Registers the four local receivers on the application's LocalBroadcastManager; onPause
     * removes them, so they only fire while the screen is in front. It also marks the group as
     * read on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            isFirstMessage = true;
            CommonFunctions.hideSoftKeyboard(context);
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(GetChatHistory,
                    new IntentFilter("GetChatHistory"));
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(PostChatMessage,
                    new IntentFilter("PostChatMessage"));
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(deleteChatMessage,
                    new IntentFilter("DELETEMESSAGE"));
            LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(editMessage,
                    new IntentFilter("EDITMESSAGE"));
            // Resets read state both on the server and in the local unread count table for this
            // group.
            chatReadByUser();

            ChatManager.chatReadByUser(ConstantVars.chatGroupId, 251);
        } catch (Exception e) {

        }
    }

    /**
     * Binds views, builds the adapter from the cached messages so something shows before the
     * network answers, and registers this fragment with the app's chat instance for incoming group
     * messages and typing events.
     */
    public void initViews(View view) {
        cancel = view.findViewById(R.id.cancel);
        replyView = view.findViewById(R.id.replyView);
        userName = view.findViewById(R.id.userName);
        textMessage = view.findViewById(R.id.textMessage);
        thumbnailImageView = view.findViewById(R.id.thumbnailImageView);
        playVideo = view.findViewById(R.id.playVideo);
        chatListView = view.findViewById(R.id.lv_chat_group);
        Group_Chat_list_view = view.findViewById(R.id.Group_Chat_list_view);
        // ALWAYS_SCROLL makes the list jump to the bottom whenever its data changes, so new
        // messages stay in view.
        Group_Chat_list_view.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        chatEdittext = view.findViewById(R.id.et_chat_group);
        BTn_Chat_send_Mic = view.findViewById(R.id.BTn_Chat_send_Mic);
        BTn_Record_Audio = (RelativeLayout) view.findViewById(R.id.BTn_Record_Audio);
        backButton = (ImageView) view.findViewById(R.id.backButton);
        chatWith = (TextView) view.findViewById(R.id.tv_ChatWithUserName);
        TypingIndicator = view.findViewById(R.id.typingIndicator);
        chatWithImageView = (EIRoundedCornerNetworkImageView) view.findViewById(R.id.group_ImageView);
        waitProgress = view.findViewById(R.id.chatProgressBar);
        groupChatList = new ArrayList<>();
        // The empty list made on the previous line is replaced by the database result for the open
        // chat.
        groupChatList = SMEAppController.getDBAdapter().GetUserChatMessagebyId(ConstantVars.groupChatAssociatedId);
        chatListAdapter = new GroupChatHistoryListAdapter(getActivity(), groupChatList);
        // The adapter reports which audio player last ran so onDestroy can stop it.
        chatListAdapter.setAudioListener(new OnAudioStop() {
            @Override
            public void onStop(AudioPlayerView audioPlayerView) {
                FragmentGroupChat.this.audioPlayerView = audioPlayerView;
            }
        });
        // Only messageId is cleared; the send paths test messageId > 0 first, so a leftover reply
        // model is not used.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyView.setVisibility(View.GONE);
                messageId = 0;
            }
        });
        // Fills the reply preview with the sender's name and a summary of the chosen message,
        // chosen by its message type.
        chatListAdapter.setRelyMessageInterface(replyMessageListener = new onReplyMessage() {
            @Override
            public void onReply(ChatMessageModel object) {
                try {
                    chatMessageReplyModel = object;
                    replyView.setVisibility(View.VISIBLE);
                    // The view and reply model are already set before this parse; a non-numeric id
                    // throws, the catch ends the method, and messageId keeps its previous value.
                    messageId = Long.parseLong(object.getMessageId());
                    // Your own messages show "You". For others the name comes from the team member
                    // table, and if the member or first name is missing the label keeps its
                    // previous text.
                    if (object.getFrom().equalsIgnoreCase(CommonFunctions.getUserId())) {
                        userName.setText("You");
                    } else {
                        TeamMemberModelResponse response = SMEAppController.getDBAdapter().getTeamMemberById(object.getFrom());
                        if (response != null) {
                            if (response.getUserFirstName() != null) {
                                userName.setText(response.getUserFirstName());
                            }
                        }
                    }
                    // Type 1 shows the text itself; most other known types show a fixed label and
                    // hide the thumbnail and play icon.
                    if (object.getMessageType() == 1) {
                        textMessage.setText(object.getMessage());
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                    } else if (object.getMessageType() == 2) {
                        textMessage.setText("Task Message");
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                    } else if (object.getMessageType() == 3) {
                        thumbnailImageView.setVisibility(View.VISIBLE);
                        playVideo.setVisibility(View.GONE);
                        // Type 3 bodies are "name#url", the format uploadMultipartRequest sends;
                        // the text after the last '#' is the thumbnail source. Example:
                        // "a.jpg#files/x-a.jpg" gives "files/x-a.jpg".
                        String thumbnail = "" + object.getMessage().substring(object.getMessage().lastIndexOf("#") + 1);
                        Glide.with(context)
                                .load(thumbnail)
                                .placeholder(R.drawable.raldaria_app_logo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(thumbnailImageView);
                        // The image flag marks pictures; otherwise getFileTypeFromURL decides
                        // between video, which also shows the play icon, and a generic file.
                        if (object.getImage()) {
                            textMessage.setText("Image");
                        } else {
                            if (CommonFunctions.getFileTypeFromURL(thumbnail)) {
                                textMessage.setText("Video");
                                playVideo.setVisibility(View.VISIBLE);
                            } else {
                                textMessage.setText("Files");
                            }
                        }

                    } else if (object.getMessageType() == 4) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("Code Snippt Message");
                    } else if (object.getMessageType() == 5 || object.getMessageType() == 6) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("Task Assigned to User");
                    } else if (object.getMessageType() == 7) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("Calender Notification");
                    } else if (object.getMessageType() == 8) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("Calender Event");
                    } else if (object.getMessageType() == 9) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("User added Message");
                    } else if (object.getMessageType() == 10) {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText("Audio Message");
                    } else {
                        thumbnailImageView.setVisibility(View.GONE);
                        playVideo.setVisibility(View.GONE);
                        textMessage.setText(object.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        });
        searchView = (SearchView) view.findViewById(R.id.searchViews);
        // Without a max width the search view keeps its default narrow width; Integer.MAX_VALUE
        // lets it fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        footerLayout = (LinearLayout) view.findViewById(R.id.footerLayout);
        // Built in code with the application context; loadMoreButton adds it as the list header
        // and the history responses remove it.
        btnLoadMore = new Button(SMEAppController.getInstance());
        chatWelcomeImage = (ImageView) view.findViewById(R.id.chatWelcomeImage);
        chatWelcomeText = (TextView) view.findViewById(R.id.chatWelcomeText);
        // These two views belong to the host activity's layout rather than this fragment's.
        fr = (FrameLayout) getActivity().findViewById(R.id.newContentFrame);
        secondTableLayout = (TableLayout) getActivity().findViewById(R.id.second_table_layout);
        audioRecorderView = (LinearLayout) view.findViewById(R.id.audioRecorderView);
        soundRecoder = (ImageView) view.findViewById(R.id.soundRecoder);
        tvRecordingCounter = (TextView) view.findViewById(R.id.tvRecordingCounter);
        CameraButton = (Button) view.findViewById(R.id.camerCaptureICon);
        GalleryButton = (Button) view.findViewById(R.id.importImageGallery);
        topToolbar = (CustomTopToolbarChat) view.findViewById(R.id.topToolbar);
        topToolbar.setTitle("Groups");
        // Called right after setting the title; onActivityCreated's menu click toggles it again,
        // so the search field's state follows the number of toggles.
        topToolbar.toggleSearchViewVisibility();
        CameraButton.setOnClickListener(this);
        GalleryButton.setOnClickListener(this);

        // Incoming group messages then arrive in onMessageReceived and typing events in
        // onMessageTypingIndicator.
        SMEAppController.chatInstance.setOnMessageGroupReceivedListener(FragmentGroupChat.this);
        SMEAppController.chatInstance.setOnMessageTypingIndicator(FragmentGroupChat.this);

    }

    public void setUpClickListener() {

        // A right swipe on this list pops the fragment back stack when it has entries.
        chatListView.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeRight() {

                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }

            }
        });

        // Sends the typed text in one of three ways, checked in order: as a reply when reply state
        // is set, as a new message when no edit is pending, or as an edit of
        // ConstantVars.GroupChatMessageForEditing. A pending reply takes priority, so the edit
        // flag stays set in that case.
        BTn_Chat_send_Mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Empty input does nothing; the watcher from ChangeIConMicToSend hides this button
                // while the field is empty anyway.
                if (!chatEdittext.getText().toString().isEmpty()) {
                    UserDetails user = SMEAppController.getDBAdapter().getUserDetails();
                    String usersFirstName = user.getFirstName();
                    // Both reply fields must be set; the cancel button only clears messageId,
                    // which is enough to fall through to the plain send.
                    if (messageId > 0 && chatMessageReplyModel != null) {
                        // A fresh tag from the current time in milliseconds goes with each new
                        // message.
                        String messageTag = String.valueOf(System.currentTimeMillis());
                        String formatedDateString = CommonFunctions.getCurrentDate();
                        chatManager.sendNewReplyGroupChatMessage(chatEdittext.getText().toString(), CommonFunctions.getUserId(),
                                usersFirstName, messageTag, ConstantVars.chatGroupId,
                                ConstantVars.groupChatAssociatedId, 1, formatedDateString.toString(),
                                0, 0, false, "", messageId, chatMessageReplyModel);
                        // Clears reply state and the input after the reply is handed to
                        // ChatManager, so the next send is a normal message.
                        messageId = 0;
                        chatMessageReplyModel = null;
                        replyView.setVisibility(View.GONE);
                        chatEdittext.setText("");
                        updateUiNoTask();
                        RefreshList();
                    } else if (!ConstantVars.isGroupChatMessageEditing) {
                        // Type 1 message with the group id and associate id from ConstantVars.
                        String messageTag = String.valueOf(System.currentTimeMillis());
                        String formatedDateString = CommonFunctions.getCurrentDate();
                        chatManager.sendNewGroupChatMessage(chatEdittext.getText().toString(), CommonFunctions.getUserId(), usersFirstName, messageTag, ConstantVars.chatGroupId, ConstantVars.groupChatAssociatedId, 1, formatedDateString.toString(), 0, 0, false);
                        // Only the first message since onResume updates the recent chat entry,
                        // passing 2 as the chat kind argument.
                        if (isFirstMessage) {
                            CommonFunctions.updateRecentChat(ConstantVars.groupChatAssociatedId, 2);
                            isFirstMessage = false;
                        }
                        chatEdittext.setText("");
                        ConstantVars.chatMessageType = 1;
                        updateUiNoTask();
                        RefreshList();
                    } else {
                        // The edit message carries only new text, message id and associate id, all
                        // other fields left at their defaults.
                        ChatMessageModel chatMessageModel = new ChatMessageModel();
                        chatMessageModel.setMessage(chatEdittext.getText().toString());
                        chatMessageModel.setMessageId(ConstantVars.GroupChatMessageForEditing.getMessageId());
                        chatMessageModel.setAssociateId(ConstantVars.GroupChatMessageForEditing.getAssociateId());
                        ChatManager.sendEditGroupChatMessage(chatMessageModel);
                        // The editing flag is cleared right after the edit is sent, so the next
                        // send creates a new message.
                        ConstantVars.isGroupChatMessageEditing = false;
                        ConstantVars.chatMessageType = 1;
                        chatEdittext.setText("");
                        updateUiNoTask();
                        RefreshList();
                    }
                }
            }
        });

        // Submitting asks the server for messages matching the query; clearing the text reloads
        // the full history.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                CallServiceForSearch(searchView.getQuery().toString());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (searchView.getQuery().toString().equals("")) {
                    Toast.makeText(getContext(), "text cleared ", Toast.LENGTH_SHORT).show();
                    CallServiceForChatHistory();
                }


                return true;
            }
        });
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Toast.makeText(context, "peep", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Toast.makeText(context, "ppppp", Toast.LENGTH_SHORT).show();
            }
        });
        // Returning false keeps SearchView's default close behaviour, clearing and collapsing the
        // field, after history is reloaded.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                CallServiceForChatHistory();
                return false;
            }
        });
        // Shows the host's control layout again, hides the keyboard for this window, and pops the
        // back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivityNew.controlLayout.setVisibility(View.VISIBLE);
                // Hide Keyboard
                InputMethodManager imm = (InputMethodManager) SMEAppController.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reference guard as the scroll listener, so a second click before the page
                // arrives asks for nothing new.
                if (prewChatModel != chatListAdapter.groupChatList.get(0))
                    CallServiceForMoreChatHistory();
            }
        });


        // Hold-to-record: press starts, release stops and decides whether to send.
        BTn_Record_Audio.setOnTouchListener(soundRecorder());


        // The toolbar field filters the cached messages locally; any text turns on isSearch to
        // pause paging, and clearing it restores the full list.
        topToolbar.getSearchViewControl().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    isSearch = true;
                    getSearched(s.toString());
                } else {
                    isSearch = false;
                    getSearched("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Reads the members of the given group from the local database and shows them in a plain
     * dialog list.
     */
    public void showMembersDialog(String groupId) {
        final ArrayList<GroupMemberDetail> groupMems = SMEAppController.getDBAdapter().getGroupsMember(groupId);
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Group Members");
        dialog.setContentView(R.layout.group_members_dialog_layout);
        ListView listView = (ListView) dialog.findViewById(R.id.listView_groupMembers);
        //set up adapter
        GroupMembersDialogListAdapter adapter = new GroupMembersDialogListAdapter(context, groupMems);
        listView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Filters cached messages case-insensitively after trimming both sides. Example: query " Hello
     * " keeps "hello world" and drops "bye". The load-more header is removed first. An empty query
     * matches everything, and the extra branch then swaps in an adapter over the full list.
     */
    public void getSearched(String s) {
        Group_Chat_list_view.removeHeaderView(btnLoadMore);
        ArrayList<ChatMessageModel> chatMessageModelList = new ArrayList<>();
        ArrayList<ChatMessageModel> chatMessageModelList2 = SMEAppController.getDBAdapter().GetUserChatMessagebyId(ConstantVars.groupChatAssociatedId);
        for (int i = 0; i < chatMessageModelList2.size(); i++) {
            if (chatMessageModelList2.get(i).getMessage().toLowerCase().trim().contains(s.toLowerCase().trim()))
                chatMessageModelList.add(chatMessageModelList2.get(i));
        }

        chatListAdapter = new GroupChatHistoryListAdapter(getActivity(), chatMessageModelList);
        // Each new adapter needs the reply and audio callbacks attached again, or replies and
        // audio stop reporting to this fragment.
        chatListAdapter.setRelyMessageInterface(replyMessageListener);
        chatListAdapter.setAudioListener(new OnAudioStop() {
            @Override
            public void onStop(AudioPlayerView audioPlayerView) {
                FragmentGroupChat.this.audioPlayerView = audioPlayerView;
            }
        });
        Group_Chat_list_view.setAdapter(chatListAdapter);
        chatListAdapter.notifyDataSetChanged();
        if (s.equalsIgnoreCase("")) {
            chatListAdapter = new GroupChatHistoryListAdapter(getActivity(), chatMessageModelList2);
            chatListAdapter.setRelyMessageInterface(replyMessageListener);
            chatListAdapter.setAudioListener(new OnAudioStop() {
                @Override
                public void onStop(AudioPlayerView audioPlayerView) {
                    FragmentGroupChat.this.audioPlayerView = audioPlayerView;
                }
            });
            Group_Chat_list_view.setAdapter(chatListAdapter);
            chatListAdapter.notifyDataSetChanged();
        }

    }

    public View.OnTouchListener soundRecorder() {
        // On press it checks permissions, starts the recorder and countdown, and posts the
        // one-second guard. On release it sends or drops the clip depending on blocked. Returning
        // true from the press consumes the gesture so the release reaches this listener; returning
        // false means the view does not get the release.
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isAudioPressed = true;

                    // Storage is checked first; the voice permission is only checked, and
                    // audioPermissionAllowed only set, once storage is already granted.
                    if (getPermissionForStorage1()) {
                        getPermissionForVoice();
                    }

                    // Without audio permission the press is not consumed and nothing is recorded.
                    if (!audioPermissionAllowed) {
                        blocked = false;
                        return false;
                    }

                    // A second press while blocked is still true is refused, so two recordings
                    // cannot overlap.
                    if (!blocked) {
                        blocked = true;

                        initAudioRecorder();
                        initTimer();
                        startRecording();
                        // Removes any guard left from an earlier press before posting a new one.
                        stopThread();
                        int milli = 1000;
                        // After 1000 ms the guard clears blocked, which marks the recording as
                        // long enough to send on release.
                        handler_recorder.postDelayed(runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (blocked)
                                    blocked = false;
                            }
                        }, milli);
                        return true;
                    } else {
                        return false;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Released within the first second: stop without upload and tell the user to
                    // hold the button.
                    if (blocked) {
                        stopRecording(false);
                        stopThread();
                        Toast.makeText(getActivity(), "Hold to record, release to send", Toast.LENGTH_SHORT).show();
                    } else {
                        // Released after the guard ran: stop and upload the recorded file.
                        stopRecording(true);
                        blocked = false;
                    }
                    // Reset on every release so the next press can start a recording.
                    blocked = false;
                    return true;
                }

                return false;
            }
        };

    }

    /**
     * Cancels the pending guard, if any, so a guard from an earlier press cannot clear blocked
     * during a new recording.
     */
    private void stopThread() {
        if (runnable != null)
            if (handler_recorder != null)
                handler_recorder.removeCallbacks(runnable);
    }


    @Override
    public void mediaPlayCompleted() {

    }

    @Override
    public void onClick(View view) {
        // The camera and gallery buttons go through permission checks that launch the picker only
        // once access is granted.
        switch (view.getId()) {
            case R.id.camerCaptureICon:
                getPermissionForCamera();
                break;
            case R.id.importImageGallery:
                getPermissionForStorage();
                break;
        }

    }

    /**
     * Returns true only when CAMERA is already granted, after starting the capture flow. Otherwise
     * it opens app settings if the user chose not to be asked again, or shows the system prompt,
     * and returns false. Below Android 6 nothing is requested.
     */
    public boolean getPermissionForCamera() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (CommonFunctions.neverAskAgainSelected(getActivity(), Manifest.permission.CAMERA)) {
                    CommonFunctions.openSetting(getActivity());
                } else {

                    this.requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            MY_CAMERA_REQUEST_CODE);
                    //After this point you wait for callback in onRequestPermissionsResult(int, String[], int[]) overridden method
                }
            }
            return false;
        } else {
            getCameraPermssion();
            return true;
        }
    }

    /**
     * Same pattern as the camera check for WRITE_EXTERNAL_STORAGE; when granted it opens the image
     * chooser.
     */
    public boolean getPermissionForStorage() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (CommonFunctions.neverAskAgainSelected(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    CommonFunctions.openSetting(getActivity());
                } else {
                    this.requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            GALLERY_REQUEST_CODE);
                    //After this point you wait for callback in onRequestPermissionsResult(int, String[], int[]) overridden method
                }
            }
            return false;
        } else {
            getGalleryPermssion();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Grants continue the flow that asked for them. Example: the camera button grants CAMERA,
        // getCameraPermssion then finds storage missing and asks with code 1002, and granting that
        // re-enters getCameraPermssion, which now launches the camera.
        switch (requestCode) {
            case GALLERY_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getGalleryPermssion();
                }
                return;
            }

            case MY_CAMERA_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCameraPermssion();
                }
                break;
            }
            case GALLERY_CAMERA_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCameraPermssion();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(
                        requestCode, permissions, grantResults);

        }
    }

    /**
     * Tells ChatManager the group has been read and suppresses its notifications (both with 251 as
     * given), then stores an unread count of 0 for the group.
     */
    public void chatReadByUser() {
        ChatManager.chatReadByUser(ConstantVars.chatGroupId, 251);
        ChatManager.chatSuppressNotification(ConstantVars.chatGroupId, 251);
        UserUnreadMessageCountsModel userUnreadMessageCountsModel = new UserUnreadMessageCountsModel();
        userUnreadMessageCountsModel.setUnreadCount(0);
        userUnreadMessageCountsModel.setGroupID(ConstantVars.chatGroupId);
        // Insert-or-update, so the group has exactly one unread count row whether or not it was
        // stored before.
        if (!SMEAppController.getDBAdapter().ifGroupIDExistInDB(ConstantVars.chatGroupId)) {
            SMEAppController.getDBAdapter().addGroupUnreadMessageCount(userUnreadMessageCountsModel);
        } else {
            SMEAppController.getDBAdapter().updateGroupUnreadMessageCount(userUnreadMessageCountsModel);
        }
    }

    /**
     * Uploads a local file as multipart and, when the server returns its URL, sends a chat message
     * pointing to it: type 3 for images, type 10 for audio.
     */
    public void uploadMultipartRequest(final Uri imgUri, long messageId, ChatMessageModel chatMessageReplyModel) {
        // Copies the flag when the request is built, so a later change to IMAGE_TYPE_MESSAGE
        // before the response arrives does not change how this file is sent.
        final boolean isImageUpload = IMAGE_TYPE_MESSAGE;
        VolleyMultipartObjectRequest multipartObjectRequest = new VolleyMultipartObjectRequest(Request.Method.POST, CommunicationConstants.KWebServiceUploadImageMultipart,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("resonse", "uploaded image response:" + response);
                        String imagePath = null;
                        try {
                            // A response without "url" logs the error and sends no message.
                            imagePath = response.getString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The file name is the URL text after the last '-'. Example:
                        // "files/123-clip.mp3" gives "clip.mp3", and the body becomes
                        // "clip.mp3#files/123-clip.mp3".
                        String fileName = imagePath.substring(imagePath.lastIndexOf("-") + 1);
                        String formatedDateString = CommonFunctions.getCurrentDate();

                        // The tag is stored in the field, so it holds the tag of the last upload
                        // sent.
                        messageTag = String.valueOf(System.currentTimeMillis());
                        UserDetails user = SMEAppController.getDBAdapter().getUserDetails();
                        String messageFromName = user.getFirstName();
                        // Images go with progress 100 and the image flag set; audio goes with 0
                        // and false.
                        if (isImageUpload) {

                            // Reply mode is decided by the field's current value, while the id and
                            // model sent are the ones captured at call time. Example: cancelling
                            // the reply during the upload sets the field to 0, so the file goes
                            // out as a normal message.
                            if (FragmentGroupChat.this.messageId > 0) {
                                chatManager.sendNewReplyGroupChatMessage(fileName + "#" + imagePath, CommonFunctions.getUserId(),
                                        messageFromName, messageTag, ConstantVars.chatGroupId,
                                        ConstantVars.groupChatAssociatedId, 3, formatedDateString.toString(), 0,
                                        100, true, "", messageId, chatMessageReplyModel);
                                FragmentGroupChat.this.messageId = 0;
                                replyView.setVisibility(View.GONE);
                            } else {
                                chatManager.sendNewGroupChatMessage(fileName + "#" + imagePath, CommonFunctions.getUserId(),
                                        messageFromName, messageTag, ConstantVars.chatGroupId,
                                        ConstantVars.groupChatAssociatedId, 3, formatedDateString.toString(), 0, 100, true);
                                Group_Chat_list_view.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                            }


                        } else {

                            // Audio replies use type 10 like plain audio, and both audio branches
                            // set IMAGE_TYPE_MESSAGE back to true afterwards.
                            if (FragmentGroupChat.this.messageId > 0) {
                                chatManager.sendNewReplyGroupChatMessage(fileName + "#" +
                                                imagePath, CommonFunctions.getUserId(),
                                        messageFromName, messageTag, ConstantVars.chatGroupId,
                                        ConstantVars.groupChatAssociatedId, 10,
                                        formatedDateString.toString(), 0, 0, false, "", messageId, chatMessageReplyModel);
                                FragmentGroupChat.this.messageId = 0;
                                IMAGE_TYPE_MESSAGE = true;
                                replyView.setVisibility(View.GONE);
                            } else {
                                chatManager.sendNewGroupChatMessage(fileName + "#" + imagePath, CommonFunctions.getUserId(),
                                        messageFromName, messageTag, ConstantVars.chatGroupId,
                                        ConstantVars.groupChatAssociatedId, 10,
                                        formatedDateString.toString(), 0, 0, false);
                                Group_Chat_list_view.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

                                IMAGE_TYPE_MESSAGE = true;
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed upload only shows a toast; no chat message is sent and the reply state
                // is left as it was.
                Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Every upload carries the app token as a bearer header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

            // Sends the file in a part named "file", named after the URI's last path segment, with
            // "image/jpg" or "audio/mp3" chosen by the captured upload kind.
            @Override
            protected Map<String, ArrayList<DataPart>> getByteData() throws AuthFailureError {
                Map<String, ArrayList<DataPart>> params = new HashMap<>();
                ArrayList<DataPart> arrayList = new ArrayList<>();
                DataPart dataPart = null;
                try {
                    // Bytes are read when Volley asks for the body, not when the request is built.
                    dataPart = new DataPart(imgUri.getLastPathSegment(), getFileBytesFromUri(imgUri), isImageUpload ? "image/jpg" : "audio/mp3");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                arrayList.add(dataPart);
                params.put("file", arrayList);
                return params;
            }
        };

        // Volley retry policy with an initial timeout of 0 and the default retry count and backoff
        // multiplier.
        multipartObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the application's shared request queue; the listeners above run when Volley
        // delivers the result.
        SMEAppController.getInstance().getcRequestQueue().add(multipartObjectRequest);

    }





    /**
     * Reads the file at the URI's path into memory in 1024-byte chunks and returns the bytes. A
     * 2500-byte file is read as 1024, 1024 and 452 bytes, then -1 ends the loop.
     */
    public byte[] getFileBytesFromUri(Uri fileUri) throws IOException {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        FileInputStream fileInputStream = null;
        try {
            // Only the path part of the URI is used, so it must name a readable file on disk;
            // otherwise FileNotFoundException is logged and rethrown to the caller.
            fileInputStream = new FileInputStream(new File(fileUri.getPath()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }

        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = fileInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when a read throws.
            fileInputStream.close();
        }

        return byteArrayOutputStream.toByteArray();
    }





    /**
     * Saves the bitmap into the shared image store under the title "Title" and returns the URI
     * string the store gives back, parsed as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Shows the view and animates its alpha towards fully opaque.
     */
    private void fadeInView(View v) {
        v.setVisibility(View.VISIBLE);
        v.animate().alpha(1.0f);
    }

    /**
     * A new recorder is made for each press, with this fragment as its completion listener. Errors
     * are swallowed, so the field keeps its previous instance, or null if none was ever made.
     */
    private void initAudioRecorder() {
        try {
            raldariaMediaRecorder = new RaldariaMediaRecorder(getActivity(), RaldariaMediaRecorder.RecorderType.AUDIO, this);
            raldariaMediaRecorder.init();
        } catch (Exception e) {

        }

    }

    /**
     * Counts down from one minute, updating the counter label on every tick; reaching zero sends
     * the recording as if the user had released after the guard.
     */
    private void initTimer() {
        countDownTimer = new CountDownTimer(VOICE_RECORD_MAX_TIME, RECORD_TIMER_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {

                tvRecordingCounter.setText(getTimeString(millisUntilFinished));
                Log.d("mk", "tiempo:: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Setting blocked makes a later release take the drop path instead of starting a
                // second upload.
                blocked = true;
                stopRecording(true);
            }
        };
    }

    /**
     * Shows only the seconds left within the current minute, with the minutes part fixed to 00.
     * Example: 59999 ms is 59 s and 0 min, so "00:59"; 60000 ms is 60 - 60 = 0, so "00:00".
     */
    private String getTimeString(long millis) {
        return String.format("%02d:%02d",
                0,
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }


    /**
     * Shows the recorder panel, starts recording, then starts the countdown.
     */
    private void startRecording() {
        fadeInView(audioRecorderView);
        raldariaMediaRecorder.startRecord();
        countDownTimer.start();
    }

    /**
     * Restores the mic icon, hides the panel, stops recorder and countdown, and uploads the output
     * file when complete is true; the reply preview is hidden either way.
     */
    private void stopRecording(boolean complete) {
        soundRecoder.setBackground(getResources().getDrawable(R.drawable.chat_mic));
        fadeOutView(audioRecorderView);
        raldariaMediaRecorder.stopRecord();
        countDownTimer.cancel();
        // The output path is read after stopRecord so it names the finished file.
        String audioPath = raldariaMediaRecorder.outputFile;
        // Marks the next upload as audio (type 10). The flag is read when the request is made.
        // The audio branch of the response sets it back to true.
        IMAGE_TYPE_MESSAGE = false;
        if (complete)
            uploadMultipartRequest(Uri.parse(audioPath), messageId, chatMessageReplyModel);

        // Hidden even when the clip is dropped, while messageId and chatMessageReplyModel keep
        // their values.
        replyView.setVisibility(View.GONE);
    }

    /**
     * Starts a fade to transparent and sets the view to GONE at once.
     */
    private void fadeOutView(final View v) {
        v.animate().alpha(0.0f);
        v.setVisibility(View.GONE);
    }

    /**
     * Updates the listview
     */
    public void RefreshList() {
        // Any exception is swallowed, for example when the fragment has no activity left and
        // getActivity() returns null.
        try {
            updateListView();

        } catch (Exception e) {

        }
    }

    /**
     * Refreshes the adapter on the UI thread
     */
    public void updateListView() {

        // Runs on the UI thread: the adapter refreshes its data first, then is told to redraw,
        // then the list scrolls to the end.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatListAdapter.RefreshList();
                chatListAdapter.notifyDataSetChanged();
                scrollMyListViewToBottom();
            }
        });
    }

    /**
     * Posting with a delay of 0 runs after the pending layout pass, so the selection uses the new
     * item count. Example: 30 items selects index 29.
     */
    private void scrollMyListViewToBottom() {
        Group_Chat_list_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Group_Chat_list_view.setSelection(chatListAdapter.getCount() - 1);
                chatListAdapter.notifyDataSetChanged();
            }
        }, 0);
    }


    /**
     * Resets the input hint to "Type" in black after each send.
     */
    public void updateUiNoTask() {
        chatEdittext.setHintTextColor(getResources().getColor(R.color.Black));
        chatEdittext.setHint("Type");
    }


    //ChangingIConMicToSend
    public void ChangeIConMicToSend() {
        // Shows the send button while the field has text, and the mic, camera and gallery buttons
        // while it is empty. Example: typing one character hides the mic, and deleting it brings
        // the mic back.
        chatEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (chatEdittext.getText().length() > 0) {
                    BTn_Chat_send_Mic.setVisibility(View.VISIBLE);
                    BTn_Record_Audio.setVisibility(View.GONE);
                    CameraButton.setVisibility(View.GONE);
                    GalleryButton.setVisibility(View.GONE);
                    chat_MIc_Btn = false;
                } else {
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


    //***************************************CallingServices*************************************//

    public void CallServiceForSearch(String search) {
        // Sends a keyword search for the open group through CommunicationMethods and records 1001
        // in ConstantVars.serviceCalled. The progress bar shown here is hidden when the
        // GetChatHistory receiver runs.
        GetGroupChatHistoryRequest getGroupChatHistoryRequest = new GetGroupChatHistoryRequest();
        getGroupChatHistoryRequest.setAssociatedId(ConstantVars.groupChatAssociatedId);
        getGroupChatHistoryRequest.setKeywords(search);
        ConstantVars.serviceCalled = 1001;
        parameters = CommonFunctions.convertToJson(getGroupChatHistoryRequest);
        CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceGetGroupChatHistory, parameters);
        waitProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the page older than the first loaded message, using that message's date as
     * lastDate, and records it in prewChatModel before the request goes out.
     */
    public void CallServiceForMoreChatHistory() {
        Log.w("HistorychatAssociateId", ConstantVars.groupChatAssociatedId);
        GetChatHistoryRequest getChatHistoryRequest = new GetChatHistoryRequest();
        getChatHistoryRequest.setAssociateId(ConstantVars.groupChatAssociatedId);
        getChatHistoryRequest.setLastDate(chatListAdapter.groupChatList.get(0).getDate());
        prewChatModel = chatListAdapter.groupChatList.get(0);
        Gson gson = new Gson();
        String jsonString = gson.toJson(getChatHistoryRequest);
        ObjectMapper mapper = new ObjectMapper();
        try {
            params = mapper.readValue(jsonString,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On success the cached rows for this chat are deleted, the new page is stored, and the
        // messages the adapter already showed are stored again, so the cache holds both.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetGroupChatHistory, new
                JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String result = response.toString();
                Log.i("ResponseLoadMore", result);

                JsonParser jp = new JsonParser();
                JsonElement je = jp.parse(result);
                JsonObject jsonObject = je.getAsJsonObject();
                Gson gson = new Gson();
                GetChatHistoryResponse chatHistory = new GetChatHistoryResponse();
                chatHistory = gson.fromJson(jsonObject, GetChatHistoryResponse.class);
                // A response without a list hides the spinner and leaves cache and list untouched.
                if (chatHistory.chatHistoryList == null) {
                    waitProgress.setVisibility(View.GONE);
                    return;
                }
                SMEAppController.getDBAdapter().DeleteChatMessage(ConstantVars.groupChatAssociatedId);
                for (int i = 0; i < chatHistory.chatHistoryList.length; i++) {
                    ChatMessageModel chatMessageModel = new ChatMessageModel();
                    chatMessageModel.setMessage(chatHistory.chatHistoryList[i].getMessage());
                    chatMessageModel.setFrom(chatHistory.chatHistoryList[i].getFrom());
                    chatMessageModel.setTo(chatHistory.chatHistoryList[i].getTo());
                    chatMessageModel.setAssociateId(chatHistory.getAssociateId());
                    chatMessageModel.setFromName(chatHistory.chatHistoryList[i].getFromName());
                    chatMessageModel.setDate(chatHistory.chatHistoryList[i].getDate());
                    chatMessageModel.setMessageType(chatHistory.chatHistoryList[i].getMessageType());
                    chatMessageModel.setMsgTag(chatHistory.chatHistoryList[i].getMsgTag());
                    chatMessageModel.setReadStatus(1);
                    chatMessageModel.setPending("false");
                    chatMessageModel.setImageProgress(100);
                    chatMessageModel.setMessageId(chatHistory.chatHistoryList[i].getMessageId());
                    chatMessageModel.setOMessage(chatHistory.chatHistoryList[i].getOMessage());
                    chatMessageModel.setReplyCount(chatHistory.chatHistoryList[i].getReplyCount());
                    SMEAppController.getDBAdapter().addChatMessage(chatMessageModel);
                }
                // Fewer than 24 results means no older messages remain, so the header goes and
                // scroll paging stops.
                if (chatHistory.chatHistoryList.length < 24) {
                    Group_Chat_list_view.removeHeaderView(btnLoadMore);
                    isScroll = false;
                } else {
                    isScroll = true;
                }
                // The first visible row before the refresh, shifted by the number of new rows,
                // keeps the user's place when a short last page arrives. Example: row 2 plus 10
                // new messages selects row 12; a full page always selects row 24.
                int firstPosition = Group_Chat_list_view.getFirstVisiblePosition();

                waitProgress.setVisibility(View.GONE);
                for (int i = 0; i < chatListAdapter.groupChatList.size(); i++) {
                    ChatMessageModel chatMessageModel = chatListAdapter.groupChatList.get(i);
                    SMEAppController.getDBAdapter().addChatMessage(chatMessageModel);
                }
                chatListAdapter.RefreshList();
                firstPosition += chatHistory.chatHistoryList.length;
                if (chatHistory.chatHistoryList.length < 24) {
                    scrollMyListViewToBottom(firstPosition);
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

        // Same retry policy as the first history request: initial timeout 0, default retry count,
        // backoff multiplier 1.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));

        // Adding request to request queue
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
    }

    /**
     * Posts a selection of the given row after clearing the list's focus, so it runs after the
     * refresh has been laid out.
     */
    private void scrollMyListViewToBottom(final int firstVisibleItem) {
        Group_Chat_list_view.post(new Runnable() {
            @Override
            public void run() {
                Group_Chat_list_view.clearFocus();
                Group_Chat_list_view.setSelection(firstVisibleItem);
            }
        });
    }

    /**
     * Loads the latest page of history for the open group and replaces the cached rows with it,
     * then refreshes the list.
     */
    public void CallServiceForChatHistory() {
        if (SMEAppController.getDBAdapter().GetUserChatMessagebyId(ConstantVars.groupChatAssociatedId).size() == -1) {
            waitProgress.setVisibility(View.GONE);
            RefreshList();
        } else {
            GetChatHistoryRequest getChatHistoryRequest = new GetChatHistoryRequest();
            getChatHistoryRequest.setAssociateId(ConstantVars.groupChatAssociatedId);
            Gson gson = new Gson();
            String jsonString = gson.toJson(getChatHistoryRequest);
            ObjectMapper mapper = new ObjectMapper();
            try {
                params = mapper.readValue(jsonString,
                        TypeFactory.mapType(HashMap.class, String.class, Object.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetGroupChatHistory, new
                    JSONObject(params), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String result = response.toString();
                    Log.i("Response", result);

                    JsonParser jp = new JsonParser();
                    JsonElement je = jp.parse(result);
                    JsonObject jsonObject = je.getAsJsonObject();
                    Gson gson = new Gson();
                    GetChatHistoryResponse chatHistory = new GetChatHistoryResponse();
                    chatHistory = gson.fromJson(jsonObject, GetChatHistoryResponse.class);
                    // The delete runs before the null check, so a response without a list empties
                    // the cache and the refreshed list shows no messages.
                    SMEAppController.getDBAdapter().DeleteChatMessage(ConstantVars.groupChatAssociatedId);
                    if (chatHistory.chatHistoryList != null) {
                        for (int i = 0; i < chatHistory.chatHistoryList.length; i++) {
                            ChatMessageModel chatMessageModel = new ChatMessageModel();
                            chatMessageModel.setMessage(chatHistory.chatHistoryList[i].getMessage());
                            chatMessageModel.setFrom(chatHistory.chatHistoryList[i].getFrom());
                            chatMessageModel.setTo(chatHistory.chatHistoryList[i].getTo());
                            chatMessageModel.setAssociateId(chatHistory.getAssociateId());
                            chatMessageModel.setDate(chatHistory.chatHistoryList[i].getDate());
                            chatMessageModel.setMessageType(chatHistory.chatHistoryList[i].getMessageType());
                            chatMessageModel.setFromName(chatHistory.chatHistoryList[i].getFromName());
                            chatMessageModel.setMsgTag(chatHistory.chatHistoryList[i].getMsgTag());
                            chatMessageModel.setMessageId(chatHistory.chatHistoryList[i].getMessageId());
                            chatMessageModel.setPending("false");
                            chatMessageModel.setReadStatus(1);
                            chatMessageModel.setImageProgress(100);
                            chatMessageModel.setImage(chatHistory.chatHistoryList[i].getImage());
                            chatMessageModel.setMessageId(chatHistory.chatHistoryList[i].getMessageId());
                            chatMessageModel.setOMessage(chatHistory.chatHistoryList[i].getOMessage());
                            chatMessageModel.setReplyCount(chatHistory.chatHistoryList[i].getReplyCount());
                            SMEAppController.getDBAdapter().addChatMessage(chatMessageModel);
                        }
                        // Same 24-message page rule as the load-more request: a short page removes
                        // the header and stops scroll paging.
                        if (chatHistory.chatHistoryList.length < 24) {
                            Group_Chat_list_view.removeHeaderView(btnLoadMore);
                            isScroll = false;
                        } else {
                            isScroll = true;
                        }
                    }

                    // Runs for every successful response, list or not, so the spinner always goes
                    // away on success.
                    waitProgress.setVisibility(View.GONE);
                    RefreshList();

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

            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));

            // Adding request to request queue
            SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
        }
    }

    /**
     * The storage check used by the record button: true when WRITE_EXTERNAL_STORAGE is already
     * granted, otherwise it prompts or opens settings and returns false. Unlike
     * getPermissionForStorage it opens nothing when granted.
     */
    public boolean getPermissionForStorage1() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (CommonFunctions.neverAskAgainSelected(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    CommonFunctions.openSetting(getActivity());
                } else {
                    this.requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_STORAGE_ACCESS);
                    //After this point you wait for callback in onRequestPermissionsResult(int, String[], int[]) overridden method
                }
            }
            return false;
        } else {
            return true;
        }

    }


    /**
     * True when RECORD_AUDIO is granted, which also sets audioPermissionAllowed. Otherwise it
     * prompts or opens settings and returns false, so the current press records nothing.
     */
    public boolean getPermissionForVoice() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (CommonFunctions.neverAskAgainSelected(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    CommonFunctions.openSetting(getActivity());
                } else {
                    this.requestPermissions(
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            PERMISSION_AUDIO_RECORD_ACCESS);
                    //After this point you wait for callback in onRequestPermissionsResult(int, String[], int[]) overridden method
                }
            }

            return false;
        } else {
            audioPermissionAllowed = true;
            return true;

        }

    }


    /**
     * Needs WRITE_EXTERNAL_STORAGE before the camera can write to a file. Once granted, it creates
     * the image file, wraps it in a FileProvider URI and starts the capture intent with
     * EXTRA_OUTPUT, so the camera app writes the full-size photo into destination.
     */
    public void getCameraPermssion() {


        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (CommonFunctions.neverAskAgainSelected(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    CommonFunctions.openSetting(getActivity());
                } else {
                    this.requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            GALLERY_CAMERA_REQUEST_CODE);
                    //After this point you wait for callback in onRequestPermissionsResult(int, String[], int[]) overridden method
                }
            }

        } else {
            try {

                destination = CommonFunctions.createImageFile(getActivity());
                uriCameraImage = FileProvider.getUriForFile(getActivity(), "com.raldaria.raldaria.provider", destination);

                //Opening default camera application
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriCameraImage);
                startActivityForResult(intent, REQUESTCODEFORCAMERA);

            } catch (IOException e) {
                // If the file cannot be created the error is logged and the camera is not opened.
                e.printStackTrace();
            }
        }
    }


    public void getGalleryPermssion() {
        //Opening default gallery application
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }


    /**
     * Incoming group messages go through updateMessageData, which does its work on the UI thread.
     */
    @Override
    public void onMessageReceived(ChatMessageModel object) {
        updateMessageData(object);
    }

    /**
     * Adds the message to the adapter, scrolls towards the end, and starts a fresh read-status
     * task so the new message counts as read while this screen is open.
     */
    private void updateMessageData(final ChatMessageModel object) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatListAdapter.refresh(object);
                Group_Chat_list_view.smoothScrollToPosition(chatListAdapter.getCount());

                // Cancels the previous read task first, so at most one started by this method is
                // running.
                if (readMessage != null)
                    readMessage.cancel(true);
                readMessage = new ReadMessage().execute();
            }
        });
    }

    @Override
    public void onMessageTypingIndicator(String associateId, String typerId, boolean b) {
        if (associateId.equals(ConstantVars.chatAssociationID)) {
            if (b) {
                TypingIndicator.setText(getTyperName(typerId) + "Typing...");
                TypingIndicator.setVisibility(View.VISIBLE);
            } else {
                TypingIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs chatReadByUser off the UI thread after each incoming message; errors are swallowed and
     * the other overrides only call super.
     */
    public class ReadMessage extends AsyncTask<Void, Integer, String> {
        String TAG = getClass().getSimpleName();
        //send UnRead count 0 and make UnRead status 0

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                chatReadByUser();
            } catch (Exception e) {

            }
            return "";

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

    }

    /**
     * Linear scan of the team member table, external members excluded; if several members share
     * the id the last one wins, and an unknown id gives an empty string.
     */
    public String getTyperName(String typerID) {
        ArrayList<TeamMemberModelResponse> allTeamMembers = SMEAppController.getDBAdapter().getAllTeamMembersWithoutExternals();
        String typerName = "";
        for (int i = 0; i < allTeamMembers.size(); i++) {
            if (typerID.equals(allTeamMembers.get(i).getUserId())) {
                typerName = allTeamMembers.get(i).getUserFirstName();
            }
        }
        return typerName;
    }

    /**
     * Uploads a picked gallery image after compressing it, or the photo the camera wrote into
     * destination, both as image messages. The reply preview is hidden at once, but the reply id
     * and model are passed along so the upload can still go out as a reply. Any exception shows a
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            // The chooser must return both RESULT_OK and data; a result without a URI shows a
            // toast instead.
            if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK
                    && data != null) {
                if (data.getData() != null) {
                    String filePath = ImageFilePath.getPath(context, data.getData());
                    String actualImageExtracted = CommonFunctions.compressImage(filePath, getActivity());

                    // Set before the upload because uploadMultipartRequest copies the flag when it
                    // builds the request.
                    IMAGE_TYPE_MESSAGE = true;

                    uploadMultipartRequest(Uri.parse(actualImageExtracted), messageId, chatMessageReplyModel);
                    replyView.setVisibility(View.GONE);

                } else

                    Toast.makeText(getActivity(), "Something went wrong  ", Toast.LENGTH_LONG).show();
            } else if (requestCode == REQUESTCODEFORCAMERA && resultCode == Activity.RESULT_OK) {

                IMAGE_TYPE_MESSAGE = true;

                // saveBitmapToFile returns the path of the file to upload for the photo written
                // into destination.
                String filePath = CommonFunctions.saveBitmapToFile(destination);

                uploadMultipartRequest(Uri.parse(filePath), messageId, chatMessageReplyModel);
                replyView.setVisibility(View.GONE);


            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Removes the four receivers added in onResume, so broadcasts sent while the screen is paused
     * are not delivered here.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(GetChatHistory);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(PostChatMessage);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(deleteChatMessage);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(editMessage);

    }


    /**
     * Marks the group as read, clears ChatManager's associate id, tells listeners of
     * "UpdateRecentChatsBroadcast" to refresh, asks the hub for unread chats and stops any audio
     * still playing.
     */
    @Override
    public void onDestroy() {
        chatReadByUser();
        ChatManager.associateId = "";
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("UpdateRecentChatsBroadcast"));
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(deleteChatMessage);
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(editMessage);
        SMEAppController.getInstance().hubProxy.invoke("unreadChats");
        if (audioPlayerView != null) {
            audioPlayerView.stopAudio();
        }
        super.onDestroy();
    }

    // Broadcast receiver for posted chat messages
    private BroadcastReceiver PostChatMessage = new BroadcastReceiver() {
        // Records the current input text as a new history entry, then rebuilds the adapter from
        // the cache, attaches a fresh paging listener and jumps to the last row.
        @Override
        public void onReceive(Context context, Intent intent) {
            ChatHistory chatUserResponse = new ChatHistory();
            user = SMEAppController.getDBAdapter().getUserDetails();
            chatUserResponse.setMessage(chatEdittext.getText().toString());
            chatUserResponse.setMessageTo(ConstantVars.chatReceiverId);
            chatUserResponse.setMessageFrom(user.getLoginedUserId());
            ConstantVars.chatHistoryList.add(chatUserResponse);
            groupChatList = SMEAppController.getDBAdapter().GetUserChatMessagebyId(ConstantVars.groupChatAssociatedId);
            chatListAdapter = new GroupChatHistoryListAdapter(getActivity(), groupChatList);
            chatListAdapter.setAudioListener(new OnAudioStop() {
                @Override
                public void onStop(AudioPlayerView audioPlayerView) {
                    FragmentGroupChat.this.audioPlayerView = audioPlayerView;
                }
            });
            Group_Chat_list_view.setAdapter(chatListAdapter);
            Group_Chat_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    //do some loading work
                    try {
                        // Unlike the listener set in onActivityCreated, this one does not check
                        // isSearch.
                        if (firstVisibleItem < 5 && prewChatModel != chatListAdapter.groupChatList.get(0) && isScroll) {
                            CallServiceForMoreChatHistory();
                        }
                    } catch (Exception e) {

                    }
                }
            });

            // Selects the last row of the newly set adapter so the newest message is visible.
            Group_Chat_list_view.setSelection(Group_Chat_list_view.getAdapter().getCount() - 1);
        }
    };


    // Broadcast receiver for get chat history
    private BroadcastReceiver GetChatHistory = new BroadcastReceiver() {
        // Stores the adapter's messages back into the cache, refreshes the list, hides the
        // spinner, and shows the welcome image and text when there are no messages.
        @Override
        public void onReceive(Context context, Intent intent) {
            ConstantVars.getHistory = 0;
            if (intent.hasExtra("count")) {
                int msgCount = intent.getIntExtra("count", 0);
                // A count below 25 removes the load-more header.
                if (msgCount < 25) {
                    Group_Chat_list_view.removeHeaderView(btnLoadMore);
                }
            }
            for (int i = 0; i < chatListAdapter.groupChatList.size(); i++) {
                ChatMessageModel chatMessageModel = chatListAdapter.groupChatList.get(i);
                SMEAppController.getDBAdapter().addChatMessage(chatMessageModel);
            }
            // LocalBroadcastManager delivers on the main thread, so the refresh runs straight away
            // and the selection uses the new size. Example: if the list grows from 30 to 54 items,
            // row 24 is selected, the first of the messages shown before.
            int addTogetPosition = chatListAdapter.groupChatList.size();
            RefreshList();
            Group_Chat_list_view.setSelection(chatListAdapter.groupChatList.size() - addTogetPosition);
            waitProgress.setVisibility(View.GONE);
            if (Group_Chat_list_view.getAdapter().getCount() == 0) {
                chatWelcomeImage.setVisibility(View.VISIBLE);
                chatWelcomeText.setVisibility(View.VISIBLE);
            } else {
                chatWelcomeImage.setVisibility(View.GONE);
                chatWelcomeText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Deletes and edits change stored rows, so these receivers only ask the list to refresh
     * itself.
     */
    BroadcastReceiver deleteChatMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshList();
        }
    };


    /**
     * Like the delete receiver, an edit broadcast only triggers a list refresh.
     */
    BroadcastReceiver editMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshList();
        }
    };
}
