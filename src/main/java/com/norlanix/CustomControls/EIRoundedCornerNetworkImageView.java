package com.norlanix.CustomControls;

import android.content.Context;
import android.util.AttributeSet;

import com.raldaria.raldaria.R;

/**
 * Volley NetworkImageView drawn as a square with rounded corners (used for group pictures).
 */
public class EIRoundedCornerNetworkImageView extends EIRoundedNetworkImageView {

    public EIRoundedCornerNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    float cornerRadius() {
        return getResources().getDimension(R.dimen.rounded_image_corner);
    }
}
