// Stand-in for material-arc-menu, which no registry serves: a round "+" button in the bottom end
// corner that shows its child views (stacked above it) or hides them again.
package com.sa90.materialarcmenu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ArcMenu extends FrameLayout {
    private final List<View> items = new ArrayList<>();
    private final Button toggle;
    private final int gap;

    /**
     * No custom XML attributes are read here; the library takes the menu icon and colour from
     * them.
     */
    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        gap = (int) (12 * density);
        toggle = new Button(context);
        toggle.setText("+");
        toggle.setTextSize(24);
        toggle.setTextColor(0xFFFFFFFF);
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(0xFF1E88E5);
        toggle.setBackground(oval);
        toggle.setOnClickListener(v -> toggleMenu());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            items.add(item);
            ((LayoutParams) item.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.END;
            item.setVisibility(GONE);
        }
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(toggle, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    public void toggleMenu() {
        boolean open = !isMenuOpened();
        toggle.setText(open ? "\u00D7" : "+");
        for (View item : items) item.setVisibility(open ? VISIBLE : GONE);
    }

    public boolean isMenuOpened() {
        return !items.isEmpty() && items.get(0).getVisibility() == VISIBLE;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Shown items are stacked in a straight column above the button and appear without
        // animation, where the library fans them out on an arc.
        int above = toggle.getTop(), centre = (toggle.getLeft() + toggle.getRight()) / 2;
        for (View item : items) {
            if (item.getVisibility() != VISIBLE) continue;
            item.offsetTopAndBottom(above - gap - item.getBottom());
            item.offsetLeftAndRight(centre - (item.getLeft() + item.getRight()) / 2);
            above = item.getTop();
        }
    }
}
