package com.norlanix.Adapters;

import android.content.Context;

/**
 * The feed detail's name for the gallery of one feed's images.
 */
public class FeedImagesGalleryAdapter extends ViewFeedImagesGalleryAdapter {

    public FeedImagesGalleryAdapter(Context context, String feedId) {
        super(context, feedId);
    }
}
