/*
 * Binds each comment to a reused task-activity row showing avatar, author, text and time. The
 * count and the rows read ConstantVars.feedComments on every call rather than a copy. Whoever
 * changes that list must call notifyDataSetChanged before the list view next lays out.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.Commons.ConstantVars;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.DataModels.FeedComments;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

/**
 * The comments of the open feed, ConstantVars.feedComments.
 */
public class FeedCommentListAdapter extends BaseAdapter {

    private final Context context;

    public FeedCommentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ConstantVars.feedComments.size();
    }

    @Override
    public FeedComments getItem(int position) {
        return ConstantVars.feedComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.task_latest_activity_listrow, parent, false);
            // Comments have no delete or attachment, so both are hidden once, when a row is first
            // inflated; recycled rows keep that state.
            view.findViewById(R.id.delete_button).setVisibility(View.GONE);
            view.findViewById(R.id.attachedView).setVisibility(View.GONE);
        }
        // Fetched by position from the shared list at bind time, so the position must still be
        // valid in that list.
        FeedComments comment = getItem(position);
        ((EIRoundedNetworkImageView) view.findViewById(R.id.NIV_TaskLatestActivity))
                .setImageUrl(comment.getUserProfilePicture(), SMEAppController.getInstance().getcImageLoader());
        ((TextView) view.findViewById(R.id.tv_taskCommentPostedBy)).setText(comment.getPostedBy());
        ((TextView) view.findViewById(R.id.tv_taskCommentMessage)).setText(comment.getFeedMessage());
        ((TextView) view.findViewById(R.id.tv_taskCommentPostedDate)).setText(comment.getFormattedTime());
        return view;
    }
}
