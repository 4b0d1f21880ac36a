/*
 * Supplies group-name suggestions for a searchable text field: the filter matches typed text
 * against a snapshot of the groups, and the adapter shows only the matches. A query runs
 * performFiltering over the copy taken at construction, publishResults swaps the matches into
 * suggestionallGroupList, and getCount, getItem and getView then read only that list. Nothing is
 * shown until a non-empty query has produced matches.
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
import com.norlanix.DataModels.Groups;

import java.util.ArrayList;
import java.util.List;

public class GroupChatSearchViewAdapter extends ArrayAdapter<Groups> implements Filterable
{
    /**
     * tempallGroupList is a copy made in the constructor, so later changes to the caller's list do
     * not reach the filter. suggestionallGroupList holds the current matches and starts empty.
     */
    private List<Groups> tempallGroupList, suggestionallGroupList;
    private List<Groups> allGroupList;

    public GroupChatSearchViewAdapter(Context context, int resource, List<Groups> groupslist)
    {
        super(context, resource, groupslist);
        allGroupList = groupslist;
        tempallGroupList = new ArrayList<>(allGroupList);
        suggestionallGroupList = new ArrayList<>();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.file_search_view_layout, parent, false);
        }
        Groups names = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.searchText);
        name.setText(names.getGroupName());
        return convertView;
    }
    @Override
    public int getCount() {
        // The count comes from the match list, not the list handed to the superclass, so the
        // dropdown size follows the last filter result.
        if(suggestionallGroupList !=null)
            return suggestionallGroupList.size();
        return  0;
    }

    @Override
    public Groups getItem(int position) {
        return suggestionallGroupList.get(position);
    }

    @Override
    public Filter getFilter()
    {
        return suburbFilter();
    }

    public Filter suburbFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                final FilterResults results = new FilterResults();


                // An empty or null query leaves values null and count 0, so publishResults keeps
                // the previous matches and only invalidates the view.
                if (!TextUtils.isEmpty(constraint)) {
                    final List<Groups> filtered = new ArrayList<>();
                    // Matching is a case-insensitive substring test on the trimmed query: typing "
                    // Sal" becomes "sal", which matches a group named "Sales Team".
                    String filterPattern = constraint.toString().trim().toLowerCase();

                    for (final Groups group : tempallGroupList) {
                        if (group.getGroupName().toLowerCase().contains(filterPattern)) {

                            filtered.add(group);
                        }
                    }
                    results.values = filtered;
                    results.count = filtered.size();
                }
                return results;
            }
            @Override
            public CharSequence convertResultToString(Object resultValue)
            {
                final Groups group = (Groups) resultValue;
                return "";
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // A non-empty query with no hits publishes an empty list, which clears the
                // suggestions before the view is invalidated. A query with hits replaces the list
                // and refreshes the view in place.
                if (results != null && results.values != null) {
                    suggestionallGroupList = (List<Groups>) results.values;
                }
                if (results != null && results.count > 0) {

                    notifyDataSetChanged();
                } else {

                    notifyDataSetInvalidated();
                }

            }
        };
    }
}
