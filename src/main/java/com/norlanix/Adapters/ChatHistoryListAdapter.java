/*
 * Backs a chat list view with ChatMessageModel rows. Each row gets a right-hand layout when the
 * sender equals LoginedId and a left-hand one otherwise, and is then varied by message type.
 * getView marks each shown message as read in the local database and fills in text, media, task,
 * audio and quoted-reply content. It shows a day header by comparing the row's local day with the
 * previous row's. Click handlers open images, videos, documents or web pages, or fetch task
 * details over Volley and swap a task-detail fragment into the activity's content frame. The
 * message list is held by reference and replaced through refreshList or setChatList; LoginedId is
 * static and is set by each constructor call.
 */
package com.norlanix.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.FullScreenVideo;
import com.norlanix.Activities.WebViewActivity;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.FragmentChat;
import com.norlanix.Fragments.Task_Section.FragmentTaskDetail;
import com.norlanix.Interfaces.OnAudioStop;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.norlanix.ServiceResponseModels.Tasks.TMTasksModelResponse;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.services.AudioPlayerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides getCount, getItem and getItemViewType on its own chatList field. A list swapped in by
 * refreshList or setChatList therefore drives the ListView even though the ArrayAdapter superclass
 * still holds the list given at construction.
 */
public class ChatHistoryListAdapter extends ArrayAdapter<ChatMessageModel> {

    /**
     * View type for rows whose sender id equals LoginedId; SECOND_TYPE covers every other sender.
     * Both values stay below getViewTypeCount, which ListView requires.
     */
    public static final int FIRST_TYPE = 0;
    public static final int SECOND_TYPE = 1;
    /**
     * Written by getView from the current type 3 row's message and read again within the same call
     * for Glide and the file name.
     */
    public static String imageURL;
    /**
     * Static, so the most recently constructed adapter sets it for all instances; getItemViewType,
     * refresh and the 5/6 row branch compare message senders against it.
     */
    public static String LoginedId;
    /**
     * Set to position minus one in getView and then, in each day-header branch, to the current
     * position.
     */
    public int previousItem;
    public int currentItem;
    /**
     * Points at the audio player made for the most recent type 10 row; each new audio row
     * overwrites it.
     */
    public AudioPlayerView stopAudioPlay;
    /**
     * The constructor replaces this initial empty list with the caller's list, so both share one
     * instance.
     */
    public ArrayList<ChatMessageModel> chatList = new ArrayList<>();
    /**
     * View type of the row getView is currently building; overwritten on every call.
     */
    public int type;
    /**
     * fm and ft are assigned only when a task-details response arrives, just before the fragment
     * transaction is committed.
     */
    FragmentManager fm;
    FragmentTransaction ft;
    Context context;
    /**
     * Passed to every audio player created afterwards, so it must be set before audio rows are
     * bound.
     */
    private OnAudioStop onAudioStop;
    /**
     * Called without a null check by each row's reply button, so it must be set before any reply
     * is tapped.
     */
    private FragmentChat.onReplyMessage onReplyMessage;

    /**
     * The same list goes to the ArrayAdapter superclass and to chatList, so changes the caller
     * makes show up after notifyDataSetChanged.
     */
    public ChatHistoryListAdapter(Context context, ArrayList<ChatMessageModel> list) {
        super(context, R.layout.chat_right_listrow_task, list);
        this.context = context;
        chatList.clear();
        chatList = list;
        // Reads the logged-in user's id from the local database on each construction.
        LoginedId = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId();
    }

    /**
     * Stored listener is handed to players built later by createAudioPlayer; players already built
     * keep the previous one.
     */
    public void setAudioListener(OnAudioStop click) {
        onAudioStop = click;
    }

    /**
     * Stores the callback that setMessageReplyViews wires to each row's reply button.
     */
    public void setRelyMessageInterface(FragmentChat.onReplyMessage click) {
        onReplyMessage = click;
    }


    /**
     * Counts chatList rather than the superclass list, so the count follows whichever list was set
     * last.
     */
    @Override
    public int getCount() {
        return chatList.size();
    }

    @Override
    public ChatMessageModel getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so they shift when rows are inserted or removed.
        return position;
    }

    /**
     * refresh adapter list
     */
    public void refreshList() {
        // Replaces the list reference with a fresh database query for
        // ConstantVars.chatAssociationID; the caller's old list is no longer tracked afterwards.
        chatList = SMEAppController.getDBAdapter().GetUserChatMessagebyId(ConstantVars.chatAssociationID);
        notifyDataSetChanged();
    }

    /**
     * Appends item, first dropping the last row when that row came from LoginedId and has the same
     * message tag, ignoring case. For example, a last own row tagged "T7" followed by an item
     * tagged "t7" leaves one row. Only the last row is checked, and an empty list simply gets the
     * append.
     */
    public void refresh(ChatMessageModel item) {
        if (chatList.size() > 0) {
            if (chatList.get(getCount() - 1).getFrom().equals(LoginedId)) {
                if (chatList.get(getCount() - 1).getMsgTag().equalsIgnoreCase(item.getMsgTag())) {
                    chatList.remove(getCount() - 1);
                }
            }
        }

        chatList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do so before the view reflects the
     * new list.
     */
    public void setChatList(ArrayList<ChatMessageModel> list) {
        this.chatList = list;
    }

    public int getCountSizeList() {
        return chatList.size();
    }

    /**
     * Compares the sender with the static LoginedId; a message with a null sender throws here.
     */
    @Override
    public int getItemViewType(int position) {
        if (chatList.get(position).getFrom().equals(LoginedId))
            return FIRST_TYPE;
        else
            return SECOND_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Builds each row from scratch: every branch inflates a new view, so convertView is only
     * returned if an exception happens before inflation.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        try {
            ViewHolder holder;
            final ChatMessageModel chatHistory = chatList.get(position);
            // Any status other than 1 is set to the read status's id and saved, so showing a row
            // is what marks it read.
            if (chatHistory.getReadStatus()!=1) {
                chatHistory.setReadStatus(ChatManager.MessageDeliveryStatus.read.getID());
                SMEAppController.getDBAdapter().updateChatMessage(chatHistory);
            }
            type = getItemViewType(position);

            // A new holder per call; the holder is captured by the click listeners below, which
            // toggle views inside this row only.
            holder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The layout is picked by side first, then by message type. Types 11 and any unlisted
            // type both inflate the plain text row.
            if (type == FIRST_TYPE) {
                if (chatHistory.getMessageType() == 2) {
                    rowView = layoutInflater.inflate(R.layout.chat_right_listrow_task, null);
                    holder.taskReceiver = (TextView) rowView.findViewById(R.id.task_receiver);
                } else if (chatHistory.getMessageType() == 3) {
                    rowView = layoutInflater.inflate(R.layout.chat_right_listrow_image, null);
                    holder.progressBar = (ProgressBar) rowView.findViewById(R.id.chatProgressBar);
                    holder.draweeView = (ImageView) rowView.findViewById(R.id.my_image_view);
                    holder.fileAttachImage = (ImageView) rowView.findViewById(R.id.fileAttachImage);
                    holder.fileAttachName = (TextView) rowView.findViewById(R.id.fileAttachName);
                    holder.attachedView = rowView.findViewById(R.id.attachedView);
                    holder.videoPlayButton = (ImageView) rowView.findViewById(R.id.video_play_button);

                } else if ((chatHistory.getMessageType() == 5) || (chatHistory.getMessageType() == 6)) {
                    rowView = layoutInflater.inflate(R.layout.chat_right_typefive_listview, null);
                    holder.tv_chat_subtext = (TextView) rowView.findViewById(R.id.tv_chat_subtext);
                    holder.tv_chatMessageOne = (TextView) rowView.findViewById(R.id.tv_chatMessageOne);
                    holder.tvChatFormattedTimeOne = (TextView) rowView.findViewById(R.id.tvChatFormattedTimeOne);
                    holder.tv_chat_subtextOne = (TextView) rowView.findViewById(R.id.tv_chat_subtextOne);


                    holder.messageLayoutOne = (LinearLayout) rowView.findViewById(R.id.messageLayoutOne);
                    holder.chatDeleteLayout = (LinearLayout) rowView.findViewById(R.id.chatDeleteLayout);
                    holder.messageLayout = (LinearLayout) rowView.findViewById(R.id.messageLayout);
                    holder.deleteButton = (ImageView) rowView.findViewById(R.id.deleteButton);
                    holder.editButton = (ImageView) rowView.findViewById(R.id.editButton);
                } else if (chatHistory.getMessageType() == 10) {
                    rowView = layoutInflater.inflate(R.layout.audio_player_layout_right, null);
                    holder.audioLayout = (LinearLayout) rowView.findViewById(R.id.messageLayout);
                    // audioLayout must be found before this call, since createAudioPlayer adds the
                    // player into it.
                    createAudioPlayer(holder, chatHistory.getMessage());
                } else if (chatHistory.getMessageType() == 11) {
                    rowView = layoutInflater.inflate(R.layout.chat_right_listrow, null);
                } else {
                    rowView = layoutInflater.inflate(R.layout.chat_right_listrow, null);
                }

                // controls shared by all rows of the logged-in user
                holder.DleteEditLayout = (LinearLayout) rowView.findViewById(R.id.delte_edit_layout);
                // Found again for every own row so that own rows of every type have delete, edit
                // and reply controls, whatever the type branch looked up.
                holder.deleteButton = (ImageView) rowView.findViewById(R.id.deleteButton);
                holder.editButton = (ImageView) rowView.findViewById(R.id.editButton);
                holder.replyButton = rowView.findViewById(R.id.replyButton);
                holder.messageLayout = (LinearLayout) rowView.findViewById(R.id.messageLayout);

            } else {
                // Left-side rows look up delete and edit buttons only for types 5 and 6, and only
                // own rows use them below.
                if (chatHistory.getMessageType() == 2) {
                    rowView = layoutInflater.inflate(R.layout.chat_left_listrow_task, null);
                    holder.taskReceiver = (TextView) rowView.findViewById(R.id.task_receiver);
                } else if (chatHistory.getMessageType() == 3) {

                    rowView = layoutInflater.inflate(R.layout.chat_left_listrow_image, null);
                    holder.progressBar = (ProgressBar) rowView.findViewById(R.id.chatProgressBar);
                    holder.draweeView = (ImageView) rowView.findViewById(R.id.my_image_view);
                    holder.fileAttachImage = (ImageView) rowView.findViewById(R.id.fileAttachImage);
                    holder.fileAttachName = (TextView) rowView.findViewById(R.id.fileAttachName);
                    holder.attachedView = rowView.findViewById(R.id.attachedView);
                    holder.videoPlayButton = (ImageView) rowView.findViewById(R.id.video_play_button);
                } else if ((chatHistory.getMessageType() == 5) || (chatHistory.getMessageType() == 6)) {
                    rowView = layoutInflater.inflate(R.layout.chat_right_typefive_listview, null);
                    holder.tv_chat_subtext = (TextView) rowView.findViewById(R.id.tv_chat_subtext);
                    holder.tv_chatMessageOne = (TextView) rowView.findViewById(R.id.tv_chatMessageOne);
                    holder.tvChatFormattedTimeOne = (TextView) rowView.findViewById(R.id.tvChatFormattedTimeOne);
                    holder.tv_chat_subtextOne = (TextView) rowView.findViewById(R.id.tv_chat_subtextOne);


                    holder.messageLayoutOne = (LinearLayout) rowView.findViewById(R.id.messageLayoutOne);
                    holder.chatDeleteLayout = (LinearLayout) rowView.findViewById(R.id.chatDeleteLayout);
                    holder.messageLayout = (LinearLayout) rowView.findViewById(R.id.messageLayout);
                    holder.deleteButton = (ImageView) rowView.findViewById(R.id.deleteButton);
                    holder.editButton = (ImageView) rowView.findViewById(R.id.editButton);
                } else if (chatHistory.getMessageType() == 10) {
                    rowView = layoutInflater.inflate(R.layout.audio_player_layout_left, null);
                    holder.audioLayout = (LinearLayout) rowView.findViewById(R.id.messageLayout);
                    createAudioPlayer(holder, chatHistory.getMessage());
                } else if (chatHistory.getMessageType() == 11) {
                    rowView = layoutInflater.inflate(R.layout.chat_left_listrow, null);
                } else {
                    rowView = layoutInflater.inflate(R.layout.chat_left_listrow, null);
                }

            }

            // Lookups common to every layout; findViewById returns null for ids a layout lacks,
            // and an exception from such a null is caught at the end of getView.
            holder.DleteEditLayout = (LinearLayout) rowView.findViewById(R.id.delte_edit_layout);
            holder.replyView = rowView.findViewById(R.id.replyView);
            holder.userName = (TextView) rowView.findViewById(R.id.userName);
            holder.textMessage = (TextView) rowView.findViewById(R.id.textMessage);
            holder.thumbnailImageView = (ImageView) rowView.findViewById(R.id.thumbnailImageView);
            holder.playVideo=(ImageView)rowView.findViewById(R.id.playVideo);
            holder.replyButton = rowView.findViewById(R.id.replyButton);
            holder.chatMessage = (TextView) rowView.findViewById(R.id.tv_chatMessage);
            holder.chatFormattedTime = (TextView) rowView.findViewById(R.id.tvChatFormattedTime);
            holder.teamPictureImageView = (EIRoundedNetworkImageView) rowView.findViewById(R.id.NIV_ChatMemberList);
            holder.chatDate = (TextView) rowView.findViewById(R.id.tvChatDate);
            holder.chatDateLayout = rowView.findViewById(R.id.chatDateLayout);

            rowView.setTag(holder);
            // The default typeface set here is overridden to bold for own type 5/6 rows further
            // down.
            holder.chatMessage.setTypeface(EIFonts.RobotoRegular);

            holder.teamPictureImageView.setBorderColor(Color.WHITE);
            if (type == FIRST_TYPE) {
                // Own rows show the logged-in user's picture and white text and links; other rows
                // use the chat partner's picture and black text.
                holder.teamPictureImageView.setImageUrl(SMEAppController.getDBAdapter().getUserDetails().getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
                holder.chatMessage.setTextColor(Color.parseColor("#ffffff"));
                holder.chatMessage.setLinkTextColor(Color.parseColor("#ffffff"));
                Log.d("msgid", "getView: " + chatHistory.getMessageId());
                // The delete button opens a confirmation dialog carrying this message's id,
                // association, recipient and sender.
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        deleteDialog(chatHistory.getMessageId(), chatHistory.getAssociateId(), chatHistory.getTo(), chatHistory.getFrom());
                    }
                });

                holder.editButton.setVisibility(View.VISIBLE);
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loads the message into the chat input with the cursor at its end and
                        // records the message in static ConstantVars fields so the chat fragment
                        // can treat the next send as an edit.
                        FragmentChat.chatEdittext.setText(chatHistory.getMessage());
                        FragmentChat.chatEdittext.requestFocus();
                        FragmentChat.chatEdittext.setSelection(chatHistory.getMessage().length());
                        ConstantVars.isChatMessageEditing = true;
                        ConstantVars.ChatMessageForEditing = chatHistory;
                    }
                });
            } else {
                // A single partner picture from ConstantVars is used for every incoming row.
                holder.teamPictureImageView.setImageUrl(ConstantVars.chatWithProfilePicture, SMEAppController.getInstance().getcImageLoader());
                holder.chatMessage.setTextColor(Color.parseColor("#000000"));
            }

            // Both stay null when date parsing fails, which the day-header logic accounts for by
            // checking previous for null.
            String getCurrentDate = null, getPreviousData = null;

            if (chatHistory.getMessageType() == 3) {
                if (chatHistory.getImage()) {
                    // While an image upload is below 100, the bar is shown. For example, 45 shows
                    // the bar at 45, while 99 shows it without updating its value. At 100 the bar
                    // keeps whatever the layout set.
                    if (chatHistory.getImageProgress() < 100) {
                        holder.chatMessage.setBackgroundColor(0x00000000);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.progressBar.setMinimumWidth(300);
                        holder.progressBar.setMinimumHeight(300);
                        if (chatHistory.getImageProgress() < 99) {
                            holder.progressBar.setProgress(chatHistory.getImageProgress());
                        }
                        if (chatHistory.getImageProgress() > 99) {
                            holder.progressBar.setMinimumWidth(0);
                            holder.progressBar.setMinimumHeight(0);
                            holder.progressBar.setVisibility(View.GONE);


                        }
                    }
                }
            }else if((chatHistory.getMessageType() == 5) || (chatHistory.getMessageType() == 6)){
                // Sender check picks one half of the shared layout: own messages use messageLayout
                // and its time, others use messageLayoutOne and its time.
                if(LoginedId.equals(chatHistory.getFrom())){
                    holder.messageLayout.setVisibility(View.VISIBLE);
                    holder.chatFormattedTime.setVisibility(View.VISIBLE);

                    holder.messageLayoutOne.setVisibility(View.GONE);
                    holder.tvChatFormattedTimeOne.setVisibility(View.GONE);

                    if(chatHistory.getMessageType() == 5){
                        holder.tv_chat_subtext.setText("You assigned task to user's ");
                    }
                    else{
                        String you= "You have mentioned  ";
                        // Inserts the chat partner's name from ConstantVars between the fixed
                        // phrases.
                        holder.tv_chat_subtext.setText(you+ConstantVars.chatWithName+" User in this task comment");
                    }

                    holder.chatMessage.setText(chatHistory.getMessage());
                    holder.chatMessage.setTextColor(Color.WHITE);
                    holder.chatMessage.setTypeface(Typeface.DEFAULT_BOLD);

                }
                else{

                    holder.messageLayout.setVisibility(View.GONE);
                    holder.chatFormattedTime.setVisibility(View.GONE);


                    holder.messageLayoutOne.setVisibility(View.VISIBLE);
                    holder.tvChatFormattedTimeOne.setVisibility(View.VISIBLE);


                    if(chatHistory.getMessageType() == 5){
                        holder.tv_chat_subtextOne.setText(ConstantVars.chatWithName+" assigned task to you");
                    }
                    else{
                        // Html.fromHtml renders any markup in the partner's name; the
                        // assigned-task text just above is set as plain text.
                        holder.tv_chat_subtextOne.setText(Html.fromHtml(ConstantVars.chatWithName+" mentioned you in this task comment"));
                    }

                    // Incoming 5/6 rows put the message in tv_chatMessageOne; the main chatMessage
                    // view is filled later by the default branch.
                    holder.tv_chatMessageOne.setText(chatHistory.getMessage());

                }
            }

            // Media rows hide the text view and take the address after the last '#'. For example,
            // "abc#xyz" gives "xyz". Text with no '#' gives lastIndexOf of -1, so substring starts
            // at 0 and keeps the whole string; a null message becomes "null" through the ""
            // prefix.
            if (chatHistory.getMessageType() == 3) {
                holder.chatMessage.setVisibility(View.GONE);

                holder.videoPlayButton.setVisibility(View.GONE);
                String getImageString = "" + chatHistory.getMessage();
                getImageString = getImageString.substring(getImageString.lastIndexOf("#") + 1);
                // Static, so it is shared by every row and every adapter instance. The click
                // handlers below use their own row's URL instead.
                imageURL = getImageString;
                String VideoString = "" + chatHistory.getMessage();
                VideoString = VideoString.substring(VideoString.lastIndexOf("#") + 1);

                // Held in a final local so the play-button listener keeps this row's address.
                final String videoUrl = VideoString;

                // Glide loads every type 3 row into the image view, with the app logo as
                // placeholder and both source and resized images cached on disk.
                Glide.with(context).load(imageURL).placeholder(R.drawable.raldaria_app_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.draweeView);

                // Branch order matters: the image flag wins, then a video type check on the URL,
                // and anything else is shown as a named file attachment.
                if(chatHistory.getImage()){


                    final Uri uri = Uri.parse(imageURL);

                    holder.draweeView.setVisibility(View.VISIBLE);
                    holder.attachedView.setVisibility(View.GONE);

                    holder.draweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Addresses containing the fixed prefix go to imageViewer and all
                            // others to imageViewer1.
                            if (uri.toString().contains("https://files.example")) {
                                CommonFunctions.imageViewer(context, uri);
                            } else {
                                CommonFunctions.imageViewer1(context, uri);
                            }
                        }
                    });

                    holder.draweeView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            // Long-press on the last row toggles the delete/edit bar between
                            // VISIBLE and INVISIBLE, turning GONE into VISIBLE; other rows
                            // delegate to CommonFunctions.showHideDeleteLayout.
                            if (position == getCount() - 1) {
                                if (holder.DleteEditLayout.getVisibility() == View.VISIBLE) {
                                    holder.DleteEditLayout.setVisibility(View.INVISIBLE);
                                } else if (holder.DleteEditLayout.getVisibility() == View.INVISIBLE) {
                                    holder.DleteEditLayout.setVisibility(View.VISIBLE);
                                } else if (holder.DleteEditLayout.getVisibility() == View.GONE) {
                                    holder.DleteEditLayout.setVisibility(View.VISIBLE);
                                }
                            } else
                                CommonFunctions.showHideDeleteLayout(holder.DleteEditLayout);

                            return true;
                        }
                    });
                }
                else if(CommonFunctions.getFileTypeFromURL(videoUrl)){

                    holder.draweeView.setVisibility(View.VISIBLE);
                    holder.attachedView.setVisibility(View.GONE);
                    holder.videoPlayButton.setVisibility(View.VISIBLE);
                    holder.videoPlayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, FullScreenVideo.class);
                            intent.putExtra("url",videoUrl);
                            context.startActivity(intent);
                        }
                    });
                }
                else{
                    holder.draweeView.setVisibility(View.GONE);
                    holder.attachedView.setVisibility(View.VISIBLE);
                    // The file name comes from the static imageURL, which this same call has just
                    // set for this row.
                    holder.fileAttachName.setText(CommonFunctions.getFileName(imageURL));
                }


            } else if (chatHistory.getMessageType() == 2) {

                // The try keeps a missing receiver view from aborting the rest of this row's
                // binding.
                try {
                    //fetch chat with user name.
                    holder.taskReceiver.setText(ConstantVars.chatWithName);
                } catch (Exception ex) {
                    Log.d(BaseActivityNew.MYTAG, "task_intro rcv`zr name wala error" + ex.getMessage());

                }

                // Strips anchor tags but keeps their text. For example, <a href="x">Fix login</a>
                // now becomes "Fix login now". The lazy group handles several anchors separately,
                // but since '.' does not match newlines, anchors whose text spans lines stay.
                String strTaskIntroWithoutLinks = chatHistory.getMessage().replaceAll("<a[^>]*>(.*?)</a>", "$1");

                holder.chatMessage.setText("TASK: "+strTaskIntroWithoutLinks);
                // Re-links web addresses, emails and phone numbers found in the now plain task
                // text.
                Linkify.addLinks(holder.chatMessage, Linkify.ALL);

            } else if (chatHistory.getMessageType() == 11) {

                //fetch chat with user name.
                String comment_on = ConstantVars.chatWithName + " Comment on "+ chatHistory.getMessage();
                // Prefixes the partner's name to the stored message text.
                holder.chatMessage.setText(comment_on);

            } else {
                // Linkify adds links for text it recognises, and the URL spans that Html.fromHtml
                // created are put back afterwards so anchors keep their targets.
                setHtmlWithLinks(holder.chatMessage, Html.fromHtml(chatHistory.getMessage().toString()));
            }

            // Pending is a string compared with "true", case-sensitive; such rows are drawn at
            // half opacity.
            if (chatHistory.isPending().equals("true"))
                rowView.setAlpha(0.5f);
            else
                rowView.setAlpha(1);

            //handle task click. open this task directly
            if (chatHistory.getMessageType() == 5) {
                // Type 5 text taps fetch the task named by the message tag; row taps do the same
                // below.
                holder.chatMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatHistory.getMessageType() == 5) {
                            CallServiceForTaskDetails(chatHistory.getMsgTag());
                        }
                    }
                });
            }


            Calendar myCal = Calendar.getInstance();
            TimeZone myTz = myCal.getTimeZone();


            // Stored dates are 12-hour strings with AM/PM in UTC, e.g. "11:30:00 PM". They are
            // shown in the device's zone: at UTC+2 that is "01:30 AM", and the day string moves to
            // the next day. The AM/PM marker is parsed with English markers.
            DateFormat dateFormatInput = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
            // Output formats use the device's default locale and time zone, unlike the input,
            // which is parsed as UTC with US markers.
            SimpleDateFormat dateFormatOutputday = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat dateFormatOutput = new SimpleDateFormat("hh:mm aa");


            TimeZone zone = TimeZone.getTimeZone("Etc/UTC");
            dateFormatInput.setTimeZone(zone);


            String getPresentDate = chatHistory.getDate();
            Date present = null;
            Date previous = null;
            try {
                // If this row's date fails to parse, the time and day texts keep their layout
                // defaults. The previous row's date is parsed before this row's texts are set, so
                // a bad previous date also leaves them unset.
                present = dateFormatInput.parse(getPresentDate);
                if (position > 0) {
                    // The previous row's stamp is formatted as a local day string for comparison
                    // with this row's day.
                    previous = dateFormatInput.parse(chatList.get(position - 1).getDate());
                    getPreviousData = dateFormatOutputday.format(previous);
                }
                String getDate = dateFormatOutput.format(present);
                getCurrentDate = dateFormatOutputday.format(present);
                Log.e("Chat formatted Date : ", getDate);

                holder.chatFormattedTime.setTypeface(EIFonts.RobotoCondensedLight);
                holder.chatFormattedTime.setText(getDate);
                holder.chatDate.setText(getCurrentDate);


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                // currentItem is this position and previousItem the one before it; the header
                // logic below sets previousItem to currentItem again.
                currentItem = position;

            } catch (Exception e) {
            }
            try {
                previousItem = position - 1;
            } catch (Exception e) {
                previousItem=0;
            }

            // A day header is shown for the first row, when the previous row's date did not
            // parse, or when the previous row falls on a different local day than this one.
            if (position==0){
                previousItem=currentItem;
                holder.chatDateLayout.setVisibility(View.VISIBLE);
            }
            else if (previous!=null) {
                // Two rows on the same local day hide the header; different days show it. Since
                // both strings come from the same formatter, time zone shifts apply equally to
                // both.
                if( getPreviousData.equals( getCurrentDate)){
                    holder.chatDateLayout.setVisibility(View.GONE);
                }
                else {
                    holder.chatDateLayout.setVisibility(View.VISIBLE);
                }
                previousItem=currentItem;

            }else {
                holder.chatDateLayout.setVisibility(View.VISIBLE);
                previousItem=currentItem;
            }

            // Row taps on type 3 open images in a viewer, and documents with an http or https
            // address in WebViewActivity as type "docx". Other http or https addresses go to
            // ACTION_VIEW. Any exception, such as no app handling the intent, is caught and
            // ignored.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (chatHistory.getMessageType() == 3) {

                            String imageURL1 = "" + chatHistory.getMessage();
                            imageURL1 = imageURL1.substring(imageURL1.lastIndexOf("#") + 1);

                            if (chatHistory.getImage() || CommonFunctions.getImageTypeFromURL(imageURL1)) {
                                if (imageURL1.contains("https://files.example")) {
                                    CommonFunctions.imageViewer(context, Uri.parse(imageURL1));
                                } else {
                                    CommonFunctions.imageViewer1(context, Uri.parse(imageURL1));
                                }
                            }
                            else if( CommonFunctions.getDocFileTypeFromURL(imageURL1)){
                                if (isWebUrl(imageURL1)) {
                                    Intent intent = new Intent(context,WebViewActivity.class);
                                    // Recomputes the same text after the last '#' that imageURL1
                                    // already holds.
                                    intent.putExtra("url",""+ chatHistory.getMessage().substring(chatHistory.getMessage().lastIndexOf("#")+1));
                                    intent.putExtra("type","docx");
                                    context.startActivity(intent);
                                }
                            }
                            else if (isWebUrl(imageURL1)) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(imageURL1));
                                context.startActivity(i);
                            }


                        } else if (chatHistory.getMessageType() == 5) {
                            CallServiceForTaskDetails(chatHistory.getMsgTag());
                        }
                    } catch (Exception e) {
                    }


                }
            });


            // Acts on the quoted message. The reply view is GONE when there is no quoted message,
            // so this listener only fires when getOMessage is non-null.
            holder.replyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (chatHistory.getOMessage().getMessageType() == 3) {

                        String imageURL1 = "" + chatHistory.getOMessage().getMessage();
                        imageURL1 = imageURL1.substring(imageURL1.lastIndexOf("#") + 1);

                        if (chatHistory.getOMessage().getImage() || CommonFunctions.getImageTypeFromURL(imageURL1)) {
                            if (imageURL1.contains("https://files.example")) {
                                CommonFunctions.imageViewer(context, Uri.parse(imageURL1));
                            } else {
                                CommonFunctions.imageViewer1(context, Uri.parse(imageURL1));
                            }
                        }
                        else if( CommonFunctions.getFileTypeFromURL(imageURL1)){
                            Intent intent = new Intent(context,FullScreenVideo.class);
                            intent.putExtra("url",imageURL1);
                            context.startActivity(intent);
                        }
                        else if (isWebUrl(imageURL1)) {
                            Intent intent = new Intent(context,WebViewActivity.class);
                            intent.putExtra("url",""+ chatHistory.getOMessage().getMessage().substring(chatHistory.getOMessage().getMessage().lastIndexOf("#")+1));
                            intent.putExtra("type","docx");
                            context.startActivity(intent);
                        }


                    } else if (chatHistory.getOMessage().getMessageType() == 5) {
                        CallServiceForTaskDetails(chatHistory.getOMessage().getMsgTag());
                    }
                }
            });


            // Same last-row toggle as the image long-press, here for the whole row.
            rowView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (position == getCount() - 1) {
                        if (holder.DleteEditLayout.getVisibility() == View.VISIBLE) {
                            holder.DleteEditLayout.setVisibility(View.INVISIBLE);
                        } else if (holder.DleteEditLayout.getVisibility() == View.INVISIBLE) {
                            holder.DleteEditLayout.setVisibility(View.VISIBLE);
                        } else if (holder.DleteEditLayout.getVisibility() == View.GONE) {
                            holder.DleteEditLayout.setVisibility(View.VISIBLE);
                        }
                    } else
                        CommonFunctions.showHideDeleteLayout(holder.DleteEditLayout);

                    return true;
                }
            });


            // Binds the reply button and quoted preview after the main content.
            setMessageReplyViews(holder, chatHistory);

            // Runs last so the last row's bar can be put into the INVISIBLE state that the
            // long-press toggle expects.
            lastIndexInVisible(holder, position);
            return rowView;
        } catch (Exception e) {
            // Any exception while binding is swallowed, and the partly bound row is returned.
            e.getMessage();

        }
        return rowView;
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Saves each URLSpan from Html.fromHtml with its range before Linkify. Linkify.addLinks on a
     * Spannable removes existing URLSpans before adding its own, so the loop afterwards restores
     * the saved spans at their old ranges.
     */
    private static void setHtmlWithLinks(TextView view, CharSequence html) {
        SpannableString text = new SpannableString(html);
        URLSpan[] old = text.getSpans(0, text.length(), URLSpan.class);
        int[] starts = new int[old.length];
        int[] ends = new int[old.length];
        for (int i = 0; i < old.length; i++) {
            starts[i] = text.getSpanStart(old[i]);
            ends[i] = text.getSpanEnd(old[i]);
        }
        boolean linked = Linkify.addLinks(text, Linkify.ALL);
        for (int i = 0; i < old.length; i++) {
            text.setSpan(old[i], starts[i], ends[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        // The link movement method is set only when there is some link, so plain rows keep the
        // TextView's default touch handling.
        if (linked || old.length > 0) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * For the last row only, a bar that is GONE is handed to
     * CommonFunctions.invisibleDeleteLayout; other rows and non-GONE bars are left as they are.
     */
    private void lastIndexInVisible(ViewHolder holder, int position) {
        if (position == getCount() - 1) {
            if (holder.DleteEditLayout.getVisibility() == View.GONE) {
                CommonFunctions.invisibleDeleteLayout(holder.DleteEditLayout);
            }
        }
    }

    private void setMessageReplyViews(ViewHolder holder, ChatMessageModel chatHistory) {

        // Each tap passes this row's message to the reply callback.
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyMessage.onReply(chatHistory);
            }
        });


        if(chatHistory.getOMessage()!=null){
            holder.replyView.setVisibility(View.VISIBLE);
            holder.userName.setTypeface(EIFonts.RobotoCondensedRegular);
            holder.textMessage.setTypeface(EIFonts.RobotoRegular);

            // A quoted message from the current user is labelled "You"; otherwise the sender's
            // first name is looked up locally, and an unknown sender leaves the layout's text.
            if(chatHistory.getOMessage().getFrom().equalsIgnoreCase(CommonFunctions.getUserId())){
                holder.userName.setText("You");
            }
            else {
                TeamMemberModelResponse member = SMEAppController.getDBAdapter().getTeamMemberById(chatHistory.getOMessage().getFrom());
                if (member != null && member.getUserFirstName() != null) {
                    holder.userName.setText(member.getUserFirstName());
                }
            }

            // Each quoted type maps to a short label, and only type 3 shows a thumbnail. Types not
            // listed fall back to the quoted message's raw text.
            if (chatHistory.getOMessage().getMessageType() == 1){

                holder.textMessage.setText(chatHistory.getOMessage().getMessage());
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);

            }
            else if (chatHistory.getOMessage().getMessageType() == 2){
                holder.textMessage.setText("Task Message");
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);

            }
            else if (chatHistory.getOMessage().getMessageType() == 3){

                holder.thumbnailImageView.setVisibility(View.VISIBLE);
                holder.playVideo.setVisibility(View.GONE);

                // Uses the same text-after-last-'#' rule as the main image rows, with Glide
                // loading it as a thumbnail.
                String getImageString = "" + chatHistory.getOMessage().getMessage();
                getImageString = getImageString.substring(getImageString.lastIndexOf("#") + 1);

                Glide.with(context).load(getImageString).placeholder(R.drawable.raldaria_app_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnailImageView);

                // Image flag first, then the video URL check, which also shows the play overlay;
                // anything else is labelled "Files".
                if (chatHistory.getOMessage().getImage()){
                    holder.textMessage.setText("Image");
                }
                else {
                    if (CommonFunctions.getFileTypeFromURL(getImageString)){
                        holder.textMessage.setText("Video");
                        holder.playVideo.setVisibility(View.VISIBLE);
                    }else {
                        holder.textMessage.setText("Files");
                    }

                }



            }
            else if (chatHistory.getOMessage().getMessageType() == 4){
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);

                holder.textMessage.setText("Code Snippt Message");

            }
            else if (chatHistory.getOMessage().getMessageType() == 5 || (chatHistory.getOMessage().getMessageType() == 6)){
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);

                holder.textMessage.setText("Task Assigned to User");

            }
            else if (chatHistory.getOMessage().getMessageType() == 7){
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);

                holder.textMessage.setText("Calender Notification");

            }
            else if (chatHistory.getOMessage().getMessageType() == 8){
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);

                holder.textMessage.setText("Calender Event");

            }
            else if (chatHistory.getOMessage().getMessageType() == 9){
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);

                holder.textMessage.setText("User added Message");

            }
            else if (chatHistory.getOMessage().getMessageType() == 10){
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);

                holder.textMessage.setText("Audio Message");

            }
            else {
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);

                holder.textMessage.setText(chatHistory.getOMessage().getMessage());

            }
        }else {
            holder.replyView.setVisibility(View.GONE);

        }


    }

    /**
     * Collects every run of digits in the tag and uses the first as the project id and the second
     * as the task id. For example, "p12_t345" gives 12 and 345. A tag with fewer than two digit
     * runs throws IndexOutOfBoundsException before any request is built.
     */
    public void CallServiceForTaskDetails(String TagIDs) {

        final ArrayList<String> resultString = new ArrayList<String>();


        String numberOnly = TagIDs;
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(numberOnly);
        while (matcher.find()) {
            resultString.add(matcher.group());
        }


        // GET request with the business id in the query and a bearer token added through
        // getHeaders; Volley delivers the result on the main thread.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                CommunicationConstants.KWebServiceGetTaskDetails + "?projectId=" + resultString.get(0) + "&taskId=" + resultString.get(1)+"&businessId="+CommonFunctions.GetBusinessId(),
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                Log.i("responceTaskDetail", "" + jsonObject);
                Gson gson = new Gson();

                try {
                    // Setting "tags" to null with org.json removes the key, so Gson builds the
                    // model with no tags field.
                    JSONObject obj = jsonObject.getJSONObject("taskDetail");
                    obj.put("tags", null);

                    TMTasksModelResponse taskModel = gson.fromJson(obj.toString(), TMTasksModelResponse.class);
                    // Copies the response model field by field into a Tasks object for the detail
                    // fragment.
                    Tasks task = new Tasks();
                    task.setProjectId(taskModel.getProjectId());
                    task.setTaskId(taskModel.getTaskId());
                    task.setAssetId(taskModel.getAssetId());
                    task.setParentTaskId(taskModel.getParentTaskId());
                    task.setAssignedBy(taskModel.getAssignedBy());
                    task.setAssignedTo(taskModel.getAssignedTo());
                    task.setBusinessId(taskModel.getBusinessId());
                    task.setColor(taskModel.getColor());
                    task.setCompletedDate(taskModel.getCompletedDate());
                    task.setCreateDate(taskModel.getCreateDate());
                    task.setCreatedBy(taskModel.getCreeatedBy());
                    task.setCreatedById(taskModel.getCreatedById());
                    task.setSeverity(taskModel.getSeverity());
                    task.setTaskName(taskModel.getTaskName());
                    task.setStatus(taskModel.getStatus());
                    task.setStatusId(taskModel.getStatusId());
                    task.setSeverityId(taskModel.getSeverityId());
                    task.setModifiedDate(taskModel.getModifiedDate());
                    task.setTaskDescription(taskModel.getTaskDescription());
                    task.setDueDate(taskModel.getDueDate());
                    task.setAssignedToName(taskModel.getAssignedToName());
                    task.setTaskAssets(taskModel.getTaskAssets());


                    ArrayList<String> assigneesList = new ArrayList<String>();
                    // Assignees are copied to a new list and also stored as its string form, such
                    // as "[a, b]"; a null list leaves both fields unset.
                    if (taskModel.getAssigneesList() != null) {
                        for (int i = 0; i < taskModel.getAssigneesList().size(); i++) {
                            assigneesList.add(taskModel.getAssigneesList().get(i));
                        }
                        task.setAssignees(assigneesList.toString());
                        task.setAssigneesList(assigneesList);
                    }

                    // Also published statically, in addition to being passed as a serializable
                    // argument.
                    ConstantVars.selectedTask = task;

                    // Requires the adapter's context to be a FragmentActivity; other contexts
                    // throw ClassCastException, which the JSONException catch does not handle.
                    ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fm = ((FragmentActivity) context).getSupportFragmentManager();

                    FragmentTaskDetail selectedFragment = new FragmentTaskDetail();
                    Bundle args = new Bundle();
                    args.putSerializable("taskObject", task);
                    selectedFragment.setArguments(args);
                    // Added to the back stack, so Back pops the task detail and returns to the
                    // previous content.
                    ft.replace(R.id.newContentFrame, selectedFragment).addToBackStack("taskDetailFragment").commit();


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are only logged; nothing is shown to the user.
                Log.w("Updating Tasks", "Failed" + volleyError.toString());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Queued on the app-wide Volley queue from SMEAppController.
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }


    // Delete Dialog
    public void deleteDialog(final String messaageID, final String AssociateID, final String getTo, final String geTFrom) {

        // Yes passes the ids to ChatManager.deleteUserChatMessage without changing chatList here;
        // No, or cancelling, does nothing.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("Are You Sure To Delete Message");
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ChatManager.deleteUserChatMessage(messaageID, AssociateID, getTo, geTFrom);
                    }
                });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * ViewHolder class
     */
    public static class ViewHolder {
        /**
         * Plain holder of row views; fields whose ids are absent from the inflated layout stay
         * null.
         */
        public TextView tv_chatMessageOne, tvChatFormattedTimeOne, tv_chat_subtextOne,tv_chat_subtext;
        public TextView chatMessage;
        public ProgressBar progressBar;
        public ImageView draweeView,playVideo;
        public EIRoundedNetworkImageView teamPictureImageView;
        public TextView chatFormattedTime;
        public TextView tvChatFormattedTime;
        public TextView chatDate;
        public TextView taskReceiver;
        public ImageView deleteButton;
        public ImageView editButton;

        public ImageView replyButton;

        public ImageView fileAttachImage;
        public TextView fileAttachName;
        public View attachedView;
        public ImageView videoPlayButton;
        public View chatDateLayout;
        public View replyView;
        public TextView userName;
        public TextView textMessage;
        public ImageView thumbnailImageView;
        LinearLayout audioLayout;
        LinearLayout chatDeleteLayout,DleteEditLayout;
        LinearLayout messageLayoutOne,messageLayout;
    }

    public class MyCache implements ImageLoader.ImageCache {
        @Override
        public Bitmap getBitmap(String url) {
            if (url.contains("file://")) {
                int indexOF = url.indexOf("file://");
                String fileDest = url.substring(indexOF + "file://".length());
                Bitmap mBitmap = BitmapFactory.decodeFile(fileDest);
                return mBitmap;
            } else {
                return null;
            }
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            return;
        }
    }


    /**
     * Splits on '#' and, if one is present, plays the second piece. For example, "a#b#c" plays
     * "b", while image rows would take "c". "abc#" splits to one piece, so separated[1] throws,
     * which getView's catch absorbs.
     */
    private void createAudioPlayer(ViewHolder holder, String url) {
        String audioUrl = url;

        String[] separated = audioUrl.split("#");

        if (audioUrl.contains("#")) {

            String caseURL = separated[0];
            String actualURL = separated[1];

            Log.i("testSplit", caseURL);
            Log.i("testSplit2", actualURL);
            audioUrl = actualURL;

        }
        // A new player is built for every audio row bound and added to that row's layout;
        // stopAudioPlay points at the newest.
        AudioPlayerView audioPlayer = new AudioPlayerView(context, null, R.layout.audio_playerview_chat);
        audioPlayer.setPlayMediaUrl(audioUrl);
        audioPlayer.setPlayBtnResource(R.drawable.tile_audio_play);
        audioPlayer.setPauseBtnResource(R.drawable.tile_audio_pause);
        audioPlayer.setChatpost(true);
        stopAudioPlay = audioPlayer;
        // The player is its own control listener, and it receives the adapter's current stop
        // listener.
        audioPlayer.setAudioControlListener(audioPlayer);
        audioPlayer.setAudioListener(onAudioStop);
        holder.audioLayout.addView(audioPlayer);

    }

}
