/*
 * Renders a group chat as a scrolling list. Each row's layout is chosen by two things: whether the
 * message came from the logged-in user (right-hand layouts, with delete and edit controls) or from
 * someone else (left-hand layouts), and by message type (2 task, 3 attachment, 10 audio, anything
 * else text). getView builds the row and then fills in the text or media, the time, a day header
 * that appears only when the day changes from the previous row, a quoted-reply preview, and tap
 * and long-press handlers. The message list comes from the constructor; RefreshList swaps in a
 * fresh copy from the database, and refresh appends or replaces the newest message. The audio and
 * reply listeners should be set before rows that use them are built or tapped.
 */
package com.norlanix.Adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.FullScreenVideo;
import com.norlanix.Activities.WebViewActivity;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.Fragments.FragmentGroupChat;
import com.norlanix.Interfaces.OnAudioStop;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.services.AudioPlayerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GroupChatHistoryListAdapter extends BaseAdapter {
    /**
     * Static, so every instance shares one value; each constructor call overwrites it with the
     * logged-in user id from the database. getItemViewType and refresh compare it against
     * getFrom() to decide whether a message is the user's own.
     */
    public static String LoginedId;
    /**
     * View type for the user's own messages, which get right-hand layouts plus delete and edit
     * buttons; SECOND_TYPE is for every other sender.
     */
    public static final int FIRST_TYPE = 0;
    public static final int SECOND_TYPE = 1;
    Context context;
    /**
     * Backing list for all rows. After construction it is the caller's list object itself, not a
     * copy, so refresh also adds to and removes from the caller's list.
     */
    public ArrayList<ChatMessageModel> groupChatList = new ArrayList<>();
    SimpleDraweeView img;
    Dialog chatImageDialog;
    TextView imageName;
    /**
     * Holds the view type of the row most recently passed through getView; each call overwrites
     * it.
     */
    public int type;
    /**
     * Points at the newest AudioPlayerView created by createAudioPlayer.
     */
    private AudioPlayerView stopAudioPlay;
    private FragmentGroupChat.onReplyMessage onReplyMessage;

    /**
     * Requires the database to already hold the logged-in user's details, because LoginedId is
     * read from them here.
     */
    public GroupChatHistoryListAdapter(Context context, ArrayList<ChatMessageModel> ChatMessageModel) {
        this.context = context;
        groupChatList = new ArrayList<>();
        groupChatList = ChatMessageModel;
        LoginedId = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId();
    }

    private OnAudioStop onAudioStop;

    /**
     * Only AudioPlayerViews created after this call receive the listener; players built earlier
     * keep whatever value was set when they were created.
     */
    public void setAudioListener(OnAudioStop onAudioStop) {
        this.onAudioStop = onAudioStop;

    }

    /**
     * Every row's reply button calls this callback with its own message, so it must be set before
     * a reply button is tapped.
     */
    public void setRelyMessageInterface(FragmentGroupChat.onReplyMessage onReplyMessage) {
        this.onReplyMessage = onReplyMessage;
    }

    @Override
    public int getCount() {
        return groupChatList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the ChatMessageModel; read groupChatList to get the
        // model itself.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reloads every message for ConstantVars.groupChatAssociatedId from the database and replaces
     * the list reference, so the list passed to the constructor is no longer tracked after this
     * call.
     */
    public void RefreshList() {
        groupChatList = new ArrayList<>();
        groupChatList = SMEAppController.getDBAdapter().GetUserChatMessagebyId(ConstantVars.groupChatAssociatedId);
        GroupChatHistoryListAdapter.this.notifyDataSetChanged();
    }

    /**
     * Example: the list ends with the user's own message tagged "abc" and a model tagged "ABC"
     * arrives. The last entry is removed and the new one added, so the count stays the same. If
     * the last entry came from another sender, the new model is simply appended.
     */
    public void refresh(ChatMessageModel chatMessageModel) {
        // replace the last own message when it carries the same tag
        if (groupChatList.size() > 0 && groupChatList.get(getCount() - 1).getFrom().equals(LoginedId) && groupChatList.get(getCount() - 1).getMsgTag().equalsIgnoreCase(chatMessageModel.getMsgTag())) {
            groupChatList.remove(getCount() - 1);
        }

        groupChatList.add(chatMessageModel);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType can return, FIRST_TYPE and SECOND_TYPE.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return groupChatList.get(position).getFrom().equals(LoginedId) ? FIRST_TYPE : SECOND_TYPE;
    }

    /**
     * Both fields end each getView call equal to the position just bound.
     */
    public int previousItem;
    public int currentItem;

    /**
     * Inflates a new row and a new holder on every call, without reusing the convertView passed
     * in. The whole body sits in a try, so any exception returns convertView as it stood at that
     * moment.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        try {

            final ChatMessageModel chatHistory = groupChatList.get(position);
            final ViewHolder holder = new ViewHolder();
            type = getItemViewType(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (type == FIRST_TYPE) {

                // Type 2 is a task, type 3 an attachment (image, video or file views), type 10
                // audio, and anything else text with an extra event label view.
                if (chatHistory.getMessageType() == 2) {
                    convertView = inflater.inflate(R.layout.group_chat_right_listrow_task, null);
                    holder.taskReceiver = (TextView) convertView.findViewById(R.id.task_receiver);
                }  else if (chatHistory.getMessageType() == 3) {
                    convertView = inflater.inflate(R.layout.group_chat_right_listrow_image, null);
                    holder.draweeView = convertView.findViewById(R.id.my_image_view);
                    holder.progressBar = convertView.findViewById(R.id.groupChatProgressBar);
                    holder.fileAttachImage = convertView.findViewById(R.id.fileAttachImage);
                    holder.fileAttachName = convertView.findViewById(R.id.fileAttachName);
                    holder.attachedView = convertView.findViewById(R.id.attachedView);
                    holder.videoPlayButton = convertView.findViewById(R.id.video_play_button);
                } else if (chatHistory.getMessageType() == 10) {
                    convertView = inflater.inflate(R.layout.audio_player_layout_right, null);
                    holder.audioLayout = convertView.findViewById(R.id.messageLayout);
                    // holder.audioLayout is assigned on the line above because createAudioPlayer
                    // adds the player into it straight away.
                    createAudioPlayer(holder, chatHistory.getMessage());
                } else {
                    convertView = inflater.inflate(R.layout.group_chat_right_listrow, null);
                    holder.chatMessageEvent = (TextView) convertView.findViewById(R.id.tv_chatMessageShare);
                }
            } else {
                if (chatHistory.getMessageType() == 2) {
                    convertView = inflater.inflate(R.layout.group_chat_left_listrow_task, null);
                    holder.taskReceiver = (TextView) convertView.findViewById(R.id.task_receiver);
                } else if (chatHistory.getMessageType() == 3) {
                    convertView = inflater.inflate(R.layout.group_chat_left_listrow_image, null);
                    holder.draweeView = convertView.findViewById(R.id.my_image_view);
                    holder.progressBar = convertView.findViewById(R.id.groupChatProgressBar);
                    holder.fileAttachImage = convertView.findViewById(R.id.fileAttachImage);
                    holder.fileAttachName = convertView.findViewById(R.id.fileAttachName);
                    holder.attachedView = convertView.findViewById(R.id.attachedView);
                    holder.videoPlayButton = convertView.findViewById(R.id.video_play_button);

                } else if (chatHistory.getMessageType() == 10) {
                    convertView = inflater.inflate(R.layout.audio_player_layout_left, null);
                    holder.audioLayout = convertView.findViewById(R.id.messageLayout);
                    createAudioPlayer(holder, chatHistory.getMessage());
                } else {
                    convertView = inflater.inflate(R.layout.group_chat_left_listrow, null);
                    holder.chatMessageEvent = (TextView) convertView.findViewById(R.id.tv_chatMessageShare);
                }
            }

            // own messages carry delete and edit controls
            if (type == FIRST_TYPE) {
                holder.deleteButton = convertView.findViewById(R.id.deleteButton);
                holder.editButton = convertView.findViewById(R.id.editButton);
                holder.DleteEditLayout = convertView.findViewById(R.id.delte_edit_layout);
                holder.replyButton = convertView.findViewById(R.id.replyButton);
            }
            // These lookups run for both view types. findViewById returns null when a layout lacks
            // an id, so which holder fields are set depends on the layout chosen above.
            holder.DleteEditLayout = convertView.findViewById(R.id.delte_edit_layout);
            holder.replyView = convertView.findViewById(R.id.replyView);
            holder.userName = convertView.findViewById(R.id.userName);
            holder.textMessage = convertView.findViewById(R.id.textMessage);
            holder.thumbnailImageView = convertView.findViewById(R.id.thumbnailImageView);
            holder.playVideo = convertView.findViewById(R.id.playVideo);
            holder.replyButton = convertView.findViewById(R.id.replyButton);
            holder.chatMessage = (TextView) convertView.findViewById(R.id.tv_chatMessage);
            holder.chatDate = (TextView) convertView.findViewById(R.id.tvChatDate);
            holder.chatDateLayout = (RelativeLayout) convertView.findViewById(R.id.chatDateLayout);
            holder.chatFormattedTime = (TextView) convertView.findViewById(R.id.tvChatFormattedTime);
            holder.teamPictureImageView = (EIRoundedNetworkImageView) convertView.findViewById(R.id.NIV_ChatMemberList);
            holder.senderName = (TextView) convertView.findViewById(R.id.tvSenderName);
            convertView.setTag(holder);
            holder.teamPictureImageView.setBorderColor(Color.WHITE);
            // Own rows show the user's own profile picture, white message and link text, and
            // visible delete and edit buttons.
            if (type == FIRST_TYPE) {
                holder.teamPictureImageView.setImageUrl(SMEAppController.getDBAdapter().getUserDetails().getProfilePicture(), SMEAppController.getInstance().getcImageLoader());
                holder.chatMessage.setTextColor(Color.parseColor("#ffffff"));
                holder.chatMessage.setLinkTextColor(Color.parseColor("#ffffff"));
                holder.deleteButton.setVisibility(View.VISIBLE);
                // Deleting goes through deleteDialog, so nothing is removed until the user
                // confirms.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog(chatHistory.getMessageId(), chatHistory.getAssociateId());
                    }
                });
                holder.editButton.setVisibility(View.VISIBLE);
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Loads the message into the shared chat input with the caret at the end,
                        // then records in ConstantVars that an edit is under way and which model
                        // is being edited.
                        FragmentGroupChat.chatEdittext.setText(chatHistory.getMessage());
                        FragmentGroupChat.chatEdittext.requestFocus();
                        FragmentGroupChat.chatEdittext.setSelection(chatHistory.getMessage().length());
                        ConstantVars.isGroupChatMessageEditing = true;
                        ConstantVars.GroupChatMessageForEditing = chatHistory;
                    }
                });
            } else {
                // Every other sender's row uses the same ConstantVars.chatWithProfilePicture.
                holder.teamPictureImageView.setImageUrl(ConstantVars.chatWithProfilePicture, SMEAppController.getInstance().getcImageLoader());
                holder.chatMessage.setTextColor(Color.parseColor("#000000"));
            }

            holder.senderName.setTypeface(EIFonts.RobotoCondensedBold);
            holder.senderName.setText(chatHistory.getFromName());
            if (chatHistory.getMessageType() == 3) {
                if (chatHistory.getImageProgress() < 100) {
                    holder.chatMessage.setBackgroundColor(0);
                    chatHistory.getImageProgress();
                }
            }
            // Only the exact lowercase string "true" counts as pending; pending rows are drawn at
            // half opacity.
            if (chatHistory.isPending().equals("true")) {
                convertView.setAlpha(.5f);
            } else {
                convertView.setAlpha(1f);
            }
            if (chatHistory.getMessageType() == 3) {
                holder.chatMessage.setBackgroundColor(0);
                holder.videoPlayButton.setVisibility(View.GONE);
                String imageName = chatHistory.getMessage().substring(chatHistory.getMessage().lastIndexOf("#") + 1);
                final String imageURL = "" + imageName;
                final Uri uri = Uri.parse(imageURL);
                if (holder.draweeView != null) {
                    // Glide shows the app logo as a placeholder until the image arrives.
                    // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
                    Glide.with(context).load(imageURL).placeholder(R.drawable.raldaria_app_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.draweeView);
                    // getImage() true means an image. Otherwise getFileTypeFromURL decides between
                    // a video, which gets a play button opening FullScreenVideo with the "url"
                    // extra, and a plain file, which shows its name in attachedView.
                    if (chatHistory.getImage()) {
                        holder.draweeView.setVisibility(View.VISIBLE);
                        holder.attachedView.setVisibility(View.GONE);

                        holder.draweeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // URLs on the chat blob store host open with imageViewer; any
                                // other URL opens with imageViewer1.
                                if (imageURL.contains("https://chatstore.blob.example")) {
                                    CommonFunctions.imageViewer(context, uri);
                                } else {
                                    CommonFunctions.imageViewer1(context, uri);
                                }
                            }
                        });
                        // On the last row, a long press toggles the delete and edit bar directly:
                        // VISIBLE becomes INVISIBLE, and INVISIBLE or GONE becomes VISIBLE. Other
                        // rows hand the toggle to showHideDeleteLayout. Returning true consumes
                        // the long press.
                        holder.draweeView.setOnLongClickListener(new View.OnLongClickListener() {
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
                                } else {
                                    CommonFunctions.showHideDeleteLayout(holder.DleteEditLayout);
                                }
                                return true;
                            }
                        });
                    } else {
                        if (CommonFunctions.getFileTypeFromURL(imageURL)) {
                            holder.draweeView.setVisibility(View.VISIBLE);
                            holder.attachedView.setVisibility(View.GONE);
                            holder.videoPlayButton.setVisibility(View.VISIBLE);
                            holder.videoPlayButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, FullScreenVideo.class);
                                    intent.putExtra("url", imageURL);
                                    context.startActivity(intent);

                                }
                            });
                        } else {
                            try {
                                holder.draweeView.setVisibility(View.GONE);
                                holder.attachedView.setVisibility(View.VISIBLE);
                                String fileName = CommonFunctions.getFileName(imageURL);
                                holder.fileAttachName.setText(fileName);
                            } catch (Exception ex) {

                            }
                        }

                    }
                }
            } else if (chatHistory.getMessageType() == 2) {
                // Trailing non-breaking spaces pad the task text, and setupHyperlink later keeps
                // them because they are not ordinary whitespace.
                holder.chatMessage.setText("TASK: " + chatHistory.getMessage() + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0");
            } else if (chatHistory.getMessageType() == 1) {
                holder.chatMessage.setTypeface(EIFonts.RobotoRegular);
                // The lazy pattern replaces each angle-bracket tag with one space. Example:
                // "<b>hi</b>" becomes " hi ".
                holder.chatMessage.setText(chatHistory.getMessage().replaceAll("<(.*?)\\>", " "));
            } else if (chatHistory.getMessageType() == 8) {
                // Event messages (type 8) keep their raw text and also show "<sender> shared this
                // Event" in the extra label.
                holder.chatMessage.setTypeface(EIFonts.RobotoRegular);
                holder.chatMessage.setText(chatHistory.getMessage());

                holder.chatMessageEvent.setText(chatHistory.getFromName() + " " + "shared this Event");

                holder.chatMessageEvent.setVisibility(View.VISIBLE);
            } else {
                holder.chatMessage.setTypeface(EIFonts.RobotoRegular);
                holder.chatMessage.setText(chatHistory.getMessage().replaceAll("<(.*?)\\>", " "));
                // Null check needed because only the plain text layouts contain
                // tv_chatMessageShare.
                if (holder.chatMessageEvent != null) {
                    holder.chatMessageEvent.setVisibility(View.GONE);
                }
            }

            // convert string date to Date object
            DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
            // These two formatters use the device's default zone, while df parses in UTC, so
            // stored UTC times are shown in local time. Example: 11:30 PM UTC seen at UTC+2 shows
            // as 01:30 AM, and the day header moves to the next day.
            SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");

            df.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
            Date oldDate1 = null;
            Date oldDate2 = null;
            String oldDa1 = null;

            String dateDay1 = null;
            String dateDay2 = null;

            try {
                if (chatHistory.getDate() != null) {

                    oldDate1 = df.parse(chatHistory.getDate());
                    // The previous row's day is worked out only when a previous row exists and has
                    // a date. oldDate2 and oldDa1 are always set together, so both stay null
                    // otherwise.
                    if (position > 0 && groupChatList.get(position - 1).getDate() != null) {
                        oldDate2 = df.parse(groupChatList.get(position - 1).getDate());
                        oldDa1 = sdfDate.format(oldDate2);
                    }
                    dateDay1 = sdfDate.format(oldDate1);
                    dateDay2 = timeFormat.format(oldDate1);

                    holder.chatFormattedTime.setTypeface(EIFonts.RobotoCondensedLight);
                    holder.chatFormattedTime.setText(dateDay2);
                    holder.chatDate.setText(dateDay1);
                }
            } catch (ParseException e) {
                e.printStackTrace();

            }

            try {
                currentItem = position;
            } catch (Exception e) {
            }
            try {
                previousItem = position - 1;
            } catch (Exception e) {
                previousItem = 0;
            }
            // show the date header only when the day differs from the previous message
            if (position == 0) {
                previousItem = currentItem;
                holder.chatDateLayout.setVisibility(View.VISIBLE);
            } else {
                // Example: two messages on the same local day give equal strings, so the second
                // row hides its header. A missing or unparsable previous date always shows the
                // header.
                if (oldDate2 != null) {
                    if (oldDa1.equals(dateDay1)) {
                        holder.chatDateLayout.setVisibility(View.GONE);
                    } else {
                        holder.chatDateLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.chatDateLayout.setVisibility(View.VISIBLE);
                }
                previousItem = currentItem;
            }
            // Builds the image dialog afresh on each bind and points img and imageName at its
            // views; nothing in this method shows it.
            chatImageDialog = new Dialog(context);
            chatImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            chatImageDialog.setContentView(R.layout.dialog_chat_history_image);
            img = (SimpleDraweeView) chatImageDialog.findViewById(R.id.chatimg);
            imageName = (TextView) chatImageDialog.findViewById(R.id.heading);

            // Tapping the quoted preview acts only when the quoted message is type 3. An image
            // opens a viewer, a video opens FullScreenVideo, and any other file opens
            // WebViewActivity with type "docx". Rows without a quoted message have this view
            // hidden by setMessageReplyViews.
            holder.replyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chatHistory.getOMessage().getMessageType() == 3) {
                        String imageName = chatHistory.getOMessage().getMessage().substring(chatHistory.getOMessage().getMessage().lastIndexOf("#") + 1);
                        final String imageUrl = "" + imageName;
                        if (chatHistory.getOMessage().getImage() || CommonFunctions.getImageTypeFromURL(imageUrl)) {
                            if (imageUrl.contains("https://chatstore.blob.example")) {
                                CommonFunctions.imageViewer(context, Uri.parse(imageUrl));
                            } else {
                                CommonFunctions.imageViewer1(context, Uri.parse(imageUrl));
                            }
                        } else {
                            if (CommonFunctions.getFileTypeFromURL(imageUrl)) {//video
                                Intent intent = new Intent(context, FullScreenVideo.class);
                                intent.putExtra("url", imageUrl);
                                context.startActivity(intent);
                            }else {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", chatHistory.getOMessage().getMessage().substring(chatHistory.getOMessage().getMessage().lastIndexOf("#") + 1) + "");
                                intent.putExtra("type", "docx");
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            });
            // Tapping a row acts only on attachments. Images open a viewer, document types open
            // WebViewActivity, and other files open with ACTION_VIEW only when the URL is http or
            // https. Any exception, such as no app to handle the intent, is swallowed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (chatHistory.getMessageType() == 3) {
                            String imageName = chatHistory.getMessage().substring(chatHistory.getMessage().lastIndexOf("#") + 1);
                            final String imageUrl = "" + imageName;
                            if (chatHistory.getImage() || CommonFunctions.getImageTypeFromURL(imageUrl)) {
                                if (imageUrl.contains("https://chatstore.blob.example")) {
                                    CommonFunctions.imageViewer(context, Uri.parse(imageUrl));
                                } else {
                                    CommonFunctions.imageViewer1(context, Uri.parse(imageUrl));
                                }
                            } else {
                                if (CommonFunctions.getDocFileTypeFromURL(imageUrl)) {
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("url", chatHistory.getMessage().substring(chatHistory.getMessage().lastIndexOf("#") + 1) + "");
                                    intent.putExtra("type", "docx");
                                    context.startActivity(intent);
                                } else {
                                    Uri attachmentUri = Uri.parse(imageUrl);
                                    if (isWebUri(attachmentUri)) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(attachmentUri);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Same toggle as the image long press, so a long press anywhere on the row shows or
            // hides the delete and edit bar.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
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
                    } else {
                        CommonFunctions.showHideDeleteLayout(holder.DleteEditLayout);
                    }
                    return true;
                }
            });

            // Must run after chatMessage has its final text, because it reads that text back and
            // re-renders it as HTML with tappable links.
            setupHyperlink(holder.chatMessage, holder.chatMessage.getText().toString());

            // Reply views are set before lastIndexInVisible. Both rely on holder fields found
            // above, so a missing view throws into the outer catch.
            setMessageReplyViews(holder, chatHistory);
            lastIndexInVisible(holder, position);
        } catch (Exception ex) {

        }
        return convertView;
    }

    private static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Html.fromHtml turns entities and tags into styled text. Linkify.ALL then makes web
     * addresses, email addresses and phone numbers in the result tappable.
     */
    private void setupHyperlink(TextView chatMessage, String message) {
        chatMessage.setText(Html.fromHtml(message));
        Linkify.addLinks(chatMessage, Linkify.ALL);
    }

    /**
     * On the last row only, a delete and edit bar that is GONE is passed to invisibleDeleteLayout.
     * Long press treats GONE and INVISIBLE alike, switching either to VISIBLE.
     */
    private void lastIndexInVisible(ViewHolder holder, int position) {
        if (position == getCount() - 1 && holder.DleteEditLayout.getVisibility() == View.GONE) {
            CommonFunctions.invisibleDeleteLayout(holder.DleteEditLayout);
        }
    }

    /**
     * Wires the reply button to onReplyMessage with this row's model. When getOMessage() is
     * non-null, it also shows the quoted preview with the sender's name and a label or thumbnail
     * chosen by the quoted message's type.
     */
    private void setMessageReplyViews(ViewHolder holder, ChatMessageModel chatHistory) {
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReplyMessage.onReply(chatHistory);
            }
        });
        if (chatHistory.getOMessage() != null) {
            holder.replyView.setVisibility(View.VISIBLE);
            holder.userName.setTypeface(EIFonts.RobotoCondensedRegular);
            holder.textMessage.setTypeface(EIFonts.RobotoRegular);
            // The quoted sender reads "You" when its id matches CommonFunctions.getUserId(),
            // ignoring case. Otherwise the team member's first name comes from the database; if
            // the lookup finds nothing, userName keeps its layout text.
            if (chatHistory.getOMessage().getFrom().equalsIgnoreCase(CommonFunctions.getUserId())) {
                holder.userName.setText("You");
            } else {
                TeamMemberModelResponse teamMemberModelResponse = SMEAppController.getDBAdapter().getTeamMemberById(chatHistory.getOMessage().getFrom());
                if (teamMemberModelResponse != null && teamMemberModelResponse.getUserFirstName() != null) {
                    holder.userName.setText(teamMemberModelResponse.getUserFirstName());
                }
            }
            if (chatHistory.getOMessage().getMessageType() == 1) {
                holder.textMessage.setText(chatHistory.getOMessage().getMessage());
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);
            } else if (chatHistory.getOMessage().getMessageType() == 2) {
                holder.textMessage.setText("Task Message");
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);
            } else if (chatHistory.getOMessage().getMessageType() == 3) {
                // A quoted attachment always shows a thumbnail. It is labelled Image, Video or
                // Files by the same checks used for the row itself, and only Video shows the play
                // overlay.
                holder.thumbnailImageView.setVisibility(View.VISIBLE);
                holder.playVideo.setVisibility(View.GONE);
                String imageName = chatHistory.getOMessage().getMessage().substring(chatHistory.getOMessage().getMessage().lastIndexOf("#") + 1);
                final String imageUrl = "" + imageName;
                Glide.with(context).load(imageUrl).placeholder(R.drawable.raldaria_app_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnailImageView);
                if (chatHistory.getOMessage().getImage()) {
                    holder.textMessage.setText("Image");
                } else {
                    if (CommonFunctions.getFileTypeFromURL(imageUrl)) {
                        holder.textMessage.setText("Video");
                        holder.playVideo.setVisibility(View.VISIBLE);
                    } else {
                        holder.textMessage.setText("Files");
                    }
                }
            } else if (chatHistory.getOMessage().getMessageType() == 4) {
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);
                holder.textMessage.setText("Code Snippt Message");
            } else if (chatHistory.getOMessage().getMessageType() == 5 || chatHistory.getOMessage().getMessageType() == 6) {
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);
                holder.textMessage.setText("Task Assigned to User");
            } else if (chatHistory.getOMessage().getMessageType() == 7) {
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);
                holder.textMessage.setText("Calender Notification");
            } else if (chatHistory.getOMessage().getMessageType() == 8) {
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);
                holder.textMessage.setText("Calender Event");
            } else if (chatHistory.getOMessage().getMessageType() == 9) {
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);
                holder.textMessage.setText("User added Message");
            } else if (chatHistory.getOMessage().getMessageType() == 10) {
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);
                holder.textMessage.setText("Audio Message");
            } else {
                holder.thumbnailImageView.setVisibility(View.GONE);
                holder.playVideo.setVisibility(View.GONE);
                holder.textMessage.setText(chatHistory.getOMessage().getMessage());
            }
        } else {
            holder.replyView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of a single row. Which fields are filled depends on the layout getView
     * inflated; the rest stay null.
     */
    public static class ViewHolder {
        public TextView fileAttachName;
        public View attachedView;
        public TextView textMessage;
        public ImageView thumbnailImageView;
        public ImageView playVideo;
        public ImageView replyButton;
        public View replyView;
        LinearLayout chatDeleteLayout;
        public TextView userName;
        public TextView chatMessage;
        public TextView tv_chatMessageOne;
        public TextView tv_chat_subtext;
        public TextView tv_chat_subtextOne;
        public TextView chatDate;
        public RelativeLayout chatDateLayout;
        public TextView chatFormattedTime;
        public TextView tvChatFormattedTimeOne;
        public TextView tvChatFormattedTime;
        public TextView chatMessageEvent;
        public ImageView draweeView;
        public ImageView deleteButton;
        public ImageView editButton;
        public ImageView fileAttachImage;
        public ImageView videoPlayButton;
        public TextView senderName;
        LinearLayout DleteEditLayout;
        LinearLayout messageLayout;
        LinearLayout messageLayoutOne;
        public EIRoundedNetworkImageView teamPictureImageView;
        public ProgressBar progressBar;
        public TextView taskReceiver;
        LinearLayout audioLayout;
    }

    /**
     * Confirmation dialog that can be dismissed by back or an outside tap. Only "Yes" calls
     * ChatManager.deleteGroupChatMessage with the message and associate ids; this method never
     * changes groupChatList itself.
     */
    public void deleteDialog(final String messaageID, final String AssociateID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are You Sure To Delete Message");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ChatManager.deleteGroupChatMessage(messaageID, AssociateID);
                    }
                });
        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Expects messages shaped "text#url" and plays the second '#'-separated piece. Example:
     * "a#b#c" plays "b". A message with no '#' leaves a single piece, so separated[1] throws and
     * getView's catch swallows it. The player acts as its own control listener, gets the current
     * onAudioStop, and is added to the row's audioLayout.
     */
    private void createAudioPlayer(final ViewHolder holder, String message) {
        AudioPlayerView audioPlayer = new AudioPlayerView(context, null, R.layout.audio_playerview_chat);
        String[] separated = message.split("#");
        String messageData = separated[0];
        String mediaUrl = separated[1];
        audioPlayer.setPlayMediaUrl(mediaUrl);
        audioPlayer.setPlayBtnResource(R.drawable.tile_audio_play);
        audioPlayer.setPauseBtnResource(R.drawable.tile_audio_pause);
        stopAudioPlay = audioPlayer;
        audioPlayer.setAudioControlListener(audioPlayer);
        audioPlayer.setAudioListener(onAudioStop);
        audioPlayer.setChatpost(true);
        holder.audioLayout.addView(audioPlayer);

    }
}
