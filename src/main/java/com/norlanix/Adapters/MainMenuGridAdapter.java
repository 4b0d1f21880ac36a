/*
 * Shows the main menu as a grid with one icon and one label per cell. Each call reads the shared
 * static list ConstantVars.mainMenuGridList afresh, so the grid follows whatever that list holds
 * when it is redrawn. getView rebinds both views on every call, also when it reuses a recycled
 * row.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.MainMenuGridModel;
import com.raldaria.raldaria.R;

/**
 * Main menu grid: one icon and label per entry of ConstantVars.mainMenuGridList, in list order.
 */
public class MainMenuGridAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    Context context;

    public MainMenuGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ConstantVars.mainMenuGridList.size();
    }

    @Override
    public Object getItem(int position) {
        return ConstantVars.mainMenuGridList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names the same entry only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.main_menu_grid_row, null);
        }
        MainMenuGridModel item = ConstantVars.mainMenuGridList.get(position);
        ((ImageView) row.findViewById(R.id.menuItemIcon)).setImageResource(item.getBtnIcon());
        ((TextView) row.findViewById(R.id.menuItemText)).setText(item.getBtnText());
        return row;
    }
}
