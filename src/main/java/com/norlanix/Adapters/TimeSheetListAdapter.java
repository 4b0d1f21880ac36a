/*
 * Binds timer log entries to list rows through a view holder kept in each row's tag. Each row
 * shows the task, or the comment when there is no task, then the project, the user, a start-to-end
 * range and the tracked minutes as hours and minutes. onlyTime cuts each server time down to its
 * clock part and gives "" for a missing or unreadable time.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.norlanix.ServiceResponseModels.TimerLogResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the time sheet: one tracked timer entry each, with its task and project, the user, the
 * start and end times ("H:mm") and the tracked time in hours and minutes.
 */
public class TimeSheetListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<TimerLogResponse> timerLogs;

    public TimeSheetListAdapter(Context context, ArrayList<TimerLogResponse> timerLogs) {
        this.context = context;
        this.timerLogs = timerLogs;
    }

    @Override
    public int getCount() {
        return timerLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return timerLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The timer's own id, not the position, so an entry keeps its id when the list order
        // changes.
        return timerLogs.get(position).getTimerId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params but does not add it.
            view = LayoutInflater.from(context).inflate(R.layout.time_sheet_list_row, parent, false);
            holder = new ViewHolder();
            holder.taskName = view.findViewById(R.id.timeSheetTaskName);
            holder.projectName = view.findViewById(R.id.timeSheetProjectName);
            holder.userName = view.findViewById(R.id.timeSheetUserName);
            holder.time = view.findViewById(R.id.timeSheetTime);
            holder.duration = view.findViewById(R.id.timeSheetDuration);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TimerLogResponse log = timerLogs.get(position);
        // A null task name falls back to the comment.
        holder.taskName.setText(log.getTask() != null ? log.getTask() : log.getComment());
        holder.projectName.setText(log.getProject());
        holder.userName.setText(log.getUserName());
        // A missing end time gives text such as "9:05 - ", because onlyTime returns "" for it.
        holder.time.setText(onlyTime(log.getStartTime()) + " - " + onlyTime(log.getEndTime()));
        // With whole minutes, division and remainder split the value: 135 gives "2 h 15 m", and 45
        // gives "0 h 45 m".
        holder.duration.setText(log.getTimeMinutes() / 60 + " h " + log.getTimeMinutes() % 60 + " m");
        return view;
    }

    /** "yyyy-MM-dd'T'HH:mm:ss" to "H:mm"; an empty or unreadable time gives "". */
    private String onlyTime(String date) {
        if (date == null) {
            return "";
        }
        try {
            // New formatter objects on every call, because SimpleDateFormat is not safe to share
            // between threads. A time part of 09:05:00 gives "9:05". parse(String) ignores text
            // after the seconds, such as a fraction.
            return new SimpleDateFormat("H:mm", Locale.US).format(
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }

    static class ViewHolder {
        TextView taskName, projectName, userName, time, duration;
    }
}
