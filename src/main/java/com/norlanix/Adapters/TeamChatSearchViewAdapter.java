/*
 * Supplies team-member suggestions for a search box by case-insensitive substring match on each
 * member's full name. The constructor copies the given list into a snapshot that filtering scans,
 * so later changes to the caller's list are not seen. Rows, getCount and getItem all read the
 * current suggestion list, not the list passed to ArrayAdapter, and that list stays empty until
 * the first filter publishes results.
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
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;
import java.util.List;

public class TeamChatSearchViewAdapter extends ArrayAdapter<TeamMemberModelResponse> implements
        Filterable
{
    /**
     * allTeamList refers to the caller's list; tempAllTeamList is the snapshot that filtering
     * scans; suggestionAllTeamList holds what is shown.
     */
    private List<TeamMemberModelResponse> allTeamList, tempAllTeamList, suggestionAllTeamList;

    public TeamChatSearchViewAdapter(Context context, int Resource, List<TeamMemberModelResponse> allTeamList)
    {
        super(context, Resource, allTeamList);
        this.allTeamList = allTeamList;
        this.tempAllTeamList = new ArrayList<>(this.allTeamList);
        this.suggestionAllTeamList = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as it is; only its text is reset.
        if (convertView == null)
        {
            convertView =
                LayoutInflater.from(getContext()).inflate(R.layout.file_search_view_layout,
                    parent, false);
        }
        TextView tvName = ((TextView) convertView.findViewById(R.id.searchText));
        tvName.setText(getItem(position).getUserNameComplete());
        return convertView;
    }

    @Override
    public int getCount()
    {
        // Counts suggestions only, so the adapter shows nothing before the first successful
        // filter.
        return suggestionAllTeamList != null ? suggestionAllTeamList.size() : 0;
    }

    @Override
    public TeamMemberModelResponse getItem(int position)
    {
        return suggestionAllTeamList.get(position);
    }

    @Override
    public Filter getFilter()
    {
        // Returns a new Filter instance on each call.
        return suburbFilter();
    }

    public Filter suburbFilter()
    {
        return new Filter()
        {

            @Override
            public CharSequence convertResultToString(Object resultValue)
            {
                TeamMemberModelResponse member = (TeamMemberModelResponse) resultValue;
                return "";
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults filterResults = new FilterResults();
                // A null or empty query returns empty results and leaves the previous suggestions
                // in place. performFiltering runs on a worker thread, so matches go into a new list
                // that publishResults hands to getCount and getItem.
                if (!TextUtils.isEmpty(constraint))
                {
                    List<TeamMemberModelResponse> matches = new ArrayList<>();

                    // Example: the query "  Ann " becomes "ann" and matches "Joanne Smith".
                    String filterPattern = constraint.toString().trim().toLowerCase();
                    for (TeamMemberModelResponse list : tempAllTeamList)
                    {
                        if (list.getUserNameComplete().toLowerCase().contains(filterPattern))
                        {
                            matches.add(list);
                        }
                    }
                    filterResults.values = matches;
                    filterResults.count = matches.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults filterResults)
            {
                // A query with no matches publishes an empty list, which replaces the old
                // suggestions. An empty query publishes null values, so the old list remains, but
                // a count of 0 still invalidates the view.
                if (filterResults != null && filterResults.values != null)
                {
                    suggestionAllTeamList = (List<TeamMemberModelResponse>) filterResults.values;
                }
                if (filterResults != null && filterResults.count > 0)
                {
                    notifyDataSetChanged();
                }
                else
                {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
