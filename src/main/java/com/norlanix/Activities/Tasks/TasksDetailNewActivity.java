/*
 * Shows one task's details by passing the Task_Object extra to a TasksDetailNew fragment.
 */
package com.norlanix.Activities.Tasks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raldaria.raldaria.R;
import com.norlanix.DataModels.Tasks.Tasks;

public class TasksDetailNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks_detail_new);

        //get data from bundle
        Bundle args = getIntent().getExtras();
        // The intent must carry extras; getExtras returns null when it has none, and this call
        // would then throw.
        Tasks task = (Tasks) args.getSerializable("Task_Object");

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment with its arguments.
        if (savedInstanceState == null) {
            TasksDetailNew tasksDetailNew = new TasksDetailNew();
            Bundle bundleTask = new Bundle();
            bundleTask.putSerializable("Task_Object", task);
            tasksDetailNew.setArguments(bundleTask);

            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, tasksDetailNew).commit();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
