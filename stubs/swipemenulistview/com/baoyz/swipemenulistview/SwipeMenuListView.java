// Stand-in for the SwipeMenuListView library, which no registry serves: a ListView whose rows,
// swiped left, show the menu that the creator builds for them; a tapped menu button is reported to
// the listener, which keeps the menu open by returning true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator creator;
    private OnMenuItemClickListener menuListener;
    private Row touched, open;
    private float downX, downY, startOffset;
    private boolean swiping, swallow;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        open = null;
        // The list's getAdapter then returns this wrapper, which in this stub is a plain
        // BaseAdapter, unlike the library's SwipeMenuAdapter, which implements WrapperListAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int p = pointToPosition((int) downX, (int) downY);
                View child = p == INVALID_POSITION ? null : getChildAt(p - getFirstVisiblePosition());
                touched = child instanceof Row ? (Row) child : null;
                swallow = open != null && (open != touched || downX < child.getWidth() - open.menuWidth);
                if (swallow) {
                    open.close();
                    return true;
                }
                startOffset = touched == null ? 0 : touched.content.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (swallow) return true;
                float dx = ev.getX() - downX;
                if (!swiping && touched != null && touched.menuWidth > 0
                        && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touched.setOffset(startOffset + dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swallow) return true;
                if (swiping) {
                    swiping = false;
                    // This stub snaps the row fully open or closed at once, unlike the library,
                    // which scrolls it there with an animation.
                    if (touched.content.getTranslationX() < -touched.menuWidth / 2f) {
                        touched.setOffset(-touched.menuWidth);
                        open = touched;
                    } else {
                        touched.close();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A row: the adapter's view over its menu, which shows as the view slides left. */
    private class Row extends FrameLayout {
        final View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        int position, menuWidth;

        Row(View content, SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                // In this stub each button is a bare ImageView that shows only the background and
                // an icon resource, unlike the library, whose menu items can also show a title.
                ImageView button = new ImageView(getContext());
                button.setBackground(item.background);
                button.setScaleType(ImageView.ScaleType.CENTER);
                if (item.icon != 0) button.setImageResource(item.icon);
                final int index = i;
                button.setOnClickListener(v -> {
                    if (menuListener == null || !menuListener.onMenuItemClick(position, menu, index)) close();
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.width;
            }
            menuView.setVisibility(GONE);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.END));
            addView(content);
        }

        void setOffset(float x) {
            // This stub only lets the content slide left, unlike the library, where
            // setSwipeDirection can make the menu open from the left side instead.
            x = Math.max(-menuWidth, Math.min(0, x));
            content.setTranslationX(x);
            menuView.setVisibility(x < 0 ? VISIBLE : GONE);
        }

        void close() {
            setOffset(0);
            if (open == this) open = null;
        }
    }

    /** Wraps the given adapter, putting each of its views in a Row. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : null;
            View content = inner.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                SwipeMenu menu = new SwipeMenu();
                menu.viewType = inner.getItemViewType(position);
                if (creator != null) creator.create(menu);
                row = new Row(content, menu);
            }
            row.position = position;
            row.close();
            return row;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }
    }
}
