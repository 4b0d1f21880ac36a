/*
 * Lists the task search results held in ConstantVars.searchTasksList. Each row looks up its
 * project name in two parallel ID/name lists and its creator's first name among team members from
 * the database. A row tap first notifies the listener set through setOnItemClcik. It then replaces
 * the content frame with FragmentTaskDetail, passing the search result converted into a Tasks
 * model. The context must be a FragmentActivity for that transaction.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.DashBoard_Home.TM_Search_Tasks;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.Task_Section.FragmentTaskDetail;

import java.util.ArrayList;

public class search_Tasks_Adapter extends BaseAdapter {

	public Context context;
	ArrayList<TM_Search_Tasks> list;
	onItemClcik onItemClcik;
	FragmentTransaction ft;
	FragmentManager fm;

	public void setOnItemClcik(onItemClcik onItemClcik) {
		this.onItemClcik = onItemClcik;
	}

	/**
	 * The fresh list is replaced at once, so list is the same object as
	 * ConstantVars.searchTasksList. Changes there show after notifyDataSetChanged.
	 */
	public search_Tasks_Adapter(Context context) {
		this.context = context;
		list = new ArrayList<TM_Search_Tasks>();
		this.list = ConstantVars.searchTasksList;
	}

	public int getCount() {

		return list.size();
	}

	public Object getItem(int position) {

		return position;
	}

	/**
	 * Parses the string task ID, so a non-numeric ID throws NumberFormatException.
	 */
	public long getItemId(int position) {

		return Long.parseLong(list.get(position).getTaskId());
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.search_tasks_adapter_layout, null);

			viewHolder = new ViewHolder();

			viewHolder.Task_Name = (TextView) convertView
					.findViewById(R.id.item_name);
			viewHolder.Severity_Tasks = (TextView) convertView
					.findViewById(R.id.severity_value);
			viewHolder.Status_Tasks = (TextView) convertView
					.findViewById(R.id.status_value);
			viewHolder.Project_Name = (TextView) convertView
					.findViewById(R.id.project_name_id);
			viewHolder.Created_By = (TextView) convertView
					.findViewById(R.id.created_person_name);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		final TM_Search_Tasks task = list.get(position);

		viewHolder.Task_Name.setText(task.getTaskName());

		// project_ID_List and project_created_name are parallel, so the index of the matching ID
		// gives the name. The first match wins, and the name is cleared first so a recycled row
		// keeps no stale name.
		viewHolder.Project_Name.setText("");
		for (int i = 0; i < ConstantVars.project_ID_List.size(); i++) {

			String ProjectId = ConstantVars.project_ID_List.get(i);

			if (task.getProjectId().equals(ProjectId)) {

				String ProjectName = ConstantVars.project_created_name.get(i);

				viewHolder.Project_Name.setText(ProjectName);
				break;
				
			}
		}

		// The database adapter is queried again on every loop test and access. There is no break,
		// so the last member whose user ID matches sets the name, and the field stays empty if
		// none match.
		viewHolder.Created_By.setText("");
		for (int i = 0; i < SMEAppController.getDBAdapter()
				.getAllTeamMembersWithoutExternals().size(); i++) {

			if (SMEAppController.getDBAdapter()
					.getAllTeamMembersWithoutExternals().get(i).getUserId()
					.equals(task.getCreatedBy()))

				viewHolder.Created_By.setText(SMEAppController.getDBAdapter()
						.getAllTeamMembersWithoutExternals().get(i)

						.getUserFirstName());

		}

		viewHolder.Status_Tasks.setText(task.getStatus());
		viewHolder.Severity_Tasks.setText(task.getSeverity());

		// The listener is called before the transaction. The transaction goes onto the back stack
		// as "taskDetailFragment", so Back returns to this list.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onItemClcik.onClick();

				ft = ((FragmentActivity) context).getSupportFragmentManager()
						.beginTransaction();
				fm = ((FragmentActivity) context).getSupportFragmentManager();

				FragmentTaskDetail fFolders = new FragmentTaskDetail();

				Bundle bundle = new Bundle();
				bundle.putSerializable("taskObject", getTaskObject(task));

				fFolders.setArguments(bundle);

				ft.replace(R.id.newContentFrame, fFolders)
						.addToBackStack("taskDetailFragment").commit();

			}
		});

		return convertView;
	}

	/**
	 * Copies the search result's fields into a Tasks model, parsing task and project IDs with
	 * Integer.parseInt: "42" becomes 42.
	 */
	public Tasks getTaskObject(TM_Search_Tasks task) {
		Tasks modelTasks = new Tasks();
		modelTasks.setTaskId(Integer.parseInt(task.getTaskId()));
		modelTasks.setTaskName(task.getTaskName());
		modelTasks.setStatus(task.getStatus());
		modelTasks.setSeverity(task.getSeverity());
		modelTasks.setTaskDescription(task.getTaskDescription());
		modelTasks.setCreatedById(task.getCreatedBy());
		modelTasks.setAssignedTo(task.getAssignedTo());
		modelTasks.setProjectId(Integer.parseInt(task.getProjectId()));
		return modelTasks;
	}

	public static class ViewHolder {

		public TextView Task_Name;
		public TextView Severity_Tasks;
		public TextView Status_Tasks;
		public TextView Project_Name;
		public TextView Created_By;

	}

	/**
	 * Callback fired on each row tap before the detail fragment is shown.
	 */
	public interface onItemClcik {
		void onClick();
	}
}
