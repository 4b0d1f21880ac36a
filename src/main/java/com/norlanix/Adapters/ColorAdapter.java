/*
 * Supplies rows for a spinner-style list of names, each with a swatch image tinted by the row's
 * position, and uses the same row builder for the closed view and the drop-down.
 */
package com.norlanix.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldaria.raldaria.R;

public class ColorAdapter extends ArrayAdapter {
    LayoutInflater flater;
    String[] fieldName;
    private viewHolder holder;
    Context context;


    public ColorAdapter(Activity context, int resouceId, int textviewId,
                        String[] groupNames) {

        super(context, resouceId, textviewId, groupNames);
        this.fieldName = groupNames;
        this.context = context;
    }

    private class viewHolder {
        ImageView imageView;
        TextView fieldNameValue;
    }

    /**
     * getView and getDropDownView both return rowview, so the selected item looks the same as its
     * entry in the open list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }



    /**
     * The color depends only on position, not on the name: 0 red, 1 blue, 2 yellow, 3 green and
     * any later position black, so for groupNames {"A","B","C"} row 2 "C" gets yellow. SRC_IN
     * keeps the image's shape and paints it in that color.
     */
    private View rowview(View convertView, int position){
        holder=new viewHolder();
        flater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View rowview = flater.inflate(
                R.layout.color_field_cell, null, false);
        holder.imageView=(ImageView)rowview.findViewById(R.id.imgCell);

        holder.fieldNameValue=(TextView)rowview.findViewById(R.id.value);
        // fieldName is indexed by position, so position must be below groupNames.length.
        String  fieldNameValue1 = fieldName[position];
        if(position == 0){
            holder.imageView.setColorFilter(ContextCompat.getColor(context,R.color.red), PorterDuff.Mode.SRC_IN);
        }
        else if(position == 1){
            holder.imageView.setColorFilter(ContextCompat.getColor(context,R.color.blue), PorterDuff.Mode.SRC_IN);
        }
        else if(position == 2){
            holder.imageView.setColorFilter(ContextCompat.getColor(context,R.color.yellow), PorterDuff.Mode.SRC_IN);
        }
        else if(position == 3){
            holder.imageView.setColorFilter(ContextCompat.getColor(context,R.color.green), PorterDuff.Mode.SRC_IN);
        }else{
            holder.imageView.setColorFilter(ContextCompat.getColor(context,R.color.Black), PorterDuff.Mode.SRC_IN);
        }

        holder.fieldNameValue.setText(fieldNameValue1);


        return rowview;
    }
}
