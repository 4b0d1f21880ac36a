/*
 * Builds popup menu rows from two parallel arrays, pairing iconList[i] with textList[i]; the row
 * count comes from iconList.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldaria.raldaria.R;

public class CustomPopUpAdapter extends BaseAdapter {
    String [] textList;
    Context context;
    int [] iconList;


    public CustomPopUpAdapter(Context context, int[] iconList, String[] textList) {
        this.context = context;
        this.iconList = iconList;
        this.textList = textList;
    }

    @Override
    public int getCount() {
        // textList needs at least as many entries as iconList, otherwise getView throws
        // ArrayIndexOutOfBoundsException at a position past its end.
        return iconList.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_custom_adapter,null);

        ViewHolder holder = new ViewHolder();

        holder.imageView = convertView.findViewById(R.id.imgIcon);
        holder.textView = convertView.findViewById(androidx.media.R.id.text);
        holder.textView.setText(textList[position]);
        // iconList holds drawable resource ids that are passed straight to setImageResource.
        holder.imageView.setImageResource(iconList[position]);

        return convertView;
    }

    public static class ViewHolder{
        public ImageView imageView;
        public TextView textView;
    }
}
