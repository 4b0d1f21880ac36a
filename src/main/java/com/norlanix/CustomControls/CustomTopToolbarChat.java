package com.norlanix.CustomControls;

import android.content.Context;
import android.util.AttributeSet;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

/**
 * Top bar of the chat screens: the CustomTopToolbar parts plus the picture of the person (round)
 * or group (rounded square) chatted with, and a search box that can be toggled.
 */
public class CustomTopToolbarChat extends CustomTopToolbar {
    private final EIRoundedNetworkImageView userImage;
    private final EIRoundedNetworkImageView groupImage;

    public CustomTopToolbarChat(Context context, AttributeSet attrs) {
        super(context, attrs);
        userImage = findViewById(R.id.toolbarUserImage);
        groupImage = findViewById(R.id.toolbarGroupImage);
    }

    @Override
    int layoutId() {
        return R.layout.custom_top_toolbar_chat;
    }

    public void setImage(String url, boolean isGroup) {
        EIRoundedNetworkImageView shown = isGroup ? groupImage : userImage;
        (isGroup ? userImage : groupImage).setVisibility(GONE);
        shown.setVisibility(VISIBLE);
        shown.setDefaultImageResId(R.drawable.toolbar_image_default);
        shown.setImageUrl(url, SMEAppController.getInstance().getcImageLoader());
    }

    public void setImageClick(OnClickListener listener) {
        userImage.setOnClickListener(listener);
        groupImage.setOnClickListener(listener);
    }

    /** Hiding the search box also clears it, so a filter typed there is lifted. */
    public void toggleSearchViewVisibility() {
        boolean show = searchCard.getVisibility() != VISIBLE;
        getCardViewHide(show ? VISIBLE : GONE);
        if (!show) {
            getSearchViewControl().setText("");
        }
    }
}
