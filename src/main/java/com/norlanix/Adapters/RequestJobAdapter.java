/*
 * Fills a list or grid with one row per task from the Tasks array passed to the constructor. Each
 * row shows the task's name, description, creation date, status text and a status icon. getView
 * inflates a fresh request_job_setting row on every call and fills it directly, so it never reuses
 * the passed-in row and keeps no holder as a tag. Code that changes the array's contents calls
 * RefreshList so the view asks for rows again.
 */
package com.norlanix.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.norlanix.DataModels.Tasks.Tasks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class RequestJobAdapter extends BaseAdapter{

    Context context;
    /**
     * Public: getView reads it by index and getCount reads its length, so replacing or editing it
     * must be followed by RefreshList.
     */
    public Tasks[] tasksList;
    ProgressDialog mDialog;
    SharedPreferences preferences;
    public static Map<String, String> params;
    String appToken;

    public RequestJobAdapter(Context context, Tasks[] tasksList){
        this.context = context;
        this.tasksList = tasksList;

    }

    public void RefreshList() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount(){
        return tasksList.length;
    }

    @Override
    public Object getItem(int position){
        return null;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    public static class ViewHolder{
        public TextView title;
        public TextView description;
        public TextView date;
        public TextView status;
        public ImageView imgStatus;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent){
        Tasks currentWorkingTask = tasksList[position];
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        row = li.inflate(R.layout.request_job_setting, null);


        RequestJobAdapter.ViewHolder holder = new RequestJobAdapter.ViewHolder();
        holder.title = (TextView)row.findViewById(R.id.title);
        holder.description = (TextView)row.findViewById(R.id.description);
        holder.date = (TextView)row.findViewById(R.id.date);
        holder.status = (TextView)row.findViewById(R.id.status);
        holder.imgStatus = (ImageView)row.findViewById(R.id.imgStatus);

        holder.title.setText(currentWorkingTask.getTaskName());
        holder.description.setText(currentWorkingTask.getDescription());


        // The stored create date must match this pattern: date, a literal 'T', then 24-hour time.
        // It is reformatted as short weekday, full month name, day and year. If parsing fails, the
        // trace is printed and the date view keeps its layout text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = sdf.parse(currentWorkingTask.getCreateDate());
            String dateString;
            sdf = new SimpleDateFormat("E MMMM dd,yyyy");
            dateString = sdf.format(date);
            holder.date.setText(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.status.setText(currentWorkingTask.getStatus());

        // Status strings are matched exactly and case-sensitively. Any other value gets the
        // pending icon, the same as "Pending". A null status would throw at the first equals call,
        // after setText has already run.
        if(currentWorkingTask.getStatus().equals("In Progress")){
            holder.imgStatus.setImageResource(R.drawable.in_progress);
        }else if(currentWorkingTask.getStatus().equals("Pending")){
            holder.imgStatus.setImageResource(R.drawable.pending_image);
        }else if(currentWorkingTask.getStatus().equals("Done")){
            holder.imgStatus.setImageResource(R.drawable.done_image);
        }else if(currentWorkingTask.getStatus().equals("Archived")){
            holder.imgStatus.setImageResource(R.drawable.archived_image);
        }else{
            holder.imgStatus.setImageResource(R.drawable.pending_image);
        }

        return row;
    }

}
