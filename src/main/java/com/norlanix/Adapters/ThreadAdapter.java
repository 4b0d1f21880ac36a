/*
 * Lists one notification's thread entries in rows that reuse InboxAdapter's holder and its static
 * bind. The constructor picks the thread list once by type. Each row gets the notification's
 * section name as its title and then the entry's own fields.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.DataModels.Inbox.DocInboxModel;
import com.norlanix.DataModels.Inbox.InboxTeamThread;
import com.raldaria.raldaria.R;

import java.util.ArrayList;

/**
 * The entries of one inbox notification's thread; type Doc 0, Task 1, Group 2, Team 3.
 */
public class ThreadAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    private final Context context;
    private final DocInboxModel model;
    private final ArrayList<? extends InboxTeamThread> thread;

    public ThreadAdapter(Context context, DocInboxModel model, int type) {
        this.context = context;
        this.model = model;
        // Any type but 0, 1 or 2 takes the team thread, so type 7 acts as 3.
        ArrayList<? extends InboxTeamThread> entries = type == 0 ? model.getInboxDocThread()
                : type == 1 ? model.getInboxtaskThread()
                : type == 2 ? model.getInboxGroupThread() : model.getInboxTeamThread();
        // A missing thread becomes an empty list, so getItemCount answers 0 and no bind runs.
        thread = entries == null ? new ArrayList<InboxTeamThread>() : entries;
    }

    @NonNull
    @Override
    public InboxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InboxAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.inbox_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InboxAdapter.ViewHolder holder, int position) {
        holder.title.setText(model.getSectionName());
        // Hidden on every bind, before InboxAdapter.bind fills the rest of the row.
        holder.unreadDot.setVisibility(View.GONE);
        InboxAdapter.bind(holder, thread.get(position));
    }

    @Override
    public int getItemCount() {
        return thread.size();
    }
}
