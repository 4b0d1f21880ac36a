/*
 * Shows the stored pins in a two-column grid and narrows them by the search text of a toolbar
 * handed in through setCustomToolBar. onCreateView attaches a TextWatcher to that toolbar's search
 * field, and onDestroyView detaches the same instance. While the page is resumed, a local
 * broadcast receiver listens for BCRPINS_STORED. Both onResume and each broadcast call showPins,
 * which builds a fresh adapter from the database, reapplies the current search text and shows or
 * hides the empty label.
 */
package com.norlanix.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.Adapters.Get_Pinned_item_adapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

/**
 * The Home pager's "Pinned" page: the pins stored in PINNED_ITEM, filtered by the shared
 * toolbar's search text. Rebuilt from the database each time the page resumes and each time
 * CommonFunctions.callServiceToGetPin stores the server's pins while it shows.
 */
public class PinnedFragment extends Fragment {
    private RecyclerView recyclerView;
    private TextView noPinnedItems;
    /**
     * Replaced on every showPins call and null until the first onResume, which is why the search
     * watcher checks it before use.
     */
    private Get_Pinned_item_adapter adapter;
    private CustomTopToolbar customTopToolbar;
    /**
     * Kept so onDestroyView can remove exactly this listener. Each onCreateView adds a new one, so
     * without the removal listeners would pile up on the toolbar's field across view recreations.
     */
    private TextWatcher searchWatcher;

    public static PinnedFragment newInstance(String param1, String param2) {
        PinnedFragment fragment = new PinnedFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pinned, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.pinnedRecyclerView);
        noPinnedItems = (TextView) view.findViewById(R.id.noPinnedItems);
        // Two columns; the grid fills row by row, so pins 1 and 2 share the first row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        if (customTopToolbar != null) {
            customTopToolbar.getSearchViewControl().addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text can change before the first onResume has built an adapter, so the null
                    // case just drops the keystroke; showPins later reapplies the whole text.
                    if (adapter != null)
                        adapter.search(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The toolbar may never have been set, or the view may have been built before it was, so
        // there may be no watcher to remove.
        if (customTopToolbar != null && searchWatcher != null)
            customTopToolbar.getSearchViewControl().removeTextChangedListener(searchWatcher);
        searchWatcher = null;
        super.onDestroyView();
    }

    /**
     * A single final instance, so the object registered in onResume is the same one unregistered
     * in onPause.
     */
    private final BroadcastReceiver pinsStored = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPins();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause, so pin updates are only applied while the page is
        // in the foreground; the same application-level manager is used in both calls.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(pinsStored, new IntentFilter(CommonFunctions.BCRPINS_STORED));
        // Rebuilds on every resume because pins stored while the page was paused produced no
        // broadcast here.
        showPins();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(pinsStored);
        super.onPause();
    }

    private void showPins() {
        // Each call reads the full pin list from the database again, so a broadcast always shows
        // the latest stored set.
        adapter = new Get_Pinned_item_adapter(SMEAppController.getDBAdapter().get_Pinned_items(), getActivity(), true);
        recyclerView.setAdapter(adapter);
        // The new adapter starts unfiltered, so the current search text is reapplied; text "inv"
        // typed before a broadcast stays in force afterwards.
        if (customTopToolbar != null)
            adapter.search(customTopToolbar.getSearchViewControl().getText().toString());
        // Runs only here, after the search call; typing in the search box alone never changes this
        // label.
        noPinnedItems.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Call this before the view is created, or search is never wired.
     */
    public void setCustomToolBar(CustomTopToolbar customTopToolbar) {
        // Only stored here; onCreateView reads it to attach the search listener, and showPins
        // reads it for the current text.
        this.customTopToolbar = customTopToolbar;
    }
}
