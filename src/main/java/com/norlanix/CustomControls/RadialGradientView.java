package com.norlanix.CustomControls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norlanix.Commons.CommonFunctions;

/**
 * Header background: a radial gradient in the theme colour, light at the top centre and full
 * colour at the edges. It follows the theme colour picked in Settings on each draw.
 */
public class RadialGradientView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shaderColor;

    public RadialGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        int color = ContextCompat.getColor(getContext(), CommonFunctions.returnColorCode());
        if (paint.getShader() == null || color != shaderColor) {
            shaderColor = color;
            int light = Color.rgb((Color.red(color) + 255) / 2, (Color.green(color) + 255) / 2, (Color.blue(color) + 255) / 2);
            paint.setShader(new RadialGradient(w / 2f, 0, Math.max(w, h), light, color, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, w, h, paint);
    }
}
