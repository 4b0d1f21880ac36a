/*
 * Backs a list with five rows, each inflated from the docs row layout; no data is bound, so each
 * row shows whatever that layout contains.
 */
package com.norlanix.Adapters.Dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldaria.raldaria.R;

public class DashDocsListAdapter extends BaseAdapter {

    Context context;
    public DashDocsListAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at five and does not depend on any data list.
        int count = 5;
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed, so every row reports id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when the list has no recycled view to offer; a recycled row is returned as
        // it is.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.docs_dashsectionlist_row, null);
            // The tag holds an empty ViewHolder, with none of its fields looked up.
            convertView.setTag(new ViewHolder());
        }else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    public static class ViewHolder{
        public ImageView feedProfilePicture;
        public TextView feedDateCreated;
        public TextView feedPostedBy;
        public TextView feedMessage;
        public TextView feedDayCount;

    }
}
