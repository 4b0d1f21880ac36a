/*
 * Shows, in a RecyclerView, the chats that shared content can be sent to, each as a name and an
 * avatar. Tapping a row opens the send-message screen for that chat and passes the shared text,
 * file path and message type held by the adapter. setSharedFilePath can replace the file after the
 * adapter is built and sets the type to 4, and later taps pass on the new values.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldaria.raldaria.R;
import com.norlanix.Activities.ActivitySendMessage;
import com.norlanix.DataModels.ShareChatModel;

import java.util.ArrayList;

public class ShareChatAdapter extends RecyclerView.Adapter<ShareChatAdapter.ShareChatHolder> {
    ArrayList<ShareChatModel> chatsList;
    Context context;
    private String sharedTxt;
    private String  sharedFilePath;
    /**
     * Passed unchanged to ActivitySendMessage.launch, except that setSharedFilePath sets it to 4.
     */
    private int msgType;

    public ShareChatAdapter(Context context, ArrayList<ShareChatModel> chatsList, String sharedTxt, String sharedFilePath, int msgType) {
        this.chatsList = chatsList;
        this.context = context;
        this.sharedTxt = sharedTxt;
        this.sharedFilePath = sharedFilePath;
        this.msgType = msgType;
    }

    /**
     * Taps read these fields when they happen, so rows that are already bound pick up the new path
     * and type without a rebind.
     */
    public void setSharedFilePath(String sharedFilePath) {
        this.sharedFilePath = sharedFilePath;
        msgType = 4;
    }


    @Override
    public ShareChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_chat, parent, false);
        return new ShareChatHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareChatHolder holder, int position) {
        ShareChatModel shareChatModel = chatsList.get(position);
        String chatName = shareChatModel.getChatName();
        String chatImg = shareChatModel.getChatImg();
        // A null or empty name is set to blank explicitly, because a recycled holder would
        // otherwise keep the text of its previous row.
        if (chatName != null && !chatName.equals("")) {
            holder.tvChatName.setText(chatName);
        } else {
            holder.tvChatName.setText("");
        }
        // An image URL is loaded with Glide, and a null or empty one falls back to the default
        // user drawable; any exception is printed so the bind still finishes.
        try {
            if (chatImg != null && !chatImg.isEmpty()) {
                Glide.with(context).load(chatImg).into(holder.imgChatItem);
            } else {
                Glide.with(context).load(R.drawable.user).into(holder.imgChatItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lambda captures this bind's model, and a rebind replaces the listener, so a tap
        // always opens the chat now shown.
        holder.itemView.setOnClickListener(click -> openSendMsgScreen(shareChatModel));
    }

    private void openSendMsgScreen(ShareChatModel model) {

        String sharedTxt = this.sharedTxt;
        String sharedFilePath = this.sharedFilePath;
        int msgType = this.msgType;
        String to = model.getTo();
        String chatName = model.getChatName();
        String associateId = model.getAssociateId();
        String businessID = model.getBusinessID();
        String groupId = model.getGroupId();
        ActivitySendMessage.launch(context, sharedTxt, to, chatName, associateId, msgType, businessID, sharedFilePath, groupId);
    }

    @Override
    public int getItemCount() {
        return chatsList.size();
    }

    /**
     * Caches the name and image views once per inflated item.
     */
    public class ShareChatHolder extends RecyclerView.ViewHolder {

        TextView tvChatName;
        ImageView imgChatItem;

        public ShareChatHolder(View itemView) {
            super(itemView);
            tvChatName = itemView.findViewById(R.id.tvChatName);
            imgChatItem = itemView.findViewById(R.id.imgChatItem);
        }
    }
}
