/*
 * Fills a grid with color swatches from a fixed list of hex color strings, one cell per entry.
 * Each cell is a rounded image whose background is set from its color string. The white border of
 * width 5 is applied once, when a cell is inflated, since it is the same for every cell.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raldaria.raldaria.R;
import com.norlanix.CustomControls.EIRoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectColorGridViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> colorList;

    public SelectColorGridViewAdapter(Context context){
        this.context = context;
        // Two entries, so the grid has two cells. Each string must be in a form Color.parseColor
        // accepts, such as #RRGGBB, or getView throws IllegalArgumentException.
        colorList = new ArrayList<String>(Arrays.asList("#6525a5","#1825c5"));
    }

    @Override
    public int getCount(){
        return colorList.size();
    }

    @Override
    public Object getItem(int position){
        // Returns the position boxed as an Integer rather than the color string.
        return position;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    public static class ViewHolder{
        public EIRoundedImageView groupBackground;
        public EIRoundedImageView checkedImageView;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent){
        ViewHolder holder;
        if(row == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.select_color_dialog_row, null);
            holder = new ViewHolder();
            holder.groupBackground = (EIRoundedImageView)row.findViewById(R.id.groupPicture_ImageView);
            holder.groupBackground.setBorderWidth(5);
            holder.groupBackground.setBorderColor(Color.WHITE);
            holder.checkedImageView = (EIRoundedImageView)row.findViewById(R.id.checked_ImageView);

            row.setTag(holder);
        }else{
            holder = (ViewHolder)row.getTag();
        }
        holder.groupBackground.setBackgroundColor(Color.parseColor(colorList.get(position).toString()));
        return row;

    }
}
