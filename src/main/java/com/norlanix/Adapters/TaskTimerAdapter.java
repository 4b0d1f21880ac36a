/*
 * Lists a task's timer entries with the user, start and end clock times, the duration in hours and
 * minutes, and thumbnails of attached files. getView calls helper methods that write into instance
 * fields, then reads those fields. Each helper must therefore run just before its field is used,
 * and every row bind overwrites the values. Thumbnails are added as tagged ImageViews that open an
 * image viewer when tapped. The attach icon passes the entry's task and timer ids to the
 * TimeLogAttach callback.
 */
package com.norlanix.Adapters;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.DataModels.Tasks.Get_Task_Timer_Log;
import com.norlanix.Interfaces.TimeLogAttach;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class TaskTimerAdapter extends BaseAdapter {

    /**
     * Callback that receives the task id and timer id when a row's attach icon is tapped.
     */
    private final TimeLogAttach timeLogAttach;
    Context context;
    ArrayList<Get_Task_Timer_Log> Task_Timer_Log_List;
    /**
     * Scratch fields shared by all rows; the helpers write them and getView reads them straight
     * after.
     */
    String start_time_string;
    String end_time_string;
    int hours;
    int minutesToDisplay;

    /**
     * Loads every timer entry from the local database; the second constructor takes a list that is
     * already built.
     */
    public TaskTimerAdapter(Context context, TimeLogAttach timeLogAttach) {
        this.context = context;
        Task_Timer_Log_List = SMEAppController.getDBAdapter().getTaskTimerLog();
        this.timeLogAttach = timeLogAttach;
    }

    public TaskTimerAdapter(Context context, ArrayList<Get_Task_Timer_Log> tasksTimerLogList, TimeLogAttach timeLogAttach) {
        this.context = context;
        Task_Timer_Log_List = tasksTimerLogList;
        this.timeLogAttach = timeLogAttach;
    }

    @Override
    public int getCount() {
        return Task_Timer_Log_List.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Item ids are timer ids, while getItem returns the position.
     */
    @Override
    public long getItemId(int position) {
        return Task_Timer_Log_List.get(position).getTimerId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        viewHolder viewHolder;

        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.task_timer_log_layout, null);
            viewHolder = new viewHolder();

            viewHolder.attachImageView = (ImageView) view.findViewById(R.id.attachImageView);
            viewHolder.ImageViewLayout = (LinearLayout) view.findViewById(R.id.ImageViewLayout);
            viewHolder.user_name = (TextView) view.findViewById(R.id.user_name);
            viewHolder.start_time = (TextView) view.findViewById(R.id.start_time);
            viewHolder.end_time = (TextView) view.findViewById(R.id.end_time);
            viewHolder.hour_txtView = (TextView) view.findViewById(R.id.hour_view_adpter);
            viewHolder.minutes_txtView = (TextView) view.findViewById(R.id.minutes_view_adpter);


            view.setTag(viewHolder);
        } else {
            viewHolder = (viewHolder) view.getTag();
        }

        final Get_Task_Timer_Log getTaskTimerLog = Task_Timer_Log_List.get(position);

        viewHolder.user_name.setText(getTaskTimerLog.getUserName());

        // android.icu.text.SimpleDateFormat exists only from API 24 (N), so both times are
        // formatted only on those versions; below it, this method does not set the two text views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getOnlyTime(getTaskTimerLog.getStartTime());
            viewHolder.start_time.setText(start_time_string);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            endTime(getTaskTimerLog.getEndTime());
            viewHolder.end_time.setText(end_time_string);
        }


        //To show files and display images
        for (int childIndex = viewHolder.ImageViewLayout.getChildCount() - 1; childIndex >= 0; childIndex--) {
            // Walks from the last child down because removeViewAt shifts later children. Only
            // views tagged timer_file, added by earlier binds of a recycled row, are removed.
            if ("timer_file".equals(viewHolder.ImageViewLayout.getChildAt(childIndex).getTag())) {
                viewHolder.ImageViewLayout.removeViewAt(childIndex);
            }
        }
        if (getTaskTimerLog.getFiles()!= null) {
            if (getTaskTimerLog.getFiles().size() > 0) {
                for (int fileCount = 0; fileCount < getTaskTimerLog.getFiles().size(); fileCount++) {
                    // Files with a null URL are skipped and get no thumbnail.
                    if (getTaskTimerLog.getFiles().get(fileCount).getFileUrl() != null) {
                        // LinearLayout.LayoutParams takes raw pixels, so the 60 by 60 size and the
                        // 5 margins are pixel values.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
                        ImageView imageViewAttached = new ImageView(context);
                        params.setMargins(5, 0, 5, 0);
                        imageViewAttached.setLayoutParams(params);
                        // The tag lets the cleanup loop above find this view the next time the row
                        // is bound.
                        imageViewAttached.setTag("timer_file");
                        Glide.with(context).load(getTaskTimerLog.getFiles().get(fileCount).getFileUrl())
                                .placeholder(R.drawable.raldaria_app_logo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewAttached);
                        // Copied into a final local so the anonymous listener can capture it; the
                        // loop variable changes on each pass.
                        final int finalFileCount = fileCount;
                        imageViewAttached.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonFunctions.imageViewer(context, Uri.parse(getTaskTimerLog.getFiles().get(finalFileCount).getFileUrl()));
                            }
                        });
                        viewHolder.ImageViewLayout.addView(imageViewAttached);
                    }

                }
            }
        }

        // Sets hours and minutesToDisplay, which the next two lines read.
        convertTotalMinutesTo(getTaskTimerLog.getTimeMinutes());


        viewHolder.hour_txtView.setText(hours + "");
        viewHolder.minutes_txtView.setText(minutesToDisplay + "");

        //Let the host handle attaching a file to this timer entry
        viewHolder.attachImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeLogAttach.onClick(getTaskTimerLog.getTaskId(),getTaskTimerLog.getTimerId());
            }
        });


        return view;
    }

    /**
     * Parses a timestamp in yyyy-MM-dd'T'HH:mm:ss form and stores it as H:mm text in
     * start_time_string. H gives no leading zero, so hour 09 and minute 05 become 9:05. On a
     * ParseException only the trace is printed and the field keeps its earlier value.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void getOnlyTime(String date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date dateToFormate = dateFormat.parse(date);
            Log.i("daterrrrrrr", dateToFormate + "");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormatTime = new SimpleDateFormat("H:mm");
            start_time_string = dateFormatTime.format(dateToFormate);
            Log.i("darrrrrtttt", start_time_string + "");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Uses the same parsing as getOnlyTime but writes end_time_string; getView calls it only on
     * API 24 and above.
     */
    public void endTime(String date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date dateToFormate = dateFormat.parse(date);
            Log.i("daterrrrrrr", dateToFormate + "");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormatTime = new SimpleDateFormat("H:mm");
            end_time_string = dateFormatTime.format(dateToFormate);
            Log.i("darrrrrtttt", end_time_string + "");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Splits minutes with integer division. 135 gives hours 2 and minutesToDisplay 15, and 59
     * gives 0 and 59. Java division truncates toward zero, so -75 gives -1 and -15.
     */
    public void convertTotalMinutesTo(int totalMinutes) {


        hours = totalMinutes / 60; //since both are ints, you get an int

        minutesToDisplay = totalMinutes - (hours * 60);


    }

    /**
     * Holds a row's child views; it is stored as the row's tag and read back when the row is
     * recycled.
     */
    public static class viewHolder {

        TextView user_name;
        TextView start_time;
        TextView end_time;
        TextView hour_txtView;
        TextView minutes_txtView;
        LinearLayout ImageViewLayout;
        ImageView attachImageView;

    }
}
