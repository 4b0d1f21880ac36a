package com.norlanix.CustomControls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn as a circle (background included) with a border line around it.
 */
public class EIRoundedImageView extends AppCompatImageView implements Rounded {
    private final Paint borderPaint = newBorderPaint(this);
    private final Path outline = new Path();

    public EIRoundedImageView(Context context, AttributeSet attrs) {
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

    @Override
    public void draw(Canvas canvas) {
        drawRounded(canvas, this, outline, borderPaint, -1);
    }

    @Override
    public void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    /** White border, 2dp wide until setBorderWidth is called. */
    static Paint newBorderPaint(View view) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * view.getResources().getDisplayMetrics().density);
        return paint;
    }

    /**
     * Clips the whole view to a circle (corner < 0) or a rounded rectangle, draws it, then draws
     * the border on that outline.
     */
    static void drawRounded(Canvas canvas, View view, Path outline, Paint border, float corner) {
        float inset = border.getStrokeWidth() / 2;
        float w = view.getWidth(), h = view.getHeight();
        outline.reset();
        if (corner < 0) {
            outline.addCircle(w / 2, h / 2, Math.min(w, h) / 2 - inset, Path.Direction.CW);
        } else {
            outline.addRoundRect(inset, inset, w - inset, h - inset, corner, corner, Path.Direction.CW);
        }
        int saved = canvas.save();
        canvas.clipPath(outline);
        ((Rounded) view).superDraw(canvas);
        canvas.restoreToCount(saved);
        if (inset > 0) {
            canvas.drawPath(outline, border);
        }
    }
}

/** Lets drawRounded run the plain View drawing of either rounded view. */
interface Rounded {
    void superDraw(Canvas canvas);
}
