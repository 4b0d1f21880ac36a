/*
 * Supplies autocomplete suggestions for recent chats, each either a team member or a group. Its
 * model bit decides which name is shown and searched. The constructor snapshots the given list
 * into tempAllRecentChatList for filtering, while the rows shown come only from
 * suggestionRecentChatList, which stays empty until a filter publishes matches. Matching is a
 * case-insensitive substring test on the trimmed query.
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
import com.norlanix.DataModels.Chat.RecentChatModel;

import java.util.ArrayList;
import java.util.List;

public class RecentChatSearchViewAdapter extends ArrayAdapter<RecentChatModel> implements Filterable {
    private List<RecentChatModel> allRecentChatList;
    private List<RecentChatModel> suggestionRecentChatList;
    private List<RecentChatModel> tempAllRecentChatList;
    public RecentChatSearchViewAdapter(Context context, int textViewResourceId, List<RecentChatModel> objects) {
        super(context, textViewResourceId, objects);
        this.allRecentChatList = objects;
        // The copy is taken once, so chats added to the source list later never appear in
        // suggestions unless a new adapter is built.
        tempAllRecentChatList = new ArrayList<>(allRecentChatList);
        suggestionRecentChatList = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.file_search_view_layout, parent, false);
        }

        TextView txtSearch = view.findViewById(R.id.searchText);
        RecentChatModel model = getItem(position);
        // Model bits 2 and 3 show the group name; bit 1 and any other value show the team member's
        // first name. This matches the fields that performFiltering searches.
        if(model.getModelBit() == 1){ // user
            txtSearch.setText(model.getTeamObject().getUserFirstName());
        }else if(model.getModelBit() == 2){ // group
            txtSearch.setText(model.getGroupObject().getGroupName());
        }else if(model.getModelBit() == 3){
            txtSearch.setText(model.getGroupObject().getGroupName());
        }else{
            txtSearch.setText(model.getTeamObject().getUserFirstName());
        }

        return view;
    }

    @Override
    public int getCount() {
        // Counts only the current suggestions, not the list given to the ArrayAdapter constructor.
        return suggestionRecentChatList != null ? suggestionRecentChatList.size() : 0;
    }

    @Override
    public RecentChatModel getItem(int position) {
        return suggestionRecentChatList.get(position);
    }

    @Override
    public Filter getFilter() {
        return suburbFilter();
    }

    public Filter suburbFilter() {
        Filter Filter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                RecentChatModel model = (RecentChatModel) resultValue;
              // Choosing a suggestion converts it to an empty string, so AutoCompleteTextView
              // clears the search field rather than inserting the chat's name.
              return "";
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // An empty or null query leaves values null and count zero: publishResults keeps
                // the old suggestions but invalidates the list.
                if (!TextUtils.isEmpty(constraint)) {
                    List<RecentChatModel> matches = new ArrayList<>();
                    String filterStr = constraint.toString().trim().toLowerCase();
                    for (RecentChatModel p : tempAllRecentChatList) {
                        // Bits 2 and 3 are matched on the group name and every other bit on the
                        // team member's first name. For example, the query "an" matches a user
                        // named "Dana" or a group named "Planning".
                        if(p.getModelBit() == 2 || p.getModelBit() == 3) { //group
                            if (p.getGroupObject().getGroupName().toLowerCase().contains(filterStr)) {
                                matches.add(p);
                            }
                        }else{
                            if (p.getTeamObject().getUserFirstName().toLowerCase().contains(filterStr)) {
                                matches.add(p);
                            }
                        }

                    }
                    filterResults.values = matches;
                    filterResults.count = matches.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; non-null values replace the suggestions.
                if (results != null && results.values != null) {
                    //noinspection unchecked
                    suggestionRecentChatList = (List<RecentChatModel>) results.values;
                }
                // With no matches, the list is invalidated rather than refreshed.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };

        return Filter;
    }

}
