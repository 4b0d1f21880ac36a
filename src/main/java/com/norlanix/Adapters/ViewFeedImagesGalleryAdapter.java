/*
 * Supplies gallery pages for one feed's images, which are read from the local DB once at
 * construction. Each page is a RelativeLayout stacking a NetworkImageView, loaded through the
 * app's shared image loader, under a centred indeterminate spinner. The spinner hides on the first
 * layout change after the image has a drawable.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.DataModels.FeedImages;

import java.util.ArrayList;

public class ViewFeedImagesGalleryAdapter extends BaseAdapter {

    private Context context;
    ArrayList<FeedImages> feedImagesList;

    /**
     * The list is fetched once, so images added to the feed later stay hidden until a new adapter
     * is created.
     */
    public ViewFeedImagesGalleryAdapter(Context context, String feedId) {
        this.context = context;
        feedImagesList = new ArrayList<FeedImages>();
        feedImagesList = SMEAppController.getDBAdapter().getFeedImagesByFeedId(feedId);
    }

    @Override
    public int getCount() {
        return feedImagesList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the FeedImages entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view tree is built on every call, and convertView is ignored.
        final  NetworkImageView view = new NetworkImageView(context);
        view.setImageUrl(feedImagesList.get(position).getImagesUrl(), SMEAppController.getInstance().getcImageLoader());

        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setPadding(15, 5, 15, 5);
        final RelativeLayout relativeLayout = new RelativeLayout(context);
        final ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        // The spinner is 100 × 100 pixels and centred over the image.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        relativeLayout.addView(view);
        relativeLayout.addView(progressBar,params);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Checked on each layout change of the image view. If the image never loads, the
                // spinner stays visible.
                if(view.getDrawable()!=null){
                    progressBar.setVisibility(View.GONE);
                }

            }
        });


        return relativeLayout;
    }
}
