/*
 * Shows the shared ConstantVars.subscriptionsList in a grid, one subscription_plans_grid_row per
 * plan, with the plan's image in a rounded bordered view and its price as text. The list is taken
 * by reference at construction, so getCount and getView follow later changes to that same list
 * object.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.CustomControls.EIRoundedImageView;
import com.norlanix.DataModels.Subscriptions.Subscription;

import java.util.ArrayList;

public class SubscriptionPlansGridviewAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<Subscription> subscriptionList;

    public SubscriptionPlansGridviewAdapter(Context context) {
        mContext = context;
        subscriptionList = new ArrayList<Subscription>();
        // The adapter uses the shared list object itself; an empty list shows no cells, and later
        // additions appear after notifyDataSetChanged.
        subscriptionList = ConstantVars.subscriptionsList;
    }

    public int getCount() {
        return subscriptionList.size();
    }

    /**
     * There is no item lookup: getItem returns null and getItemId returns 0 for every position, so
     * callers index the list themselves.
     */
    public Object getItem(int position) {

        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.subscription_plans_grid_row, null);
            holder.teamPictureImageView = (EIRoundedImageView) convertView
                    .findViewById(R.id.subscription_ImageView);

            SMEAppController.getInstance().getcRequestQueue();
            holder.employeeName = (TextView) convertView.findViewById(R.id.subscription_tvPrice);
            convertView.setTag(holder);

        } else {
            // Recycled cell: the image is reset to the placeholder before this plan's image is set
            // below.
            holder = (ViewHolder) convertView.getTag();
            holder.teamPictureImageView.setImageResource(R.drawable.lock_thumb);
        }
        final Subscription obj = subscriptionList.get(position);
        holder.teamPictureImageView.setBorderColor(Color.WHITE);
        holder.teamPictureImageView.setBorderWidth(1);
        // getSubscriptionImage supplies a drawable resource id that replaces the placeholder,
        // inside a 1-unit white border.
        holder.teamPictureImageView.setImageResource(obj.getSubscriptionImage());
        holder.employeeName.setTypeface(EIFonts.RobotoCondensedLight);
        holder.employeeName.setText(obj.getSubscriptionPrice());
        return convertView;
    }

    public static class ViewHolder {
        public TextView employeeName;
        public EIRoundedImageView teamPictureImageView;
    }
}
