/*
 * Builds wiki section rows from the shared ConstantVars.userSectionDetailList. getCount and
 * getView read that list on every call, so it must be changed before the list view is refreshed.
 * Rows are recycled through a ViewHolder stored as the view's tag. Items other than images show an
 * edit button, which opens CreateWikiDocument in edit mode. The "false" type hides the folder icon
 * and the arrow.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.norlanix.Activities.Wiki.CreateWikiDocument;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.UserSectionDetail;

public class WikiSectionDetailListAdapter extends BaseAdapter {
	
	Context context;
	
	public WikiSectionDetailListAdapter(Context _context) {
		
		context = _context;
		
	}

	@Override
	public int getCount() {
		
		// The count is read from the static list each time, not from a copy, so it matches
		// getView's reads.
		return ConstantVars.userSectionDetailList.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh;
		// A recycled row already carries its holder, so views are only looked up when a new row is
		// inflated.
		if(convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.wiki_sectionlist_row, null, false);
			vh = new ViewHolder();
			vh.folderImage = (ImageView) convertView.findViewById(R.id.IV_folder);
			vh.fileName = (TextView) convertView.findViewById(R.id.tv_folderName);
			vh.fileModifiedDate = (TextView) convertView.findViewById(R.id.tv_createDate);
			vh.nextButton = (ImageView) convertView.findViewById(R.id.imageView7);
			vh.editDocument = (Button) convertView.findViewById(R.id.btnEditWikiDocument);
			
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final UserSectionDetail userSectionDetail = ConstantVars.userSectionDetailList.get(position);
		// isImage is a string and must be non-null. Only the exact value "true" hides the edit
		// button, and any other value shows it.
		if(userSectionDetail.isImage.equals("true")){
			vh.editDocument.setVisibility(View.GONE);
		}else{
			vh.editDocument.setVisibility(View.VISIBLE);
		}

		// The listener is reattached on every bind, so a recycled row edits its current item
		// rather than the one it first showed.
		vh.editDocument.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Edit mode and item id go into shared state before the activity starts. The
				// document's HTML and name travel in the "htmlString" and "nameFile" extras.
				ConstantVars.wikiDocumentEditMode = 1;
				ConstantVars.itemId = userSectionDetail.getItemId();
				Intent intent = new Intent(context, CreateWikiDocument.class);
				intent.putExtra("htmlString",userSectionDetail.getHtmlString());
				intent.putExtra("nameFile",userSectionDetail.getItemName());
				context.startActivity(intent);
			}
		});
		// The typefaces are loaded from assets on every bind, and only the condensed bold and
		// light faces are applied below.
		Typeface tf = Typeface.createFromAsset(
				context.getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface tf_bold = Typeface.createFromAsset(
				context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
		Typeface tf_logo = Typeface.createFromAsset(
				context.getAssets(), "fonts/BenguiatNormal.ttf");
		Typeface tf_date = Typeface.createFromAsset(
				context.getAssets(), "fonts/RobotoCondensed-Light.ttf");

		vh.fileName.setTypeface(tf_bold);
		vh.fileName.setText(userSectionDetail.getItemName().toString());
		// The modified date is shown after the "Last Modified: " prefix, using its toString form.
		vh.fileModifiedDate.setText("Last Modified: "+userSectionDetail.getModifiedDate().toString());
		vh.fileModifiedDate.setTypeface(tf_date);
		
		// "false".equals tolerates a null type, so null or any value other than "false" shows the
		// folder icon and arrow. Both branches set visibility so recycled rows do not keep the
		// previous item's state.
		if("false".equals(userSectionDetail.getType())) {
			
			vh.folderImage.setVisibility(View.GONE);
			vh.nextButton.setVisibility(View.GONE);
		}
		else {
			vh.folderImage.setVisibility(View.VISIBLE);
			vh.nextButton.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	public static class ViewHolder {
		
		public ImageView folderImage;
		public TextView fileName, fileModifiedDate;
		public ImageView nextButton;
		public Button editDocument;
		
	}

}
