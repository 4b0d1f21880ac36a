package com.norlanix.CustomControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.norlanix.Commons.CommonFunctions;

/**
 * Top bar of the main screens: a title (or a centred header), a search box in a card and a menu
 * button, on the theme colour picked in Settings. Screens hide the parts they do not use.
 */
public class CustomTopToolbar extends LinearLayout {
    private final TextView titleTextView;
    private final TextView centerTextHeader;
    private final ImageView menuControl;
    private final AutoCompleteTextView searchViewControl;
    final View searchCard;

    public CustomTopToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.custom_toolbar_height));
        LayoutInflater.from(context).inflate(layoutId(), this);
        titleTextView = findViewById(R.id.toolbarTitle);
        centerTextHeader = findViewById(R.id.toolbarCenterHeader);
        menuControl = findViewById(R.id.toolbarMenu);
        searchViewControl = findViewById(R.id.toolbarSearch);
        searchCard = findViewById(R.id.toolbarSearchCard);
        refreshCustomView();
    }

    int layoutId() {
        return R.layout.custom_top_toolbar;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getCenterTextHeader() {
        return centerTextHeader;
    }

    public ImageView getMenuControl() {
        return menuControl;
    }

    public AutoCompleteTextView getSearchViewControl() {
        return searchViewControl;
    }

    /** Shows or hides the card that holds the search box. */
    public void getCardViewHide(int visibility) {
        searchCard.setVisibility(visibility);
    }

    /** Paints the bar again in the current theme colour. */
    public void refreshCustomView() {
        if (!isInEditMode()) {
            CommonFunctions.setCustomColor(this, getContext());
        }
    }
}
