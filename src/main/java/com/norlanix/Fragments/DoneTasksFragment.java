package com.norlanix.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.raldaria.raldaria.R;
import com.norlanix.Adapters.UserAssignTaskAdapter;
import com.norlanix.Commons.CommonsTasks;

/**
 * The Done page of the assigned-tasks pager: the member's completed tasks, under their project headers, from CommonsTasks.CompletedTaskList
 * (filled by FragmentAssignedTasks, which rebuilds the pager after each fetch).
 */
public class DoneTasksFragment extends Fragment {

    public DoneTasksFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_progress_tasks, container, false);
        view.findViewById(R.id.progressBar).setVisibility(View.GONE);
        ListView taskList = (ListView) view.findViewById(R.id.TaskListView);
        taskList.setAdapter(new UserAssignTaskAdapter(getActivity(), CommonsTasks.ProjectHeader, CommonsTasks.CompletedTaskList));
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
