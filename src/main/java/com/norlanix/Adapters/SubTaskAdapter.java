/*
 * Binds a list of Tasks to tasks_list_row rows. Each row shows the task's name, a colored status
 * badge, a colored priority button and the first assignee's picture. The constructor fetches the
 * project's severity and status lists once. getView, the two lookup methods and both picker
 * dialogs match task ids against those cached lists. Tapping a row opens a task detail fragment.
 * Tapping the priority or status area opens a single-choice dialog that edits the Tasks object in
 * place, recolors that row through its ViewHolder and sends the task to
 * CommonFunctions.CallServiceForEditUpdateTask.
 */
package com.norlanix.Adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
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
import androidx.fragment.app.FragmentTransaction;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.CustomControls.EIRoundedImageView;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.DataModels.Tasks.Severity;
import com.norlanix.DataModels.Tasks.Status;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.Task_Section.FragmentTaskDetail;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubTaskAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and build dialogs. The task name click casts it to FragmentActivity and
     * BaseActivityNew, so it has to be a BaseActivityNew.
     */
    Context mContext;
    /**
     * Held by reference, not copied. getCount and getView read it on every call, so changes the
     * caller makes appear after notifyDataSetChanged.
     */
    ArrayList<Tasks> tasksList;
    /**
     * Severity entries fetched once in the constructor. A later project change is not seen by this
     * adapter instance.
     */
    private ArrayList<Severity> severityArrayList;
    /**
     * Status entries fetched once in the constructor. Their order defines the indices that
     * AddStatusDialog checks and passes to CommonsTasks.getStatusString.
     */
    private ArrayList<Status> statusArrayList;
    /**
     * Reassigned on each task name click, because a FragmentTransaction can be committed only
     * once.
     */
    private FragmentTransaction ft;

    public SubTaskAdapter(Context context, ArrayList<Tasks> mtaskList) {
        this.mContext = context;
        this.tasksList = mtaskList;
        // Both lookups use the value of CommonFunctions.getProjectId() at construction, so that id
        // has to be set before the adapter is created.
        severityArrayList = SMEAppController.getDBAdapter().GetProjectSeverity(CommonFunctions.getProjectId());
        statusArrayList = SMEAppController.getDBAdapter().GetProjectStatus(CommonFunctions.getProjectId());
    }

    public int getCount() {
        return tasksList.size();
    }

    /**
     * Returns the position itself, not the Tasks element. Callers that want the task index
     * tasksList directly.
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * The position doubles as the id, so ids follow list order rather than identifying a task.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            getItemViewType(position);
            final ViewHolder holder;
            // A row is inflated only when the list has no recycled view. The ViewHolder stores its
            // child views in the view's tag, so later binds skip findViewById.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the inflater does not apply layout params from
                // the row root's XML.
                convertView = inflater.inflate(R.layout.tasks_list_row, null);
                holder = new ViewHolder();
                holder.taskName = (TextView) convertView.findViewById(R.id.tv_taskName);
                holder.taskPriority = (Button) convertView.findViewById(R.id.taskPriorityColor);
                holder.taskAssignedToUserPicture = (EIRoundedImageView) convertView.findViewById(R.id.taskListUserImageView);
                holder.taskAssignedMultiple = (ImageButton) convertView.findViewById(R.id.taskListUserImageView1);
                holder.priorityLayout = (RelativeLayout) convertView.findViewById(R.id.priorityLayout);
                holder.StatusLayout = (RelativeLayout) convertView.findViewById(R.id.status_layout);
                holder.Status_ImageView_Task = (ImageView) convertView.findViewById(R.id.status_imageView);
                holder.taskStatus = (TextView) convertView.findViewById(R.id.statusTextView);
                holder.statusImageView = (ImageView) convertView.findViewById(R.id.status_imageViews);
                convertView.setTag(holder);
            } else {
                // Recycled row: the cached views still show whatever task they last displayed
                // until they are overwritten below.
                holder = (ViewHolder) convertView.getTag();
            }
            CommonFunctions.selectedColorChange(holder.taskAssignedMultiple, mContext);
            final Tasks task = tasksList.get(position);
            holder.taskName.setTypeface(EIFonts.PoppinsMedium);
            holder.taskName.setText(task.getTaskName());

            // Looks up the status by id in the cached list. When nothing matches, this block is
            // skipped and the badge views are left as they were.
            Status statusValue = getStatusValue(task.getStatusId());
            if (statusValue != null) {
                holder.Status_ImageView_Task.setImageResource(R.drawable.bg_bottom_icon);
                // Color.parseColor accepts strings such as #FF8800 or #80FF8800. The same color
                // tints both the icon and the background drawable of statusImageView.
                holder.Status_ImageView_Task.setColorFilter(Color.parseColor(statusValue.getColor()), PorterDuff.Mode.SRC_IN);
                holder.taskStatus.setText(statusValue.getName());
                holder.statusImageView.getBackground().setColorFilter(Color.parseColor(statusValue.getColor()), PorterDuff.Mode.SRC_IN);

            }

            Severity sevirtyValue = getSevirtyValue(task.getSeverityId());
            if (sevirtyValue != null) {
                holder.taskPriority.setBackgroundColor(Color.parseColor(sevirtyValue.getColor()));
            }

            // Cancels any Picasso load still pending for this recycled ImageView, then shows the
            // placeholder. This stops a slow image for a previous row from landing on this one.
            Picasso.with(mContext).cancelRequest(holder.taskAssignedToUserPicture);
            holder.taskAssignedToUserPicture.setImageResource(R.drawable.lock_thumb);
            // The picture is the first assignee's profile picture when the list is non-empty,
            // otherwise getAssignedToPicture when that is non-blank. Example: assignees [" ", "x"]
            // show only the placeholder, because only index 0 is checked and it trims to blank.
            if (task.getAssigneesList() != null) {
                if (task.getAssigneesList().size() > 0) {
                    if (!task.getAssigneesList().get(0).trim().equalsIgnoreCase("")) {
                        // The trimmed first entry is the key for getTeamMemberById, and that
                        // member's getProfilePicture is loaded.
                        TeamMemberModelResponse teamMember = SMEAppController.getDBAdapter().getTeamMemberById(task.getAssigneesList().get(0).trim());
                        Picasso.with(mContext).load(teamMember.getProfilePicture()).placeholder(R.drawable.lock_thumb).into(holder.taskAssignedToUserPicture);
                    }
                } else if (task.getAssignedToPicture() != null && !task.getAssignedToPicture().trim().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(task.getAssignedToPicture()).placeholder(R.drawable.lock_thumb).into(holder.taskAssignedToUserPicture);
                }
            } else if (task.getAssignedToPicture() != null && !task.getAssignedToPicture().trim().equalsIgnoreCase("")) {
                Picasso.with(mContext).load(task.getAssignedToPicture()).placeholder(R.drawable.lock_thumb).into(holder.taskAssignedToUserPicture);
            }


            holder.taskAssignedToUserPicture.setBorderColor(Color.WHITE);
            CommonsTasks.getselectedpriorityindex(CommonsTasks.selectedpriority);
            // Listeners are set again on every bind so they capture this position's task and
            // holder, not those from the row's earlier use.
            holder.priorityLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AddPriorityDialog(mContext, task, holder);
                }
            });
            CommonsTasks.getStatusIndex(CommonsTasks.selectedStatus);
            holder.StatusLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AddStatusDialog(mContext, task, holder);
                }
            });
            CommonsTasks.getSelectedUserIndex(CommonsTasks.selectedUserName);
            holder.taskAssignedMultiple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonFunctions.AddAssignToMemberDialog(mContext, task, holder.taskAssignedToUserPicture);
                }
            });
            holder.taskAssignedToUserPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects every assignee entry, trimmed. A null list gives an empty grid.
                    ArrayList<String> emailsIds = new ArrayList<>();
                    for (int i = 0; task.getAssigneesList() != null && i < task.getAssigneesList().size(); i++) {
                        emailsIds.add(task.getAssigneesList().get(i).trim());
                    }
                    // A title-less Dialog is built on each tap and filled with
                    // select_group_dialog; its OK button dismisses it.
                    final Dialog selectGroupDialog = new Dialog(mContext);
                    selectGroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    selectGroupDialog.setContentView(R.layout.select_group_dialog);
                    GridView gridView = (GridView) selectGroupDialog.findViewById(R.id.gridView_selectGroup);
                    Button btnOk = (Button) selectGroupDialog.findViewById(R.id.btnOkSelectGroup);
                    TextView heading = (TextView) selectGroupDialog.findViewById(R.id.feedDetailSeenByHeading);
                    heading.setText("Assigned To");
                    heading.setTypeface(EIFonts.RobotoBold);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectGroupDialog.dismiss();
                        }
                    });
                    ShowTeamMemberGridViewAdapter adapter = new ShowTeamMemberGridViewAdapter(mContext, emailsIds);
                    gridView.setAdapter(adapter);
                    // Copies the window's current attributes first so only width and height
                    // change. MATCH_PARENT spans the screen width and WRAP_CONTENT fits the grid's
                    // height.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = selectGroupDialog.getWindow();
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                    selectGroupDialog.show();
                }
            });
            holder.taskAssignedMultiple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonFunctions.AddAssignToMemberDialog(mContext, task, holder.taskAssignedToUserPicture);
                }
            });
            holder.taskName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The task goes into the shared ConstantVars.selectedTask and, serialized,
                    // into the fragment's arguments under taskObject, with isSubTask set to true.
                    ConstantVars.selectedTask = task;
                    ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                    FragmentTaskDetail fragment = new FragmentTaskDetail();
                    Bundle args = new Bundle();
                    args.putSerializable("taskObject", task);
                    args.putBoolean("isSubTask", true);
                    fragment.setArguments(args);
                    // The cast requires mContext to be a BaseActivityNew. controlLayout, a static
                    // field of that class, is hidden before the detail fragment replaces the
                    // newContentFrame content.
                    BaseActivityNew activity = (BaseActivityNew) mContext;
                    BaseActivityNew.controlLayout.setVisibility(View.GONE);
                    // Adding to the back stack under taskDetailFragment lets Back return to this
                    // list.
                    ft.replace(R.id.newContentFrame, fragment).addToBackStack("taskDetailFragment").commit();
                }
            });
            // Tapping anywhere on the row acts like tapping the task name.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    holder.taskName.callOnClick();
                }
            });
        } catch (Exception ex) {
        }
        // Returned even when a step above threw, in which case the row may be only partly bound.
        return convertView;
    }

    /**
     * Case-insensitive linear search for the first Status whose id equals statusId. Example: ids
     * ["s1", "S2"] with statusId "s2" return the second entry, and no match returns null. statusId
     * must be non-null because equalsIgnoreCase is called on it.
     */
    public Status getStatusValue(String statusId) {
        for (int i = 0; i < statusArrayList.size(); i++) {
            if (statusId.equalsIgnoreCase(statusArrayList.get(i).getId())) {
                return statusArrayList.get(i);
            }
        }
        return null;
    }

    /**
     * Same search over the severity list: returns the first Severity whose id equals sevirityId
     * ignoring case, or null.
     */
    public Severity getSevirtyValue(String sevirityId) {
        for (int i = 0; i < severityArrayList.size(); i++) {
            if (sevirityId.equalsIgnoreCase(severityArrayList.get(i).getId())) {
                return severityArrayList.get(i);
            }
        }
        return null;
    }


    /**
     * Lists the project statuses as single choices with the task's current one checked. OK writes
     * the chosen id into the task, recolors this row and sends the task to the edit service.
     * Cancel changes nothing.
     */
    public void AddStatusDialog(final Context context, final Tasks tasks, final ViewHolder holder) {
        // A one-element array lets the anonymous listeners below update the chosen index, since a
        // plain local captured by them must be effectively final.
        final int[] selectedIndex = {0};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        CharSequence[] statusArray = new CharSequence[statusArrayList.size()];
        int selectedIndexInteger = 0;
        // Builds the labels and finds the row to check. If several ids match, the last one wins;
        // if none match, index 0 is checked. Example: statuses Open, Doing, Done with the task on
        // Doing give labels [Open, Doing, Done] and index 1.
        for (int i = 0; i < statusArrayList.size(); i++) {
            statusArray[i] = statusArrayList.get(i).getName();
            if (tasks.getStatusId().equalsIgnoreCase(statusArrayList.get(i).getId())) {
                selectedIndexInteger = i;
            }
        }
        selectedIndex[0] = selectedIndexInteger;
        builder.setTitle("Set Tasks Status").
                setSingleChoiceItems(statusArray, selectedIndexInteger, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        // A tap only records the index; nothing changes until OK.
                        selectedIndex[0] = arg1;

                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copies the assignee list into an array of the same size, or uses an
                        // empty array when the list is null, for the service call.
                        String[] assignedToArray = new String[tasks.getAssigneesList() == null ? 0 : tasks.getAssigneesList().size()];
                        if (tasks.getAssigneesList() != null) assignedToArray = tasks.getAssigneesList().toArray(assignedToArray);
                        // Continuing the example, picking Done at index 2 stores
                        // statusArrayList.get(2).getId() on the task, so the lookup below finds a
                        // match and redraws the badge.
                        tasks.setStatusId(statusArrayList.get(selectedIndex[0]).getId());
                        Status statusValue = getStatusValue(tasks.getStatusId());
                        if (statusValue != null) {
                            holder.Status_ImageView_Task.setImageResource(R.drawable.bg_bottom_icon);
                            holder.Status_ImageView_Task.setColorFilter(Color.parseColor(statusValue.getColor()), PorterDuff.Mode.SRC_IN);
                            holder.taskStatus.setText(statusValue.getName());
                            holder.statusImageView.getBackground().setColorFilter(Color.parseColor(statusValue.getColor()), PorterDuff.Mode.SRC_IN);
                        }
                        // The status text is CommonsTasks.getStatusString of the dialog index, the
                        // status id is the one just stored, and the other fields are the task's
                        // current values.
                        CommonFunctions.CallServiceForEditUpdateTask(context, tasks.getTaskId(),
                                tasks.getTaskName(), tasks.getAssignedTo(), tasks.getSeverity(),
                                CommonsTasks.getStatusString(selectedIndex[0]), tasks.getTaskDescription(),
                                tasks.getDueDate(), tasks.getProjectId(), assignedToArray, tasks.getStatusId(), tasks.getSeverityId());

                        dialog.cancel();

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create();
        builder.show();

    }

    /**
     * Static picker over the members stored for CommonsTasks.projectId_AssignedMember, not the
     * task's own project id. It changes no task and calls no service; it only records the tapped
     * member in CommonsTasks.newSelectedUserIndex, selectedUserName and selectedUserId.
     */
    public static void AddAssignToMemberDialog(final Context context, final Tasks tasks) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final ArrayList<ProjectsMembers> membersList = SMEAppController.getDBAdapter().getProjectMembersByProjectId(CommonsTasks.projectId_AssignedMember);
        Log.i("testing", tasks.getProjectId() + "");
        // The checked row comes from CommonFunctions.getSelectedUserIndex applied to the task's
        // assignedTo field.
        final int newSelectedUserIndex = CommonFunctions.getSelectedUserIndex(tasks.assignedTo);
        CharSequence[] assignedto = new CharSequence[membersList.size()];
        for (int i = 0; i < membersList.size(); i++) {
            assignedto[i] = membersList.get(i).getUserName();
        }
        builder.setTitle("Select Member to Assign")
                .setSingleChoiceItems(assignedto, newSelectedUserIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        // Each tap overwrites the shared CommonsTasks fields at once, so Cancel
                        // does not undo a member already tapped.
                        CommonsTasks.newSelectedUserIndex = arg1;
                        CommonsTasks.selectedUserName = membersList.get(CommonsTasks.newSelectedUserIndex).getUserName();
                        CommonsTasks.selectedUserId = membersList.get(CommonsTasks.newSelectedUserIndex).getUserId();
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (membersList.size() > 0) {
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * Same flow as AddStatusDialog over severities: checks the task's current severity, records
     * taps, and on OK stores the chosen severity id, repaints taskPriority and calls the edit
     * service.
     */
    public void AddPriorityDialog(final Context context, final Tasks tasks, final ViewHolder holder) {
        final int[] selectedIndex = {0};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        CharSequence[] severityArray = new CharSequence[severityArrayList.size()];
        int selectedIndexInteger = 0;
        for (int i = 0; i < severityArrayList.size(); i++) {
            severityArray[i] = severityArrayList.get(i).getName();
            if (tasks.getSeverityId().equalsIgnoreCase(severityArrayList.get(i).getId())) {
                selectedIndexInteger = i;
            }
        }
        selectedIndex[0] = selectedIndexInteger;
        builder.setTitle("Set Task Priority").
                setSingleChoiceItems(severityArray, selectedIndexInteger, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int newSelectedpriortyindex) {
                        selectedIndex[0] = newSelectedpriortyindex;
                        // Each tap is also copied to the shared
                        // CommonsTasks.newSelectedpriortyindex, which keeps its value even if the
                        // dialog is then cancelled.
                        CommonsTasks.newSelectedpriortyindex = newSelectedpriortyindex;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] assignedToArray = new String[tasks.getAssigneesList() == null ? 0 : tasks.getAssigneesList().size()];
                        if (tasks.getAssigneesList() != null) assignedToArray = tasks.getAssigneesList().toArray(assignedToArray);
                        tasks.setSeverityId(severityArrayList.get(selectedIndex[0]).getId());
                        Severity sevirtyValue = getSevirtyValue(tasks.getSeverityId());
                        if (sevirtyValue != null) {
                            holder.taskPriority.setBackgroundColor(Color.parseColor(sevirtyValue.getColor()));
                        }
                        // Here the severity text is CommonsTasks.getPriorityString of the dialog
                        // index and the status text is tasks.getStatus(), the reverse of what the
                        // status dialog sends.
                        CommonFunctions.CallServiceForEditUpdateTask(context, tasks.getTaskId(),
                                tasks.getTaskName(), tasks.getAssignedTo(),
                                CommonsTasks.getPriorityString(selectedIndex[0]), tasks.getStatus(), tasks.getTaskDescription(),
                                tasks.getDueDate(), tasks.getProjectId(), assignedToArray, tasks.getStatusId(), tasks.getSeverityId());
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * Holds one row's child views in the row's tag, so a recycled row reuses them and the dialogs
     * can repaint the same row.
     */
    public static class ViewHolder {
        public TextView taskName;
        public Button taskPriority;
        public EIRoundedImageView taskAssignedToUserPicture;
        public ImageButton taskAssignedMultiple;
        View topLineView;
        View bottomViewLine;
        public TextView taskDueDate;
        public TextView taskDueDateHeading;
        public RelativeLayout priorityLayout;
        public RelativeLayout StatusLayout;
        public ImageView Status_ImageView_Task;
        public ImageView Pin_Button;
        public TextView taskStatus;
        public ImageView statusImageView;
    }
}
