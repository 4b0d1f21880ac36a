// Stand-in for the sdlv (SlideAndDragListView) library, which no registry serves: the items a
// row's slide menu holds.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

public class Menu {
    final boolean wannaOver, wannaBounce;
    final int menuViewType;
    final List<MenuItem> items = new ArrayList<>();

    public Menu(boolean wannaOver, boolean wannaBounce, int menuViewType) {
        this.wannaOver = wannaOver;
        this.wannaBounce = wannaBounce;
        this.menuViewType = menuViewType;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
