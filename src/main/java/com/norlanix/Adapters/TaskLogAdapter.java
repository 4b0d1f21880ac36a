/*
 * Shows a task's log entries, each with its message and formatted time, in a list. The constructor
 * and refreshList both load the entries for the given task id from the app's database adapter,
 * replacing the whole list; refreshList then notifies the view so the rows redraw. getView binds
 * each row through a ViewHolder stored in the row's tag.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.DataModels.Tasks.Taskslog;

import java.util.ArrayList;

public class TaskLogAdapter extends BaseAdapter {
    /**
     * Public and replaced wholesale on each load, so a reference taken earlier still holds the old
     * entries.
     */
    public ArrayList<Taskslog> tasksLogList = new ArrayList<>();
    Context context;

    public TaskLogAdapter(Context context, int taskId) {
        this.context = context;
        tasksLogList = SMEAppController.getDBAdapter().getTasksLog(taskId);
    }

    public void refreshList(Context context,int taskId){

        tasksLogList=SMEAppController.getDBAdapter().getTasksLog(taskId);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return tasksLogList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {

        public TextView Task_Log_Message;
        public TextView Task_Log_Time;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;

        // Only new rows inflate the layout; recycled rows reuse the holder from their tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.tasks_log_adapter, null);

            holder = new ViewHolder();

            holder.Task_Log_Message = (TextView) view.findViewById(R.id.tasks_log_message);
            holder.Task_Log_Time = (TextView) view.findViewById(R.id.tasks_log_time);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }


        Taskslog taskslog = tasksLogList.get(position);

        holder.Task_Log_Message.setText(taskslog.getLogMessage());
        // The raw time is passed through CommonFunctions.gettimeFormater before it is displayed.
        holder.Task_Log_Time.setText(CommonFunctions.gettimeFormater(taskslog.getTime()));


        return view;
    }
}
