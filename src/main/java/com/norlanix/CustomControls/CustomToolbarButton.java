package com.norlanix.CustomControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.raldaria.raldaria.R;
import com.norlanix.Commons.CommonFunctions;

/**
 * Top bar of the create screens: Cancel at the start and a create action at the end, on the theme
 * colour. The create action starts disabled and greyed; the screen enables it when it can act.
 */
public class CustomToolbarButton extends LinearLayout {
    private final Button cancel;
    private final Button create;

    public CustomToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.custom_toolbar_height));
        LayoutInflater.from(context).inflate(R.layout.custom_toolbar_button, this);
        cancel = findViewById(R.id.toolbarCancel);
        create = findViewById(R.id.toolbarCreate);
        if (!isInEditMode()) {
            CommonFunctions.setCustomColor(this, context);
        }
    }

    public Button getCancel() {
        return cancel;
    }

    public Button getCreate() {
        return create;
    }
}
