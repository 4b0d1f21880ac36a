/*
 * Sets the Roboto Regular typeface from EIFonts when the view is built, except in edit mode, where
 * layout previews skip EIFonts.
 */
package com.norlanix.CustomControls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.norlanix.Commons.EIFonts;

/**
 * EditText in the app's regular font.
 */
public class EIEditText extends AppCompatEditText {

    public EIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(EIFonts.RobotoRegular);
        }
    }
}
