/*
 * Backs a search box over file sections. The filter matches typed text against section names in
 * the caller's list and stores the matches as the suggestion list read by getCount, getItem and
 * getView. Rows only show the section name, and no click handling is set here.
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
import com.norlanix.DataModels.Files.AllSection;

import java.util.ArrayList;
import java.util.List;

public class FileSearchViewAdapter extends ArrayAdapter<AllSection> implements Filterable{
	
	private List<AllSection> allSectionsList;
	private List<AllSection> tempAllSectionsList;
	/**
	 * Current matches. It starts empty, so getCount is zero until a non-empty search publishes
	 * results.
	 */
	private List<AllSection> suggestionAllSectionsList;
	
	
	public FileSearchViewAdapter(Context context, int textViewResourceId,
			List<AllSection> allSectionsList) {
		super(context, textViewResourceId, allSectionsList);
		this.allSectionsList=allSectionsList;
		// The caller's list itself, so sections added to it later are searchable.
		this.tempAllSectionsList = allSectionsList;
		this.suggestionAllSectionsList = new ArrayList<AllSection>();
		
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
	       		  R.layout.file_search_view_layout, parent, false);
		}
		TextView searchText = (TextView) convertView
				.findViewById(R.id.searchText);
		final AllSection allSections = getItem(position);
		searchText.setText(allSections.getSectionName());
		
		return convertView;
	}
	
	
	
	@Override
	public int getCount() {
		return suggestionAllSectionsList!=null ? suggestionAllSectionsList.size():0;
	}

	

	@Override
	public AllSection getItem(int position) {
		return suggestionAllSectionsList.get(position);
	}
	@Override
	public Filter getFilter() {
		return suburbFilter();
	}
	
	public Filter suburbFilter() {
        Filter nameFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
            	AllSection allSection = (AllSection)resultValue;
                // Every chosen suggestion converts to an empty string, so selecting one does not
                // write the section name into the text box.
                return "";
            }
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
               
            	FilterResults filterResults=new FilterResults();
            	// An empty constraint returns null values and a zero count, which keeps the old
            	// suggestions but invalidates the list. Otherwise the trimmed, lowercased text is
            	// searched, e.g. " Fin" becomes "fin" and matches "Finance Docs".
            	if(!TextUtils.isEmpty(constraint)){
            		List<AllSection> matches = new ArrayList<AllSection>();
            		String filterPattern=constraint.toString().trim().toLowerCase();
            		for(AllSection area: tempAllSectionsList){
            			if(area.getSectionName().toLowerCase().contains(filterPattern))
            				matches.add(area);
            		}
            		filterResults.values =matches;
            		filterResults.count=matches.size();
            	}
            	return filterResults;
            	
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            	// Matches replace the suggestion list. A zero count invalidates the list instead
            	// of notifying a change.
            	if (results != null && results.values != null) {
            		@SuppressWarnings("unchecked")
            		List<AllSection> matches = (List<AllSection>) results.values;
            		suggestionAllSectionsList = matches;
            	}
            	if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else 
                    notifyDataSetInvalidated();            	
            }
        };
        return nameFilter;
    }
}
