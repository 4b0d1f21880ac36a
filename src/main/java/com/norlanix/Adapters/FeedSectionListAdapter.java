/*
 * Supplies the rows of a feed list, one stored feed entry per row. Each row shows the author
 * picture, title, message with link tags stripped, comment and seen-by counts, shared groups and a
 * preview of the first attached image. Feed entries and their images are read from the app's
 * database adapter, once at construction and again on each refresh. Pictures load through the
 * controller's shared image loader. Tapping a row's seen-by count posts the feed index and device
 * token to a web service and shows a progress dialog while waiting. On reply it opens a dialog
 * listing the users who saw the entry.
 */
package com.norlanix.Adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.DataModels.FeedImages;
import com.norlanix.DataModels.UserFeed;
import com.norlanix.ServiceResponseModels.FeedSeenByResponse;
import com.norlanix.serviceRequestModels.FeedSeenByRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

public class FeedSectionListAdapter extends BaseAdapter {
	/**
	 * Progress dialog for the seen-by request. It is shared by all rows, set when a request is
	 * queued and dismissed by either callback.
	 */
	ProgressDialog mDialog;
	SharedPreferences preferences;
	Context context;
	/**
	 * Device token read once from default preferences at construction, empty when none is stored.
	 * It goes into the seen-by request body.
	 */
	String appToken;
	/**
	 * Static and overwritten by each seen-by tap, so every instance shares the last request's
	 * key/value body.
	 */
	public static Map<String, String> params;
	/**
	 * Rows to display. getCount and getView read it by position, and RefreshList replaces it with
	 * a fresh database read.
	 */
	public ArrayList<UserFeed> userFeed;

	public FeedSectionListAdapter(Context cContext)
	{
		this.context = cContext;
		userFeed = SMEAppController.getDBAdapter().getUserFeeds();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		appToken =  preferences.getString(cContext.getString(R.string.AppToken), "");
	}

	/**
	 * Reloads the feed list from the database and tells the list view to redraw, so rows reflect
	 * entries stored since construction.
	 */
	public void RefreshList()
	{
		userFeed = ConstantVars.userFeed;
		userFeed = SMEAppController.getDBAdapter().getUserFeeds();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return userFeed.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	// ViewHolder Class is used to implement ViewHolder design pattern to improve list view scrolling 
	// by doing less findViews
	public static class ViewHolder {
		public TextView feedPostedBy ;
		public TextView isExternal ;
		public TextView feedDateCreated;
		public TextView feedDayCount ;
		public TextView feedMessage ;
		public TextView commentCount ;
		public TextView feedTitle ;
		public EIRoundedNetworkImageView feedProfilePicture ;
		public Gallery imagesGalley ;
		public ImageView imageViewNext ;
		public NetworkImageView nivFeedImage;
		public ImageView feedAttachment;
		public ImageView feedOverlayImage; 
		public ProgressBar feedProgressBar;
		public TextView feedImagesCount;
		public TextView feedSeenBy;
		public TextView sharedGroups;
		public RelativeLayout feedMainLayout;
		public TextView sharedGroupsHeading;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{		
		// The position indexes userFeed directly, so it must be below getCount for the list in
		// place when the row is drawn.
		final UserFeed feed = userFeed.get(position);
		ViewHolder viewHolder ;
		if(convertView == null) 
		{
			// Inflating the user_feedlist_row_new layout
			convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.user_feedlist_row_new, null);

			// Creating ViewHolder and Caching the Inflated layout
			viewHolder = new ViewHolder();

			// Find the view references from the holder class
			viewHolder.feedProfilePicture = (EIRoundedNetworkImageView)convertView.findViewById(R.id.NIV_FeedList);
			// Border settings are applied once per inflated row, and recycled rows keep them.
			viewHolder.feedProfilePicture.setBorderWidth(5);
			viewHolder.feedProfilePicture.setBorderColor(Color.WHITE);
			viewHolder.feedPostedBy =  (TextView)convertView.findViewById(R.id.tv_feedName);
			viewHolder.isExternal =  (TextView)convertView.findViewById(R.id.is_external);
			viewHolder.feedDateCreated = (TextView)convertView.findViewById(R.id.tv_feedDateCreated);
			viewHolder.feedDayCount = (TextView)convertView.findViewById(R.id.tv_feedDayCount);
			viewHolder.feedMessage = (TextView)convertView.findViewById(R.id.tv_feedMessage);
			viewHolder.commentCount = (TextView)convertView.findViewById(R.id.tv_feedComments);
			viewHolder.feedTitle = (TextView)convertView.findViewById(R.id.tv_feedTitle);
			viewHolder.imagesGalley = (Gallery)convertView.findViewById(R.id.galleryFeedImages);
			viewHolder.imageViewNext = (ImageView)convertView.findViewById(R.id.btn_next_image);
			viewHolder.nivFeedImage = (NetworkImageView)convertView.findViewById(R.id.niv_Feed_image);
			viewHolder.feedAttachment= (ImageView)convertView.findViewById(R.id.imageViewAttachment);
			viewHolder.feedImagesCount = (TextView)convertView.findViewById(R.id.tv_feedImagesCount);
			viewHolder.feedSeenBy = (TextView)convertView.findViewById(R.id.tv_feedSeenBy);
			viewHolder.sharedGroups = (TextView)convertView.findViewById(R.id.tv_shareWith);
			viewHolder.feedMainLayout = (RelativeLayout)convertView.findViewById(R.id.feedList_row_mainLayout);
			viewHolder.sharedGroupsHeading = (TextView)convertView.findViewById(R.id.imageViewshare);
			// store the holder with the view.
			convertView.setTag(viewHolder);
		}
		// Reuse existing row view
		else 
		{
			// Get the ViewHolder back to get fast access to the TextViews.
			viewHolder = (ViewHolder) convertView.getTag();
			// A recycled row still holds the previous feed's preview. Clearing its URL here stops
			// that image from showing under this feed before the attachment logic below decides
			// what to load.
			viewHolder.nivFeedImage.setImageUrl(null, SMEAppController.getInstance().getcImageLoader());
		}	
		// Click Listener, bound on every call so recycled rows use the current position
		initialiseClickListeners(viewHolder, feed,position);


		// Without a profile image URL, the default resource is set and the URL cleared. A recycled
		// row then drops the previous author's picture and falls back to the lock thumbnail.
		if(feed.getProfileImage() != null)
		{
			viewHolder.feedProfilePicture.setImageUrl(feed.getProfileImage(), SMEAppController.getInstance().getcImageLoader());
		}
		else
		{
			viewHolder.feedProfilePicture.setDefaultImageResId(R.drawable.lock_thumb);
			viewHolder.feedProfilePicture.setImageUrl(null, SMEAppController.getInstance().getcImageLoader());
		}	

		// Cleared on every bind, so text in this view never carries over from a recycled row.
		viewHolder.isExternal.setText("");


		 // The empty-string prefix turns a null author into the text "null" rather than failing.
		 viewHolder.feedPostedBy.setText(""+feed.getPostedBy());
		 viewHolder.feedDayCount.setText(feed.getFormattedTime());
		 viewHolder.feedPostedBy.setTypeface(EIFonts.RobotoBold);
		 viewHolder.feedTitle.setTypeface(EIFonts.RobotoBold);
		 viewHolder.feedMessage.setTypeface(EIFonts.RobotoRegular);
		 viewHolder.feedDayCount.setTypeface(EIFonts.RobotoRegular);
		 viewHolder.sharedGroups.setTypeface(EIFonts.RobotoBold); 
		 viewHolder.sharedGroupsHeading.setTypeface(EIFonts.RobotoRegular);
		 viewHolder.feedSeenBy.setTypeface(EIFonts.RobotoBold);
		 viewHolder.commentCount.setTypeface(EIFonts.RobotoBold);


		// A null or empty message hides the text view entirely, so the row collapses instead of
		// leaving a blank line.
		if(feed.getMessage()!=null){
			if(!feed.getMessage().isEmpty()){
				viewHolder.feedMessage.setVisibility(View.VISIBLE);

				// For example "See <a href="x">docs</a> now" is shown as "See docs now". Since the
				// dot in the pattern does not match line breaks, an anchor whose text spans lines
				// is left as it is.
				String s=feed.getMessage();
				// Strip anchor tags, keeping their inner text
				String str=s.replaceAll("<a[^>]*>(.*?)</a>", "$1");
				  
				viewHolder.feedMessage.setText(str);
			}
			else
				viewHolder.feedMessage.setVisibility(View.GONE);
		}
		else
			viewHolder.feedMessage.setVisibility(View.GONE);



		viewHolder.feedMainLayout.getBackground();

		// Only a null title hides the view; an empty title keeps it visible with no text.
		if(feed.getFeedTtile()!=null){
			viewHolder.feedTitle.setVisibility(View.VISIBLE);
			viewHolder.feedTitle.setText(feed.getFeedTtile());
		}
		else
			viewHolder.feedTitle.setVisibility(View.GONE);
		//Set feed comments
		viewHolder.commentCount.setText(feed.getCommentCount()+" comments");



		// Seen-by count followed by a label, e.g. 3 gives "3 seen by ". The same view is the tap
		// target bound in initialiseClickListeners.
		SpannableString feedSeenByText = new SpannableString(feed.getSeenBy()+" seen by ");
		viewHolder.feedSeenBy.setText(feedSeenByText);

		viewHolder.sharedGroups.setText(feed.getSharedGroups());	

		// Images are queried from the database on every bind, and only the first image decides the
		// preview. The attachment icon and count start visible. They are hidden only when there
		// are no images, or when the first image has no file type and a URL that is not PNG or
		// JPEG.
		ArrayList<FeedImages> images = SMEAppController.getDBAdapter().getFeedImagesByFeedId(feed.getFeedID());
		viewHolder.feedAttachment.setVisibility(View.VISIBLE);
		viewHolder.feedImagesCount.setVisibility(View.VISIBLE);
		if(images.size() > 0)
		{
			if(images.get(0).fileType != null)
			{
				// File type matching is exact and case-sensitive. "PNG" shows the preview, while
				// "png" or "PDF" hides only the preview and leaves the attachment icon and count
				// shown.
				if(images.get(0).getFileType().equals("JPEG")||images.get(0).getFileType().equals("JPG")||
						images.get(0).getFileType().equals("JFIF")||images.get(0).getFileType().equals("TIFF")||
						images.get(0).getFileType().equals("GIF")||images.get(0).getFileType().equals("BMP")||
						images.get(0).getFileType().equals("PNG"))
				{    

					viewHolder.nivFeedImage.setVisibility(View.VISIBLE);
					viewHolder.nivFeedImage.setImageUrl(images.get(0).getImagesUrl().toString(),SMEAppController.getInstance().getcImageLoader());
				}
				else
					viewHolder.nivFeedImage.setVisibility(View.GONE);
			}
			else
			{
				// With no file type, the URL decides and must contain ".png" or ".jpeg" in lower
				// case. A ".jpg" or ".PNG" URL falls to the branch that hides the preview, icon
				// and count.
				if(images.get(0).getImagesUrl().contains(".png")||images.get(0).getImagesUrl().contains(".jpeg"))
				{
					viewHolder.nivFeedImage.setVisibility(View.VISIBLE);
					viewHolder.nivFeedImage.setImageUrl(images.get(0).getImagesUrl().toString(),SMEAppController.getInstance().getcImageLoader());
					Log.d(BaseActivityNew.MYTAG, "feed title " + viewHolder.feedTitle.getText().toString()
							+ "  PNG attached");
				}
				else
				{
					viewHolder.nivFeedImage.setVisibility(View.GONE);
					viewHolder.feedAttachment.setVisibility(View.GONE);
					viewHolder.feedImagesCount.setVisibility(View.GONE);
					Log.d(BaseActivityNew.MYTAG, "feed title " + viewHolder.feedTitle.getText().toString()
							+ "  has file attached");
				}
			}
		}
		else
		{
			// No images: every attachment view is hidden, which also resets a recycled row that
			// showed one.
			viewHolder.nivFeedImage.setVisibility(View.GONE);
			viewHolder.feedAttachment.setVisibility(View.GONE);
			viewHolder.feedImagesCount.setVisibility(View.GONE);	
		}
		return convertView;
	}

	/**
	 * Binds the seen-by tap for one row. getView calls it on every bind, so a recycled view's
	 * listener is replaced and uses the current position.
	 */
	private void initialiseClickListeners(ViewHolder viewHolder, final UserFeed feed, final int position) {
		viewHolder.feedSeenBy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EIAnalyticsFunctions.LogEvent("FeedSeenByPressed");
				FeedSeenByRequest feedInfo = new FeedSeenByRequest();
				// The id is read from the list at tap time by position, not from the captured
				// feed. It is the feed index, not the feed id used for the image lookup.
				feedInfo.setFeedID(userFeed.get(position).getFeedIndex());
				feedInfo.setDeviceToken(appToken);
				Gson gson = new Gson();
				String json = gson.toJson(feedInfo);
				//Convert raw data to key/value 
				try {
					// Round-trips the request through Gson's JSON into a map via Jackson so it can
					// build the JSONObject body. If parsing throws, params keeps the previous
					// tap's map.
					params = new ObjectMapper().readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
				} catch (IOException e) {
					e.printStackTrace();
				}
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceFeedSeenBy, new JSONObject(params),
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								mDialog.dismiss();

								String json = response.toString();
								Log.i("Response", json);
								FeedSeenByResponse commentsResponse;
								JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
								Gson gson = new Gson();
								commentsResponse = new FeedSeenByResponse();
								// The reply is mapped onto FeedSeenByResponse, and its user-id
								// array is copied into a list for the grid adapter.
								commentsResponse = gson.fromJson(jsonObject, FeedSeenByResponse.class);
								ArrayList<String>seenByList=new ArrayList<String>();
								for(int i=0; i<commentsResponse.getSeenByUsersId().length;i++){
									seenByList.add(commentsResponse.getSeenByUsersId()[i]);
								}
								// Reuses the select-group layout as a seen-by dialog: the heading
								// is overwritten, its button only closes the dialog, and the grid
								// shows the users.
								final Dialog selectGroupDialog=new Dialog(context);
								selectGroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								selectGroupDialog.setContentView(R.layout.select_group_dialog);
								GridView gv = (GridView) selectGroupDialog.findViewById(R.id.gridView_selectGroup);
								Button cancelButon=(Button)selectGroupDialog.findViewById(R.id.btnOkSelectGroup);
								TextView heading=(TextView)selectGroupDialog.findViewById(R.id.feedDetailSeenByHeading);
								heading.setText("Seen By");
								heading.setTypeface(EIFonts.RobotoBold);
								cancelButon.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										selectGroupDialog.dismiss();
									}
								});
								gv.setAdapter(new ShowTeamMemberGridViewAdapter(context, seenByList));
								// Window attributes are copied and widened to full screen width
								// after the content is set and before show, so the dialog opens at
								// that size.
								WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
								Window window = selectGroupDialog.getWindow();
								layoutParams.copyFrom(window.getAttributes());
								layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
								layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
								window.setAttributes(layoutParams);
								selectGroupDialog.show();

							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the progress dialog is closed and a short toast is shown
						// instead of the list dialog.
						mDialog.dismiss();
						Toast.makeText(context, "Unable to retrieve Seen By", Toast.LENGTH_SHORT).show();
					}
				})
				{

					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						HashMap<String, String> headers = new HashMap<String, String>();
						// The header token is fetched from CommonFunctions each time the request
						// is sent, separate from the appToken field placed in the body. The result
						// has the form "Bearer " followed by the token.
						String appToken = CommonFunctions.GetAppToken();
						String strToken = "Bearer " + appToken;
						headers.put("Authorization", strToken);
						return headers;
					};
				};
				SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);
				// The dialog is shown after queuing. Volley delivers responses on the main thread,
				// which is running this click handler until it returns, so either callback finds
				// mDialog already set.
				mDialog = ProgressDialog.show(context, "Retrieving Seen By", "Please Wait.....", false, true);

			}
		});

	}
	/**
	 * Joins the non-null strings with a space after each, e.g. {"Ann", null, "Lee"} gives "Ann Lee
	 * ".
	 */
	private String getFirstName (String[] other){
		String arrayString = "";
		for (String s : other)
		{
			if (s != null)
				arrayString += s + " ";
		}
		return arrayString;
	}

}
