/*
 * Draws a network image clipped to an outline. It passes its own path and border paint to
 * EIRoundedImageView.drawRounded, which calls superDraw back for the normal NetworkImageView
 * drawing. Subclasses change the shape only through cornerRadius.
 */
package com.norlanix.CustomControls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Volley NetworkImageView drawn as a circle with a border line around it.
 */
public class EIRoundedNetworkImageView extends NetworkImageView implements Rounded {
    /**
     * Each view has its own paint, so setBorderColor and setBorderWidth change only that view.
     */
    private final Paint borderPaint = EIRoundedImageView.newBorderPaint(this);
    private final Path outline = new Path();

    public EIRoundedNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /** Corner radius in pixels; below 0 the outline is a circle. */
    float cornerRadius() {
        // Fixed at -1 here. EIRoundedCornerNetworkImageView returns a dimension instead to get a
        // rounded square.
        return -1;
    }

    @Override
    public void draw(Canvas canvas) {
        EIRoundedImageView.drawRounded(canvas, this, outline, borderPaint, cornerRadius());
    }

    @Override
    public void superDraw(Canvas canvas) {
        // Called from drawRounded while the canvas is clipped. Calling draw here instead would
        // loop back into drawRounded.
        super.draw(canvas);
    }
}
