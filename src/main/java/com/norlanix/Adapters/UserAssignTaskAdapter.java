/*
 * Builds the rows of a task list from tasksList, where each entry is either a project header
 * (isProject true) or a task. A header row shows the project's hierarchy path and opens a
 * task-list fragment or the create-task screen. A task row shows the task's name, the status and
 * severity colours looked up per project in the local DB, and an assignee picture, and it opens a
 * task-detail fragment. Rows of both kinds get priority, status and assignee dialogs, which find
 * their task through getTaskModel. Clicks write shared state (ConstantVars.selectedTask,
 * CommonsTasks.projectIDForMemeberList, the CommonFunctions project id) and need the context to be
 * a FragmentActivity.
 */
package com.norlanix.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Tasks.CreateNewTask;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.CustomControls.EIRoundedImageView;
import com.norlanix.DataModels.Tasks.IsProjectHeader;
import com.norlanix.DataModels.Tasks.Severity;
import com.norlanix.DataModels.Tasks.Status;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.FragmentTasks;
import com.norlanix.Fragments.Task_Section.FragmentTaskDetail;
import com.norlanix.Interfaces.MyTask;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

public class UserAssignTaskAdapter extends BaseAdapter {

    private FragmentTransaction ft;
    private FragmentManager fm;
    /**
     * Only the five-argument constructor sets this. It shows the add-task button on headers and
     * makes task rows show the current user's picture instead of the first assignee's.
     */
    private Boolean isMyTaskFragment = false;
    /**
     * Holds the last non-header task bound by getView, and the task-row binding reads it through
     * this field.
     */
    Tasks tasks;
    Context context;
    ArrayList<IsProjectHeader> list;
    ArrayList<Tasks> tasksList;
    /**
     * Filled by the five-argument constructor, then replaced by each getSevirtyValue call with
     * that task's project list.
     */
    private ArrayList<Severity> severityArrayList;
    private ArrayList<Status> statusArrayList;
    private MyTask myTask;
    /**
     * When true, getView inflates the compact row layout and skips the medium typeface on the task
     * name.
     */
    private boolean isSmall = false;
    EditUpdateAssignedTasks editUpdateAssignedTasks;

    public void setEditUpdateAssignedTasks(EditUpdateAssignedTasks callback) {
        this.editUpdateAssignedTasks = callback;

    }

    public UserAssignTaskAdapter(Context _context, ArrayList<IsProjectHeader> _list, ArrayList<Tasks> tasksList) {
        context = _context;
        list = _list;
        this.tasksList = new ArrayList<Tasks>();
        this.tasksList = tasksList;

    }

    /**
     * Preloads severity and status for the current CommonFunctions project, but the per-row
     * lookups below reload both lists for each task's own project.
     */
    public UserAssignTaskAdapter(Context _context, ArrayList<IsProjectHeader> _list, ArrayList<Tasks> tasksList, Boolean isMyTaskFragment, MyTask myTask) {
        context = _context;
        list = _list;
        this.tasksList = new ArrayList<Tasks>();
        this.tasksList = tasksList;
        this.isMyTaskFragment = isMyTaskFragment;
        this.myTask = myTask;
        severityArrayList = SMEAppController.getDBAdapter().GetProjectSeverity(CommonFunctions.getProjectId());
        statusArrayList = SMEAppController.getDBAdapter().GetProjectStatus(CommonFunctions.getProjectId());
    }

    @Override
    public int getCount() {


        // Rows come from tasksList, so headers and tasks share one index space and each header is
        // a tasksList entry.
        return tasksList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the task, and getItemId mirrors it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setIsSmall(boolean small) {
        isSmall = small;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        try {
            LayoutInflater inf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (!isSmall) {
                rowView = inf.inflate(R.layout.tasks_list_row, null);
            } else {
                rowView = inf.inflate(R.layout.tasks_list_row_small, null);
            }

            ViewHolder vh = new ViewHolder();

            vh.taskName = (TextView) rowView.findViewById(R.id.tv_taskName);
            vh.projectName = (TextView) rowView.findViewById(R.id.projectName);
            vh.taskPriority = (Button) rowView.findViewById(R.id.taskPriorityColor);
            vh.taskStatus = (TextView) rowView.findViewById(R.id.statusTextView);
            vh.taskAssignedMultiple = (ImageButton) rowView.findViewById(R.id.taskListUserImageView1);
            vh.taskAssignedToUserPicture = (EIRoundedImageView) rowView.findViewById(R.id.taskListUserImageView);
            vh.priorityLayout = (RelativeLayout) rowView.findViewById(R.id.priorityLayout);
            vh.StatusLayout = (RelativeLayout) rowView.findViewById(R.id.status_layout);
            vh.HeaderLayout = (RelativeLayout) rowView.findViewById(R.id.HeaderLayout);
            vh.TaskItem = (RelativeLayout) rowView.findViewById(R.id.taskITem);
            vh.Status_ImageView_Task = (ImageView) rowView.findViewById(R.id.status_imageView);
            vh.btnAddTaskLayout = (ImageButton) rowView.findViewById(R.id.btnAddTaskLayout);
            vh.statusImageView = (ImageView) rowView.findViewById(R.id.status_imageViews);
            rowView.setTag(vh);

            // Final so the click listeners below capture this row's task and not a later one.
            final Tasks task = tasksList.get(position);

            if (task.isProject()) {
                ArrayList<String> projectsNames = CommonFunctions.getProjectHierachy(task.getTAskProjectId(), context, true);
                // The hierarchy list is reversed before it is joined into a path.
                projectsNames = CommonFunctions.reverseString(projectsNames);
                String arr[] = projectsNames.toArray(new String[0]);
                vh.HeaderLayout.setVisibility(View.VISIBLE);
                vh.TaskItem.setVisibility(View.GONE);
                if (arr.length > 0) {
                    // For example, ["Root", "Sub"] becomes "[Root, Sub]", then "Root, Sub", then
                    // "Root >  Sub". The space after each comma stays, so a double space follows
                    // each ">".
                    vh.projectName.setText(Arrays.toString(arr).replaceAll("\\[|\\]", "").replaceAll(",", " > "));
                } else {
                    // An empty hierarchy falls back to the task's own project name.
                    vh.projectName.setText(task.getProjectName());
                }

                if (isMyTaskFragment) {
                    vh.btnAddTaskLayout.setVisibility(View.VISIBLE);
                } else {
                    vh.btnAddTaskLayout.setVisibility(View.GONE);
                }

                vh.btnAddTaskLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the create-task screen for this header's project, passed as the
                        // "projectId" extra.
                        Intent i = new Intent(context, CreateNewTask.class);
                        i.putExtra("projectId", task.getTAskProjectId());
                        context.startActivity(i);
                    }
                });

                vh.projectName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the project for the member list and the task fragment's title,
                        // then replaces newContentFrame with a new task list on the
                        // "projectFragment" back stack. The CommonFunctions project id is set just
                        // after commit() is scheduled.
                        CommonsTasks.projectIDForMemeberList = task.getTAskProjectId();
                        CommonFunctions.setprojectNameFroTaskFragment(task.getProjectName());
                        ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        fm = ((FragmentActivity) context).getSupportFragmentManager();
                        ft.replace(R.id.newContentFrame, new FragmentTasks()).addToBackStack("projectFragment").commit();
                        CommonFunctions.setProjectId(task.getTAskProjectId());
                    }
                });
            } else {
                // Task rows hide every header view, because the single inflated layout holds both
                // kinds.
                vh.btnAddTaskLayout.setVisibility(View.GONE);
                vh.HeaderLayout.setVisibility(View.GONE);
                vh.TaskItem.setVisibility(View.VISIBLE);

                tasks = task;

                if (!isSmall) {
                    vh.taskName.setTypeface(EIFonts.PoppinsMedium);
                }

                if (tasks.getTaskName() != null) {
                    vh.taskName.setText(tasks.getTaskName());
                }

                // The lookup uses getProjectId, while header rows use getTAskProjectId. A null
                // result leaves the status views at their layout defaults.
                Status status = getStatusValue(tasks.getStatusId(), tasks.getProjectId());
                if (status != null) {
                    vh.Status_ImageView_Task.setImageResource(R.drawable.bg_bottom_icon);
                    // The status colour tints both the status icon and the background of
                    // statusImageView. A colour string that Color.parseColor rejects throws, and
                    // the outer catch then leaves the rest of the row unbound.
                    vh.Status_ImageView_Task.setColorFilter(Color.parseColor(status.getColor()), PorterDuff.Mode.SRC_IN);
                    vh.taskStatus.setText(status.getName());
                    vh.statusImageView.getBackground().setColorFilter(Color.parseColor(status.getColor()), PorterDuff.Mode.SRC_IN);
                }

                Severity severity = getSevirtyValue(tasks.getSeverityId(), tasks.getProjectId());
                if (severity != null) {
                    vh.taskPriority.setBackgroundColor(Color.parseColor(severity.getColor()));
                }

                // The placeholder and white border are set first, so a row whose picture is never
                // loaded still shows the lock thumbnail.
                vh.taskAssignedToUserPicture.setImageResource(R.drawable.lock_thumb);
                vh.taskAssignedToUserPicture.setBorderColor(Color.WHITE);

                if (isMyTaskFragment) {

                    if (SMEAppController.getDBAdapter().getUserDetails().getProfilePicture() != null) {

                        Picasso.with(context).load(SMEAppController.getDBAdapter().getUserDetails().getProfilePicture())
                                .placeholder(R.drawable.lock_thumb)
                                .into(vh.taskAssignedToUserPicture);
                    }
                } else {
                    // Only the first assignee id is shown, and only when it is not blank after
                    // trimming.
                    if (tasks.getAssigneesList() != null
                            && tasks.getAssigneesList().size() > 0
                            && !tasks.getAssigneesList().get(0).trim().equalsIgnoreCase("")) {
                        TeamMemberModelResponse userModelResponse = SMEAppController.getDBAdapter().getTeamMemberById(tasks.getAssigneesList().get(0).trim());
                        Picasso.with(context).load(userModelResponse.getProfilePicture()).placeholder(R.drawable.lock_thumb).into(vh.taskAssignedToUserPicture);
                    }
                }

                vh.TaskItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets the task two ways: the getTaskModel result goes
                        // in ConstantVars.selectedTask, and the captured task is serialized under
                        // "taskObject".
                        ConstantVars.selectedTask = getTaskModel(task.getTaskId());
                        ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        fm = ((FragmentActivity) context).getSupportFragmentManager();
                        FragmentTaskDetail fragmentTaskDetail = new FragmentTaskDetail();
                        Bundle args = new Bundle();
                        args.putSerializable("taskObject", task);
                        fragmentTaskDetail.setArguments(args);

                        // The context must be a BaseActivityNew here, and its controlLayout is
                        // hidden while the detail fragment is on the "taskDetailFragment" back
                        // stack.
                        BaseActivityNew baseActivityNew = (BaseActivityNew) context;
                        baseActivityNew.controlLayout.setVisibility(View.GONE);

                        ft.replace(R.id.newContentFrame, fragmentTaskDetail).addToBackStack("taskDetailFragment").commit();
                    }
                });

                vh.taskName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the name runs the same handler as tapping the whole task item.
                        vh.TaskItem.callOnClick();
                    }
                });
            }

            CommonsTasks.getselectedpriorityindex(CommonsTasks.selectedpriority);
            // This handler is also attached on header rows. The dialog receives the task found by
            // id together with this row's holder.
            vh.priorityLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonFunctions.AddPriorityDialog(context, getTaskModel(task.getTaskId()), vh);

                }
            });

            CommonsTasks.getStatusIndex(CommonsTasks.selectedStatus);
            vh.StatusLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    CommonFunctions.AddStatusDialog(context, getTaskModel(task.getTaskId()), vh);
                }
            });
            CommonsTasks.getSelectedUserIndex(CommonsTasks.selectedUserName);

            vh.taskAssignedMultiple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the task itself and the picture view it may refresh.
                    CommonFunctions.AddAssignToMemberDialog(context, task, vh.taskAssignedToUserPicture);
                }
            });
            vh.taskAssignedToUserPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the assignee ids into a new list for the grid. The list stays empty
                    // when the task has no assignee list.
                    ArrayList<String> profilePictureList = new ArrayList<>();
                    if (task.getAssigneesList() != null) {
                        for (int i = 0; i < task.getAssigneesList().size(); i++) {
                            profilePictureList.add(task.getAssigneesList().get(i));
                        }
                    }

                    // Shows the assignees in a title-less dialog that the OK button dismisses.
                    final Dialog selectGroupDialog = new Dialog(context);
                    selectGroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    selectGroupDialog.setContentView(R.layout.select_group_dialog);
                    GridView gridView = (GridView) selectGroupDialog.findViewById(R.id.gridView_selectGroup);
                    Button ok = (Button) selectGroupDialog.findViewById(R.id.btnOkSelectGroup);
                    TextView title = (TextView) selectGroupDialog.findViewById(R.id.feedDetailSeenByHeading);
                    title.setText("Assigned To");
                    title.setTypeface(EIFonts.RobotoBold);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectGroupDialog.dismiss();
                        }
                    });
                    ShowTeamMemberGridViewAdapter adapter = new ShowTeamMemberGridViewAdapter(context, profilePictureList);
                    gridView.setAdapter(adapter);

                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window dialogWindow = selectGroupDialog.getWindow();
                    // The window's current attributes are copied first, so only width (full
                    // screen) and height (wrap content) change.
                    layoutParams.copyFrom(dialogWindow.getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(layoutParams);
                    selectGroupDialog.show();
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }

        return rowView;
    }

    /**
     * Callback type stored by setEditUpdateAssignedTasks.
     */
    public interface EditUpdateAssignedTasks {
        void onClick();
    }

    // Returns the task with the given id, or the last task in the list when none matches
    public Tasks getTaskModel(int taskId) {
        // Linear scan in which the first match wins for duplicate ids, and an empty list returns
        // null. For example, with ids [3, 7, 9], looking up 7 stops at index 1, while looking up 5
        // ends on the task with id 9.
        Tasks tasks = null;
        for (int i = 0; i < tasksList.size(); i++) {
            tasks = tasksList.get(i);
            if (tasks.getTaskId() == taskId) {
                break;
            }
        }
        return tasks;
    }


    /**
     * getView fills this holder, and it is handed to the CommonFunctions priority and status
     * dialogs so they can update the row's views.
     */
    public static class ViewHolder {
        public TextView projectName, taskName, taskStatus, taskDueDate, taskDueDateHeading;
        public ImageView Pin_Button, Status_ImageView_Task, statusImageView;
        public EIRoundedImageView taskAssignedToUserPicture;
        public Button taskPriority;
        private ImageButton taskAssignedMultiple, btnAddTaskLayout;
        public RelativeLayout priorityLayout, StatusLayout, HeaderLayout, TaskItem;

    }

    public Status getStatusValue(String statusId, int projectId) {
        // Reloads the project's statuses from the DB on every call and overwrites the field.
        // statusId must be non-null because equalsIgnoreCase is called on it, and ids match
        // ignoring case.
        statusArrayList = SMEAppController.getDBAdapter().GetProjectStatus(projectId);
        for (int i = 0; i < statusArrayList.size(); i++) {
            if (statusId.equalsIgnoreCase(statusArrayList.get(i).getId())) {
                return statusArrayList.get(i);
            }
        }
        // No status id matched, and the caller then leaves the status views unchanged.
        return null;

    }

    public Severity getSevirtyValue(String severityId, int projectId) {
        // Same pattern as getStatusValue: it reloads the project's severities on every call and
        // matches ids ignoring case, so severityId must be non-null.
        severityArrayList = SMEAppController.getDBAdapter().GetProjectSeverity(projectId);
        for (int i = 0; i < severityArrayList.size(); i++) {
            if (severityId.equalsIgnoreCase(severityArrayList.get(i).getId())) {
                return severityArrayList.get(i);
            }
        }
        return null;

    }
}
