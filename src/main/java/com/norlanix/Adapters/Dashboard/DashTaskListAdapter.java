/*
 * Lists every task in the shared ConstantVars.tasksDashList, read fresh on each call instead of
 * being copied. Callers change that list and then call notifyDataSetChanged for the rows to
 * follow. Each row is inflated once, its TextViews cached in a ViewHolder held as the view's tag,
 * and is bound with task name, project name, creator and a nine-character prefix of the creation
 * date.
 */
package com.norlanix.Adapters.Dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.ServiceResponseModels.Dashboard.TaskDashboardResponse;

public class DashTaskListAdapter extends BaseAdapter {

    Context context;

    public DashTaskListAdapter(Context context){
        this.context = context;

    }
    @Override
    public int getCount() {
        int count;
        // Size comes straight from the shared list, so it changes as soon as that list does.
        count = ConstantVars.tasksDashList.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed; every row reports id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches a row's TextViews so recycled rows reuse them without looking them up again.
     */
    public static class ViewHolder{
        public TextView ProjectName;
        public TextView taskCreatedBy;
        public TextView taskDateCreated;
        public TextView taskName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.task_dashsectionlist_row, null);
            holder = new ViewHolder();
            holder.taskCreatedBy = (TextView) convertView.findViewById(R.id.tv_taskDashListPostedBy);
            holder.taskDateCreated = (TextView) convertView.findViewById(R.id.tv_taskDashListPostedTIme);
            holder.taskName = (TextView) convertView.findViewById(R.id.tv_taskDashListDescription);
            // The project name goes into the heading view and the task name into the description
            // view, reusing the ids of the feed row.
            holder.ProjectName = (TextView) convertView.findViewById(R.id.tv_taskDashListHeading);

            convertView.setTag(holder);
        }else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        TaskDashboardResponse taskDashboardResponse = new TaskDashboardResponse();
        // Reads the shared list at this position, so it must not shrink between a notify and the
        // rows being drawn.
        taskDashboardResponse = ConstantVars.tasksDashList.get(position);

        holder.taskName.setText(taskDashboardResponse.getName());
        holder.ProjectName.setText(taskDashboardResponse.getProjectName());
        holder.taskCreatedBy.setText(taskDashboardResponse.getCreatedBy());
        // Keeps characters 0 to 8 of the formatted date; a shorter string throws
        // StringIndexOutOfBoundsException.
        String date = taskDashboardResponse.getFormatedCreatedDate().substring(0,9);
        holder.taskDateCreated.setText(date);

        return convertView;
    }
}
