/*
 * Feeds a dashboard list from either the shared ConstantVars.feedDashList or a filtered list of
 * the current user's own posts, and byMe records which one is showing. The constructor and
 * RefreshList point feedDashListTemp at the shared list itself, while showByMeList builds a new
 * list by matching user ids. Both switching methods call notifyDataSetChanged so getCount and
 * getView read the new list. Each row shows poster name, message, title and the first nine
 * characters of the formatted creation date.
 */
package com.norlanix.Adapters.Dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.ServiceResponseModels.Dashboard.FeedDashboardResponse;

import java.util.ArrayList;

public class DashFeedListAdapter extends BaseAdapter {
    /**
     * Replaced in the constructor, so this initial empty list is only held until then.
     */
    public ArrayList<FeedDashboardResponse> feedDashListTemp =  new ArrayList<FeedDashboardResponse>();
    /**
     * 0 means the shared feed list is showing, 1 means only entries posted by the current user.
     */
    int byMe  = 0;
    Context context;
    public DashFeedListAdapter(Context context){
        // byMe is still 0 from its initializer here, so the constructor always adopts the shared
        // list.
        if(byMe == 0)
        {
            // Holds the shared list's reference rather than a copy, so later changes to
            // ConstantVars.feedDashList appear after the next notify.
            this.feedDashListTemp =ConstantVars.feedDashList;
        }
        this.context = context;
    }

    @Override
    public int getCount() {

        // Counts whichever list is current, the shared one or the filtered one.
        return feedDashListTemp.size();
    }

    public void RefreshList(){
        byMe = 0;
        // Re-adopts the shared reference, discarding any filtered list built by showByMeList.
        this.feedDashListTemp = ConstantVars.feedDashList;
        this.notifyDataSetChanged();
    }
    public void showByMeList(){
        String userId = CommonFunctions.getUserId();
        // Build a separate list so the shared feed list is not modified while it is iterated
        feedDashListTemp = new ArrayList<FeedDashboardResponse>();
        for (int i = 0; i < ConstantVars.feedDashList.size(); i++){
            // equals is called on each entry's id, so an entry with a null user id throws, while a
            // null current user id matches no entry.
            if(ConstantVars.feedDashList.get(i).getUserId().equals(userId)){
                feedDashListTemp.add(ConstantVars.feedDashList.get(i));
            }
        }
        byMe = 1;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row caches its four TextViews in a ViewHolder stored as the view's tag, so a
        // recycled row skips the findViewById lookups.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.feed_dashsectionlist_row, null);
            holder = new ViewHolder();
            holder.feedPostedBy = (TextView) convertView.findViewById(R.id.tv_taskDashListPostedBy);
            holder.feedMessage = (TextView) convertView.findViewById(R.id.tv_taskDashListDescription);
            holder.feedTitle = (TextView) convertView.findViewById(R.id.tv_taskDashListHeading);
            holder.feedDateCreated = (TextView) convertView.findViewById(R.id.tv_taskDashListPostedTIme);
            convertView.setTag(holder);
        }else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        FeedDashboardResponse feedDashboardResponse = new FeedDashboardResponse();
        // position indexes the current list, which must stay in step with getCount until the next
        // notify.
        feedDashboardResponse = feedDashListTemp.get(position);

        holder.feedPostedBy.setText(feedDashboardResponse.getUserName());
        holder.feedMessage.setText(feedDashboardResponse.getMesssage());
        holder.feedTitle.setText(feedDashboardResponse.getTitle());

        // Keeps characters 0 to 8 of the formatted date; a string shorter than nine characters
        // throws StringIndexOutOfBoundsException.
        String date = feedDashboardResponse.getFormatedCreatedDate().substring(0,9);
        holder.feedDateCreated.setText(date);

        return convertView;
    }


    /**
     * One instance per row view, kept as its tag; only the four text fields looked up in getView
     * are bound.
     */
    public static class ViewHolder{
        public ImageView feedProfilePicture;
        public TextView feedDateCreated;
        public TextView feedPostedBy;
        public TextView feedMessage;
        public TextView feedTitle;
        public TextView feedDayCount;

    }
}
