/*
 * Builds each row of a feed list from a list of SocialFeedPortal items, showing the title,
 * message, poster, a profile picture and one inflated sub-row per task. getView inflates
 * client_feed_item only when no recycled view is passed in. It caches that row's child views in a
 * ViewHolder stored as the view's tag, and on every call rebinds them from the item at the given
 * position. Network images go through the image loader held by SMEAppController, and the task
 * sub-rows are rebuilt from scratch each time a row is bound.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.EIFonts;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.DataModels.SocialFeedPortal;
import com.norlanix.DataModels.Tasks.Tasks;

import java.util.ArrayList;

public class ClientFeedListAdapter extends BaseAdapter {

    /**
     * Held by reference, so getCount and getView read the caller's own list; the adapter must be
     * told through notifyDataSetChanged after that list changes.
     */
    ArrayList<SocialFeedPortal> feedList;
    Context context;

    public ClientFeedListAdapter(final Context context, ArrayList<SocialFeedPortal> feedList) {
        this.context = context;
        this.feedList = feedList;

    }

    @Override
    public int getCount() {
        return feedList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the feed item; getView reads feedList directly
        // instead of going through this.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.client_feed_item, null);
            holder = new ViewHolder();
            holder.feedProfilePicture = (EIRoundedNetworkImageView)convertView.findViewById(R.id.NIV_FeedList);
            // Border width and color are the same for every row, so they are set once when the row
            // is inflated rather than on each bind.
            holder.feedProfilePicture.setBorderWidth(5);
            holder.feedProfilePicture.setBorderColor(Color.WHITE);
            holder.feedPostedBy = (TextView)convertView.findViewById(R.id.tv_feedName);
            holder.isExternal = (TextView)convertView.findViewById(R.id.is_external);
            holder.feedDateCreated = (TextView)convertView.findViewById(R.id.tv_feedDateCreated);
            holder.feedDayCount = (TextView)convertView.findViewById(R.id.tv_feedDayCount);
            holder.feedMessage = (TextView)convertView.findViewById(R.id.tv_feedMessage);
            holder.commentCount = (TextView)convertView.findViewById(R.id.tv_feedComments);
            holder.feedTitle = (TextView) convertView.findViewById(R.id.tv_feedTitle);
            holder.imagesGalley = (Gallery) convertView.findViewById(R.id.galleryFeedImages);
            holder.imageViewNext = (ImageView) convertView.findViewById(R.id.btn_next_image);
            holder.nivFeedImage = (NetworkImageView)convertView.findViewById(R.id.niv_Feed_image);
            holder.feedAttachment = (ImageView)convertView.findViewById(R.id.imageViewAttachment);
            holder.feedImagesCount = (TextView)convertView.findViewById(R.id.tv_feedImagesCount);
            holder.feedSeenBy = (TextView)convertView.findViewById(R.id.tv_feedSeenBy);
            holder.sharedGroups = (TextView)convertView.findViewById(R.id.tv_shareWith);
            holder.feedMainLayout = (RelativeLayout)convertView.findViewById(R.id.feedList_row_mainLayout);
            holder.sharedGroupsHeading = (TextView) convertView.findViewById(R.id.imageViewshare);
            holder.taskDetailShow = convertView.findViewById(R.id.taskDetailShow);
            // Storing the holder as the tag lets a recycled view skip all the findViewById lookups
            // in the else branch.
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
            // Clears the feed image on a reused row so an image loaded for an earlier item does
            // not stay on screen; nothing later in getView sets a new URL on it.
            holder.nivFeedImage.setImageUrl(null, SMEAppController.getInstance().getcImageLoader());
        }

        SocialFeedPortal feedListItem = feedList.get(position);
        holder.feedTitle.setText(feedListItem.getFeed_title());
        holder.feedMessage.setText(feedListItem.getFeed_Description());
        holder.feedPostedBy.setText(feedListItem.getPostedBy());

        // Recycled rows still hold the previous item's task rows
        holder.taskDetailShow.removeAllViews();

        // A null or empty task list leaves the container empty, since it was cleared just above.
        if(feedListItem.getTasksArrayList() != null && feedListItem.getTasksArrayList().size() > 0){

            for(int i = 0; i<feedListItem.getTasksArrayList().size(); i++){
                // Each task gets its own freshly inflated tasks_list_row, so an item with 3 tasks
                // ends with 3 children in list order.
                View view= LayoutInflater.from(context).inflate(R.layout.tasks_list_row, null);

                Tasks tasks = feedListItem.getTasksArrayList().get(i);

                TextView taskName = view.findViewById(R.id.tv_taskName);
                TextView statusTextView = view.findViewById(R.id.statusTextView);
                RelativeLayout assignNameImageLayout =view.findViewById(R.id.assign_name_image_layout);
                ImageView statusImageView = view.findViewById(R.id.status_imageView);

                // The assignee area of the shared task row layout is hidden in this list.
                assignNameImageLayout.setVisibility(View.GONE);
                taskName.setTypeface(EIFonts.PoppinsMedium);

                taskName.setText(tasks.getTaskName());
                statusTextView.setText(tasks.getStatus());

                // Matching is case-insensitive, and getStatus() must not be null because
                // equalsIgnoreCase is called on it. Archived and Verified share one drawable; "In
                // Progress" and any unmatched status, for example "Blocked", both show
                // in_progress.
                if(tasks.getStatus().equalsIgnoreCase("Archived")){
                    statusImageView.setImageResource(R.drawable.archived_image);
                }else if(tasks.getStatus().equalsIgnoreCase("In Progress")){
                    statusImageView.setImageResource(R.drawable.in_progress);
                }else if(tasks.getStatus().equalsIgnoreCase("Pending")){
                    statusImageView.setImageResource(R.drawable.pending_image);
                }else  if(tasks.getStatus().equalsIgnoreCase("Verified")){
                    statusImageView.setImageResource(R.drawable.archived_image);
                }else if(tasks.getStatus().equalsIgnoreCase("Done")){
                    statusImageView.setImageResource(R.drawable.done_image);
                }else {
                    statusImageView.setImageResource(R.drawable.in_progress);
                }
                holder.taskDetailShow.addView(view);
            }
        }

        // A non-null URL loads through the shared image loader. A null one sets lock_thumb as the
        // default and passes a null URL, which makes Volley's NetworkImageView show that default
        // instead of a previous row's picture.
        if(feedListItem.getProfileImage() != null){
            holder.feedProfilePicture.setImageUrl(feedListItem.getProfileImage(), SMEAppController.getInstance().getcImageLoader());
        }else{
            holder.feedProfilePicture.setDefaultImageResId(R.drawable.lock_thumb);
            holder.feedProfilePicture.setImageUrl(null, SMEAppController.getInstance().getcImageLoader());
        }

        return convertView;
    }


    /**
     * Caches the child views of one inflated row so rebinding a recycled row needs no view
     * lookups.
     */
    public static class ViewHolder {
        public EIRoundedNetworkImageView feedProfilePicture;
        public TextView feedPostedBy;
        public TextView feedDateCreated, feedDayCount, isExternal;
        public TextView feedMessage, commentCount, feedTitle;
        public Gallery imagesGalley;
        public ImageView imageViewNext;
        public ProgressBar feedProgressBar;
        public NetworkImageView nivFeedImage;
        public ImageView feedAttachment, feedOverlayImage;
        public TextView feedImagesCount;
        public TextView feedSeenBy, sharedGroups, sharedGroupsHeading;
        public RelativeLayout feedMainLayout;
        public LinearLayout taskDetailShow;
    }
}
