package com.norlanix.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norlanix.Activities.Tasks.TasksDetailNew;
import com.norlanix.Fragments.FragmentSubTasks;
import com.norlanix.Fragments.FragmentTaskLog;
import com.norlanix.Fragments.FragmentTimerLog;

/**
 * Tabs of the task detail screen: Detail, Sub Tasks, Time, Logs. A sub-task has no Sub Tasks tab,
 * so with three tabs the pages after Detail move up by one.
 */
public class TaskDetailPagerAdapter extends FragmentStatePagerAdapter {
    int numOfTabs;
    Context context;

    public TaskDetailPagerAdapter(Context context, FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (numOfTabs < 4 && position > 0) {
            position++;
        }
        switch (position) {
            case 0:
                return new TasksDetailNew();
            case 1:
                return new FragmentSubTasks();
            case 2:
                return new FragmentTimerLog();
            default:
                return new FragmentTaskLog();
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
