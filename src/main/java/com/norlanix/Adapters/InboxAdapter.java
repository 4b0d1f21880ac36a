/*
 * Binds each DocInboxModel to a row showing its title, the newest entry of whichever thread it
 * has, and an unread dot. It adds one extra row past the end for loading more. Clicks go to the
 * listener set through setClickListener, with the holder's current position and the item captured
 * at bind time.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.DataModels.Inbox.DocInboxModel;
import com.norlanix.DataModels.Inbox.InboxTeamThread;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

import java.util.ArrayList;

/**
 * Inbox notifications, newest thread entry shown per row, and a last "Load more" row whose click
 * passes a null item.
 */
public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position, DocInboxModel item);
    }

    private final Context context;
    private final ArrayList<DocInboxModel> list;
    private ItemClickListener clickListener;

    public InboxAdapter(Context context, ArrayList<DocInboxModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The newest entry of the row's thread, whichever kind of notification it is.
     */
    static InboxTeamThread lastEntry(DocInboxModel model) {
        // Threads are tried in a fixed order (docs, tasks, groups, team) and the first non-empty
        // one wins; all four hold InboxTeamThread entries, so one reader serves them.
        ArrayList<? extends InboxTeamThread> thread = model.getInboxDocThread();
        if (thread == null || thread.isEmpty()) thread = model.getInboxtaskThread();
        if (thread == null || thread.isEmpty()) thread = model.getInboxGroupThread();
        if (thread == null || thread.isEmpty()) thread = model.getInboxTeamThread();
        // The last element is taken as the newest; the result is null when every thread is missing
        // or empty.
        return thread == null || thread.isEmpty() ? null : thread.get(thread.size() - 1);
    }

    static void bind(ViewHolder holder, InboxTeamThread entry) {
        holder.avatar.setImageUrl(entry.getActionByAvatar(), SMEAppController.getInstance().getcImageLoader());
        // A null or empty message drops the colon: name X, action "commented" and message "ok"
        // give "X commented: ok", and with no message just "X commented".
        holder.message.setText(entry.getActionByName() + " " + entry.getAction()
                + (entry.getMessage() == null || entry.getMessage().isEmpty() ? "" : ": " + entry.getMessage()));
        holder.date.setText(entry.getDated());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.inbox_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The position one past the list is the load-more row and gets a null item.
        final DocInboxModel item = position < list.size() ? list.get(position) : null;
        // Every visibility is set on each bind because holders move between real rows and the
        // load-more row.
        holder.avatar.setVisibility(item == null ? View.GONE : View.VISIBLE);
        holder.message.setVisibility(item == null ? View.GONE : View.VISIBLE);
        holder.date.setVisibility(item == null ? View.GONE : View.VISIBLE);
        // Only a read flag of exactly true hides the dot; false or null shows it.
        holder.unreadDot.setVisibility(item != null && !Boolean.TRUE.equals(item.getRead()) ? View.VISIBLE : View.GONE);
        if (item == null) {
            holder.title.setText(R.string.inbox_load_more);
        } else {
            // With no task project name the title is just the section name; otherwise it reads
            // "project / section".
            holder.title.setText(item.getProjectNameForTask() == null ? item.getSectionName()
                    : item.getProjectNameForTask() + " / " + item.getSectionName());
            InboxTeamThread entry = lastEntry(item);
            if (entry != null) {
                bind(holder, entry);
            } else {
                // Cleared so a recycled row does not keep an older message; the date falls back to
                // the item's modified date.
                holder.message.setText("");
                holder.date.setText(item.getModifiedDate());
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored.
                if (clickListener != null) {
                    clickListener.onItemClick(v, holder.getAdapterPosition(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list, for the load-more row, so an empty list still shows one row.
        return list.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final EIRoundedNetworkImageView avatar;
        final TextView title, message, date;
        final View unreadDot;

        ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.inboxAvatar);
            title = view.findViewById(R.id.inboxTitle);
            message = view.findViewById(R.id.inboxMessage);
            date = view.findViewById(R.id.inboxDate);
            unreadDot = view.findViewById(R.id.inboxUnreadDot);
        }
    }
}
