// Stand-in for the swipe-to-dismiss-undo library, which no registry serves: the rows of a ListView
// as the touch listener sees them.
package com.hudomju.swipe.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListViewAdapter {
    private final ListView listView;

    public ListViewAdapter(ListView listView) {
        this.listView = listView;
    }

    public int getWidth() {
        return listView.getWidth();
    }

    /** Adapter position of the row at (x, y), or -1. */
    public int pointToPosition(int x, int y) {
        int p = listView.pointToPosition(x, y);
        return p == AdapterView.INVALID_POSITION ? -1 : p;
    }

    public View getRow(int position) {
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        listView.requestDisallowInterceptTouchEvent(disallow);
    }
}
