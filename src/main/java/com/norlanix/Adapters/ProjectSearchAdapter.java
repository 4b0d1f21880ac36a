/*
 * Supplies autocomplete suggestions of projects by case-insensitive substring match on the project
 * name. The constructor snapshots the given list into tempAllProjectList, and every filter pass
 * searches that snapshot. The rows shown come only from suggestionAllProjectsList, which fills
 * when a filter publishes results, so the count is zero until the first match.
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
import com.norlanix.DataModels.Tasks.Projects;

import java.util.ArrayList;
import java.util.List;

public class ProjectSearchAdapter extends ArrayAdapter<Projects> implements Filterable {
    private List<Projects> allProjects;
    private List<Projects> suggestionAllProjectsList;
    private List<Projects> tempAllProjectList;
    public ProjectSearchAdapter(Context context, int textViewResourceId, List<Projects> objects) {
        super(context, textViewResourceId, objects);
        this.allProjects = objects;
        // The copy is taken once; later changes to the source list are not seen, so a new adapter
        // must be built when the data changes.
        tempAllProjectList = new ArrayList<>(allProjects);
        suggestionAllProjectsList = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.file_search_view_layout, parent, false);
        }

        Projects projects = getItem(position);

            TextView txtSearch = view.findViewById(R.id.searchText);
            txtSearch.setText(projects.getProjectName());

        return view;
    }

    @Override
    public int getCount() {
        // Counts only the current suggestions, not the list handed to the ArrayAdapter
        // constructor.
        return suggestionAllProjectsList != null ? suggestionAllProjectsList.size() : 0;
    }

    @Override
    public Projects getItem(int position) {
        return suggestionAllProjectsList.get(position);
    }

    @Override
    public Filter getFilter() {
        return suburbFilter();
    }

    public Filter suburbFilter() {
        Filter Filter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                Projects projects = (Projects) resultValue;
                // Picking a suggestion converts it to an empty string, so AutoCompleteTextView
                // clears the search field instead of filling in the name.
                return "";

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // An empty or null query returns results with null values and count zero:
                // publishResults then keeps the previous suggestions but invalidates the list.
                if (!TextUtils.isEmpty(constraint)) {
                    List<Projects> matches = new ArrayList<>();
                    // The query is trimmed and lowercased, so " Alp " matches a project named
                    // "Alpha Plan".
                    String filterStr = constraint.toString().trim().toLowerCase();
                    for (Projects p : tempAllProjectList) {
                            if (p.getProjectName().toLowerCase().contains(filterStr)) {
                               matches.add(p);
                            }
                    }
                    filterResults.values = matches;
                    filterResults.count = matches.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the UI thread. Non-null values replace the suggestions; a
                // zero count invalidates the list instead of refreshing it.
                if (results != null && results.values != null) {
                    suggestionAllProjectsList = (List<Projects>) results.values;
                }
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
