// Stand-in for Android-Image-Cropper, which no registry serves: shows the cropped image, with
// rule-of-thirds guidelines over it unless they are OFF.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    private final Paint paint = new Paint();
    private final Guidelines guidelines;

    public CropImageView(Context context, Guidelines guidelines) {
        super(context);
        this.guidelines = guidelines;
        paint.setColor(0xAAFFFFFF);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ON_TOUCH draws the lines at all times here; the library shows them only during a touch.
        if (guidelines == Guidelines.OFF || getDrawable() == null) return;
        RectF r = new RectF(getDrawable().getBounds());
        getImageMatrix().mapRect(r);
        for (int i = 1; i < 3; i++) {
            float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
            canvas.drawLine(x, r.top, x, r.bottom, paint);
            canvas.drawLine(r.left, y, r.right, y, paint);
        }
    }
}
