/*
 * Backs a search box over file areas. The filter matches typed text against item names in a copy
 * taken at construction and stores the matches as the suggestion list read by getCount, getItem
 * and getView. Tapping a suggestion opens it by kind. A folder opens the files detail screen for a
 * result, with a one-entry breadcrumb. An image opens the image viewer, and an RTF file or any
 * other file opens the web view screen.
 */
package com.norlanix.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Activities.WebViewActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.Files.AreaDetail;

import java.util.ArrayList;
import java.util.List;

public class FileDetailSearchViewAdapter extends ArrayAdapter<AreaDetail> implements Filterable{
	private Context context ;
	ArrayList<String> breadCrumb;
	private List<AreaDetail> allAreaDetailList;
	/**
	 * Copy made at construction, so the filter searches the list as it was passed in. Later
	 * changes to the caller's list are not searched.
	 */
	private List<AreaDetail> tempAreaDetailList;
	/**
	 * Current matches. It starts empty, so nothing shows until a non-empty search publishes
	 * results.
	 */
	private List<AreaDetail> suggestionAreaDetailList;
	/**
	 * Request code for starting the files detail screen, public so the calling activity can match
	 * it when the result comes back.
	 */
	public static final int REQUEST_CODE_BREAD_CRUMB = 911;
	public FileDetailSearchViewAdapter(Context context, int textViewResourceId,
			List<AreaDetail> allAreaDetailList) {
		super(context, textViewResourceId, allAreaDetailList);
		this.context = context;
		this.allAreaDetailList = allAreaDetailList;
		this.tempAreaDetailList = new ArrayList<AreaDetail>(allAreaDetailList);
		this.suggestionAreaDetailList = new ArrayList<AreaDetail>();
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AreaDetail areaDetail;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
	       		  R.layout.file_search_view_layout, parent, false);
		}
		TextView searchText = (TextView) convertView
				.findViewById(R.id.searchText);
		areaDetail = getItem(position);
		searchText.setText(areaDetail.getItemName());
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Checks run in order: folder type first, then image flag, then RTF extension,
				// then any other file. The context must be an Activity for the folder branch's
				// cast.
				if(areaDetail.getType()==true){
					// Sets the shared section id before opening the detail screen. The screen
					// starts with this area's name as its only breadcrumb entry and its item id as
					// the only session id.
					ConstantVars.sectionId=areaDetail.getItemID();
					Intent intent=new Intent(context,ActivityFilesDetail.class);
					breadCrumb = new ArrayList<String>();
					String breadAreaName=areaDetail.getItemName();
					breadCrumb.add(breadAreaName);
					intent.putExtra("bread_crumb", breadCrumb);
					intent.putExtra("session_id", new ArrayList<String>(java.util.Arrays.asList(areaDetail.getItemID())));
					((Activity)context).startActivityForResult(intent, REQUEST_CODE_BREAD_CRUMB);
				}
				else if(areaDetail.getImage()==true){
					Uri uriUrl1 = Uri.parse(areaDetail.getFileUrl());
					CommonFunctions.imageViewer(context, uriUrl1);
				}
				else if(areaDetail.getFileExtension().equals("RTF")){
					Intent intent2 = new Intent(context, WebViewActivity.class);
					if(areaDetail.getItemDescription().equals("")){
						intent2.putExtra("url", areaDetail.getItemDescription()
								.toString());
						intent2.putExtra("htmlString", areaDetail.getHTMLstring()
								.toString());

					}	
					else{
						intent2.putExtra("url", areaDetail.getItemDescription()
								.toString());
						intent2.putExtra("htmlString", areaDetail.getHTMLstring()
								.toString());
					}	 
					intent2.putExtra("type", areaDetail.getFileExtension().toString());
					intent2.putExtra("nameFile", areaDetail.getItemName().toString());
					intent2.putExtra("isRtfFile", true);
					ConstantVars.itemId = areaDetail.getItemID();
					context.startActivity(intent2);
				}
				else{
					Intent intentUrl = new Intent(context, WebViewActivity.class);
					intentUrl.putExtra("url", areaDetail.getFileUrl()
							.toString());
					intentUrl.putExtra("type", areaDetail.getFileExtension()
							.toString());
					context.startActivity(intentUrl);
				}
			}
		});
		return convertView;
	}
	
	
	
	@Override
	public int getCount() {
		return suggestionAreaDetailList!=null ? suggestionAreaDetailList.size():0;
	}

	

	@Override
	public AreaDetail getItem(int position) {
		return suggestionAreaDetailList.get(position);
	}
	@Override
	public Filter getFilter() {
		return suburbFilter();
	}
	
	public Filter suburbFilter() {
        Filter nameFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
            	AreaDetail areaDetail=(AreaDetail)resultValue;
                // Every chosen suggestion converts to an empty string, so selecting one does not
                // write the item's name into the text box.
                return "";
            }
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
               
            	FilterResults filterResults=new FilterResults();
            	// An empty constraint returns results with null values and a zero count.
            	// publishResults then keeps the old suggestions but invalidates the list.
            	if(!TextUtils.isEmpty(constraint)){
            		List<AreaDetail> filteredList = new ArrayList<AreaDetail>();
            		// The constraint is trimmed and lowercased and names are lowercased, so typing
            		// " Rep" becomes "rep" and matches "Quarterly Report".
            		String filterPattern=constraint.toString().trim().toLowerCase();
            		for(AreaDetail area: tempAreaDetailList){
            			if(area.getItemName().toLowerCase().contains(filterPattern))
            				filteredList.add(area);
            		}
            		filterResults.values =filteredList;
            		filterResults.count=filteredList.size();
            	}
            	return filterResults;
            	
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            	// Matches replace the suggestion list. A zero count invalidates the list instead
            	// of notifying a change.
            	if (results != null && results.values != null) {
            		suggestionAreaDetailList = (List<AreaDetail>) results.values;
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
