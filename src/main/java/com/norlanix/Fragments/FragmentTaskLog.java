/*
 * Shows the log of ConstantVars.selectedTask in the same layout the subtask screen uses, with its
 * add button hidden. initView builds the adapter once from the selected task's id, and each
 * onResume attaches that adapter again and refreshes it. ConstantVars.selectedTask must be
 * non-null before the view is created.
 */
package com.norlanix.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.raldaria.raldaria.R;
import com.norlanix.Adapters.TaskLogAdapter;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.Tasks.Tasks;

public class FragmentTaskLog extends Fragment {
	ListView SubTaskList;
	Tasks Selected_Task;
	TaskLogAdapter taskLogAdapter;

	Context classContext;
	ImageButton btnAddTaskLayout;

	public FragmentTaskLog() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_sub_tasks_view, container,
				false);
		initView(v);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same adapter is attached again on each resume, so the list redraws from its current
		// data.
		SubTaskList.setAdapter(taskLogAdapter);
		taskLogAdapter.notifyDataSetChanged();
	}

	public void initView(View view) {
		classContext = getActivity();
		SubTaskList = (ListView) view.findViewById(R.id.subTasksList);
		btnAddTaskLayout = (ImageButton) view
				.findViewById(R.id.btnAddTaskLayout);
		// The selected task is captured once per view creation. Changing ConstantVars.selectedTask
		// later does not affect this adapter until the view is rebuilt.
		Selected_Task = ConstantVars.selectedTask;
		taskLogAdapter = new TaskLogAdapter(classContext,
				Selected_Task.getTaskId());

		btnAddTaskLayout.setVisibility(View.GONE);
	}
 
}
