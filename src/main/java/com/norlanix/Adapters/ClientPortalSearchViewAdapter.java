/*
 * Feeds search suggestions for PortalResponce groups. Typing text runs the filter, which keeps the
 * groups whose first name contains the text ignoring case, and those matches become the list this
 * adapter shows. getCount, getItem and getView all read the suggestion list rather than the list
 * passed to ArrayAdapter, so nothing appears until a filter has published results.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.norlanix.ServiceResponseModels.Team.PortalResponce;

import java.util.ArrayList;
import java.util.List;

public class ClientPortalSearchViewAdapter extends ArrayAdapter<PortalResponce> implements Filterable {

    private List<PortalResponce> allGroupList;
    private List<PortalResponce> tempallGroupList;
    private List<PortalResponce> suggestionallGroupList;

    public ClientPortalSearchViewAdapter(Context context, int resource, List<PortalResponce> objects) {
        super(context, resource, objects);
        this.allGroupList = objects;
        // The filter searches this copy, so groups added to the caller's list after construction
        // are not searched.
        this.tempallGroupList = new ArrayList<>(allGroupList);
        this.suggestionallGroupList = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.file_search_view_layout, parent, false);
        }

        TextView userName = (TextView) convertView.findViewById(R.id.searchText);

        PortalResponce portalResponce = getItem(position);
        // The item comes from the suggestion list, and only the first group name is shown.
        userName.setText(portalResponce.getGroupName()[0]);
        return convertView;
    }


    @Override
    public int getCount() {
        if(suggestionallGroupList != null){
            return suggestionallGroupList.size();
        } else{
            return 0;
        }
    }

    @Override
    public PortalResponce getItem(int i) {
        return suggestionallGroupList.get(i);
    }

    @Override
    public Filter getFilter() {
        return suburbFilter();
    }

    public Filter suburbFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // An empty or null constraint leaves values null and count zero, so publishResults
                // keeps the old suggestion list but invalidates the view.
                if(!TextUtils.isEmpty(constraint)){

                    // The matches are gathered into a new list, which publishResults hands to
                    // getCount and getItem on the UI thread.
                    List<PortalResponce> filteredList = new ArrayList<>();
                    // For example " Sal " becomes "sal", which matches a group named "Sales Team".
                    final String filterString = constraint.toString().trim().toLowerCase();
                    for (PortalResponce servicePojo : tempallGroupList) {
                        if (servicePojo.getGroupName()[0].toLowerCase().contains(filterString)) {
                            filteredList.add(servicePojo);
                        }
                    }



                    results.values = filteredList;
                    results.count = filteredList.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null values keep the previous list in place instead of dropping getCount to
                // zero.
                if (results != null && results.values != null) {
                    suggestionallGroupList = (List<PortalResponce>) results.values;
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {

                // Any caller converting a chosen suggestion to text through this filter gets an
                // empty string.
                return "";
            }

        };
    }
}
