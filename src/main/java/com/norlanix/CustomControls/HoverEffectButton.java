package com.norlanix.CustomControls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that fades while it is pressed or hovered, so plain colour backgrounds still show a touch.
 */
public class HoverEffectButton extends AppCompatButton {

    public HoverEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() || isHovered() ? 0.6f : 1f);
    }
}
