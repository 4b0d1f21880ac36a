/*
 * Shows every business loaded from the local database when the adapter is built, one business_row
 * per entry with logo, name, description and web address. Logos load through Volley's
 * NetworkImageView using the app controller's image loader, with a default drawable shown until a
 * logo loads or when none is set. The edit button opens no screen itself. It stores the business
 * ID in ConstantVars.businessId and sends a local "EditBusiness" broadcast for a registered
 * receiver to act on.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.Business;

import java.util.ArrayList;

public class BusinessListAdapter extends BaseAdapter {


    Context context;

    /**
     * This list is filled once in the constructor. Database changes show up only if the list is
     * replaced and notifyDataSetChanged is called, or a new adapter is built.
     */
    public ArrayList<Business> businesses;

    public BusinessListAdapter(Context context) {

        this.context = context;
        this.businesses = SMEAppController.getDBAdapter().getAllBusinesses();
    }

    @Override
    public int getCount() {
        return businesses.size();
    }

    @Override
    public Object getItem(int position) {

        return businesses.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A recycled row is reused. Every field and the click listener are rebound on each call,
        // so a reused row never keeps the previous business.
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.business_row, null);
        }

        final Business business = businesses.get(position);

        NetworkImageView businessImageView = (NetworkImageView) view.findViewById(R.id.businessPicture_ImageView);
        businessImageView.setDefaultImageResId(R.drawable.business_logo);
        businessImageView.setImageUrl(business.getBusinessLogo(), SMEAppController.getInstance().getcImageLoader());

        TextView businessName = (TextView) view.findViewById(R.id.tvBusinessName);
        businessName.setText(business.getBusinessName());

        TextView businessDescription = (TextView) view.findViewById(R.id.tvBusinessDescription);
        businessDescription.setText(business.getDescription());

        TextView webAddress = (TextView) view.findViewById(R.id.tvWebAddress);
        webAddress.setText(business.getWebAddress());

        Button editBusinessButton = (Button) view.findViewById(R.id.btn_editBusiness);
        editBusinessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is set before the broadcast, so a receiver reading
                // ConstantVars.businessId gets this row's business.
                ConstantVars.businessId = business.getBusinessID();
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("EditBusiness"));
            }
        });

        return view;
    }
}
