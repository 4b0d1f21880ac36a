/*
 * Shows the favourite items held in ConstantVars.Favourite_Item in a list and filters them from
 * the toolbar's search box. The list adapter is rebuilt from that shared collection when the
 * activity is created, on every resume, and whenever a local broadcast with action
 * "BCRFAVOURITES_RECIEVER" arrives while the fragment is resumed. The search listener uses
 * whichever adapter the field holds when the text changes, so it follows these rebuilds. The
 * toolbar must be passed in through setCustomToolBar before onActivityCreated, or no search
 * listener is attached.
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
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.Favourite_Item_Adapter;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.CustomControls.CustomTopToolbar;

/******************************************************************************************
 *                              FragmentFavourites
 ****************************************************************************************/
public class FragmentFavourites extends Fragment {
    /**
     * Looked up in initViews during onCreateView; every later method that sets an adapter depends
     * on it being non-null.
     */
    ListView ListView;
    Favourite_Item_Adapter favourite_item_adapter;
    /**
     * Set from outside and read only once, in setupSearchListner.
     */
    private CustomTopToolbar customTopToolbar;
    public static FragmentFavourites newInstance(String param1, String param2) {
        FragmentFavourites fragment = new FragmentFavourites();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null if inflation throws, and that null is what the method returns.
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_favourite, container, false);
            initViews(view);
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wraps the shared favourites collection as it is at this moment; notifyDataSetChanged
        // then redraws the list from it.
        favourite_item_adapter = new Favourite_Item_Adapter(getActivity(),ConstantVars.Favourite_Item);
        ListView.setAdapter(favourite_item_adapter);
        favourite_item_adapter.notifyDataSetChanged();

        //---------------------------------setupSearchListner-------------------------------------
        setupSearchListner();
        //----------------------------------------------------------------------------------------
    }

    //------------------------------------  setupSearchListner () ----------------------------------
    //----------------------------------------------------------------------------------------------
    private void setupSearchListner() {
        // Without a toolbar the fragment still lists favourites but offers no filtering.
        if (customTopToolbar != null) {
            customTopToolbar.getSearchViewControl().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The field is read on each keystroke, so after a resume or broadcast rebuild
                    // the query goes to the new adapter.
                    if(favourite_item_adapter != null)
                        favourite_item_adapter.search(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * A fresh adapter replaces the old one, so earlier search text is not carried into it.
     */
    BroadcastReceiver FavouriteShow = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            favourite_item_adapter = new Favourite_Item_Adapter(getActivity(),ConstantVars.Favourite_Item);
            ListView.setAdapter(favourite_item_adapter);
            favourite_item_adapter.notifyDataSetChanged();

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so broadcasts refresh the list only while
        // the fragment is in the foreground.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(FavouriteShow, new IntentFilter("BCRFAVOURITES_RECIEVER"));
        // Rebuilding on each resume picks up favourites that changed while the fragment was
        // paused.
        favourite_item_adapter = new Favourite_Item_Adapter(getActivity(),ConstantVars.Favourite_Item);
        ListView.setAdapter(favourite_item_adapter);
        favourite_item_adapter.notifyDataSetChanged();
    }


    public void initViews(View view) {
        ListView = (ListView) view.findViewById(R.id.view_pager_fav);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(FavouriteShow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(FavouriteShow);
    }

    /**
     * Call this before onActivityCreated so that setupSearchListner sees the toolbar.
     */
    public void setCustomToolBar(CustomTopToolbar customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }
}
