/*
 * Shows the tasks that the local database holds for the project id kept in CommonFunctions. It
 * colors each row from that project's severity and status tables, which are loaded once when the
 * adapter is built. The constructor registers the adapter as the tasks-refresh target, so
 * onRefresh reloads the tasks from the database and redraws. getView builds each row and wires its
 * click handlers: priority and status pickers, an assignee viewer, and navigation to a task detail
 * fragment. The pickers change the Tasks object in place, recolor the row through its ViewHolder
 * and send the whole task to CommonFunctions.CallServiceForEditUpdateTask.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Tasks.AttachTaskActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.EIFonts;
import com.norlanix.CustomControls.EIRoundedImageView;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.DataModels.Tasks.Severity;
import com.norlanix.DataModels.Tasks.Status;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.Task_Section.FragmentTaskDetail;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;

public class TasksDynamicListAdapter extends BaseAdapter implements
		CommonFunctions.RefreshTasksList {
	FragmentManager fm;
	FragmentTransaction ft;
	Context context;
	ArrayList<Tasks> list;
	/**
	 * Severity lookup table for the current project, used by getSevirtyValue and
	 * AddPriorityDialog; RefreshList does not reload it.
	 */
	private final ArrayList<Severity> severityArrayList;
	/**
	 * Status lookup table for the current project, used by getStatusValue and AddStatusDialog;
	 * like the severity table, it is filled only in the constructor.
	 */
	private final ArrayList<Status> statusArrayList;

	/**
	 * Replaced with a fresh read of the pinned items for every row that getView binds.
	 */
	ArrayList<Get_Pin_Item> pin_item_lsit = new ArrayList<Get_Pin_Item>();
	int targetId2 = 0;
	int pinID = 0;
	public static Map<String, String> params;

	/**
	 * getView appends the pin id and target id of every pinned item for each row it binds and
	 * never clears them, so both lists keep growing over the adapter's life.
	 */
	ArrayList<Integer> pinIDS = new ArrayList<Integer>();
	ArrayList<String> itemId = new ArrayList<String>();
	/**
	 * Set only by the two-argument setList; once isAttachTask is true, no shown code sets it back
	 * to false.
	 */
	private AttachTaskActivity.CallBackForTaskAttach callBackForTaskAttach;
	private boolean isAttachTask=false;

	/**
	 * The context must be a FragmentActivity and a BaseActivityNew for a row tap to open task
	 * details, because that handler casts it to both.
	 */
	public TasksDynamicListAdapter(Context context) {
		this.context = context;
		list = new ArrayList<Tasks>();
		list = SMEAppController.getDBAdapter().GetCustomTasks(
				CommonFunctions.getProjectId());

		CommonFunctions.setRefreshTasksList(TasksDynamicListAdapter.this);
		severityArrayList = SMEAppController.getDBAdapter()
				.GetProjectSeverity(CommonFunctions.getProjectId());
		statusArrayList = SMEAppController.getDBAdapter().GetProjectStatus(
				CommonFunctions.getProjectId());
	}

	/**
	 * Swaps the backing list without notifying the view; the caller must call notifyDataSetChanged
	 * itself.
	 */
	public void setTaskList(ArrayList<Tasks> listItems) {
		list = listItems;
	}

	public void setList(ArrayList<Tasks> listItems) {
		list = listItems;
	}
	/**
	 * Puts the adapter into attach mode: rows drawn from now on show an "Attach" control that
	 * passes the task id to the callback. The list is redrawn at once.
	 */
	public void setList(ArrayList<Tasks> listItems,
			AttachTaskActivity.CallBackForTaskAttach callBackForTaskAttach) {
		this.callBackForTaskAttach = callBackForTaskAttach;
		isAttachTask=true;
		list = listItems;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	public ArrayList<Tasks> getList() {
		return list;
	}

	/**
	 * Reloads only the tasks for the project id that is current now; the severity and status
	 * tables keep their constructor values.
	 */
	public void RefreshList() {
		list = SMEAppController.getDBAdapter().GetCustomTasks(
				CommonFunctions.getProjectId());

		notifyDataSetChanged();
	}

	/**
	 * Returns the position, not the task; use getList().get(position) to reach the Tasks object.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * The id is the task id, which makes hasStableIds true meaningful. A position outside the
	 * list, or any failure reading the task, yields 0.
	 */
	@Override
	public long getItemId(int position) {
		int taskId = 0;
		try {
			taskId = list.get(position).getTaskId();
		} catch (Exception e) {
			return 0;
		}
		return taskId;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public void onRefresh() {
		RefreshList();
	}

	/**
	 * Inflates a new row on every call and ignores convertView. The ViewHolder is stored as the
	 * tag but is not read back from it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// The whole binding sits in one try. An exception is swallowed and convertView is returned
		// as it stands: a partly bound row, or the passed-in view if inflation failed.
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.tasks_list_row, null);
			final ViewHolder holder = new ViewHolder();
			holder.taskName = (TextView) convertView
					.findViewById(R.id.tv_taskName);
			holder.taskPriority = (Button) convertView
					.findViewById(R.id.taskPriorityColor);
			holder.taskAssignedToUserPicture = (EIRoundedImageView) convertView
					.findViewById(R.id.taskListUserImageView);

			holder.taskAssignedMultiple = (ImageButton) convertView
					.findViewById(R.id.taskListUserImageView1);
			holder.priorityLayout = (RelativeLayout) convertView
					.findViewById(R.id.priorityLayout);
			holder.StatusLayout = (RelativeLayout) convertView
					.findViewById(R.id.status_layout);
			holder.Status_ImageView_Task = (ImageView) convertView
					.findViewById(R.id.status_imageView);
			holder.status_txt_layout = (RelativeLayout) convertView.findViewById(R.id.status_txt_layout);
			holder.statusTextView = (TextView) convertView.findViewById(R.id.statusTextView);
			holder.statusImageView = (ImageView) convertView.findViewById(R.id.status_imageViews);

			// taskView
			holder.taskITem = (RelativeLayout) convertView
					.findViewById(R.id.taskITem);

			convertView.setTag(holder);

			final Tasks task = list.get(position);
			// Attach mode hides the priority, status and assignee controls and turns the status
			// text area into the attach button.
			if(isAttachTask){
				holder.statusTextView.setText("Attach");
				holder.status_txt_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callBackForTaskAttach.callBackAttachId(task.getTaskId());
					}
				});
				holder.priorityLayout.setVisibility(View.INVISIBLE);
				holder.StatusLayout.setVisibility(View.INVISIBLE);
				holder.taskAssignedMultiple.setVisibility(View.INVISIBLE);
				holder.taskAssignedToUserPicture.setVisibility(View.INVISIBLE);
			}

			holder.taskName.setTypeface(EIFonts.PoppinsMedium);

			holder.taskName.setText(task.getTaskName());

			// Pinned items are read from the database again for each row. targetId2 keeps the last
			// target id that parses as an integer; a non-numeric one prints a message and leaves
			// the previous value.
			pin_item_lsit = SMEAppController.getDBAdapter()
					.get_Pinned_items();

			for (int i = 0; i < pin_item_lsit.size(); i++) {
				itemId.add((pin_item_lsit.get(i).getTargetID2()));
				pinIDS.add(Integer.valueOf(pin_item_lsit.get(i).getPinID()));
				try {
					targetId2 = Integer.parseInt(pin_item_lsit.get(i)
							.getTargetID2());
				} catch (NumberFormatException e) {
					System.out.println("not a number");
				}

				int convertedTaskId = task.getTaskId();
			}

			// Status is matched case-insensitively by id. Color.parseColor throws on a color
			// string it cannot read, and the outer catch then leaves the rest of the row unbound.
			// In attach mode the text keeps "Attach".
			final Status statusValue = getStatusValue(task.getStatusId());
			if (statusValue != null) {
				holder.Status_ImageView_Task
						.setImageResource(R.drawable.bg_bottom_icon);
				holder.Status_ImageView_Task.setColorFilter(
						Color.parseColor(statusValue.getColor()),
						PorterDuff.Mode.SRC_IN);

				if (!isAttachTask) {
					holder.statusTextView.setText(statusValue.getName());
				}
				holder.statusImageView.getBackground().setColorFilter(Color.parseColor(statusValue.getColor()), PorterDuff.Mode.SRC_IN);
			}



			// With no matching severity, the priority button keeps its layout color.
			Severity sevirtyValue = getSevirtyValue(task.getSeverityId());
			if (sevirtyValue != null) {
				holder.taskPriority.setBackgroundColor(Color
						.parseColor(sevirtyValue.getColor()));
			}
			// The placeholder is set first so a row with no usable picture still shows it; Picasso
			// then replaces it when a load is started.
			holder.taskAssignedToUserPicture
					.setImageResource(R.drawable.lock_thumb);
			holder.taskAssignedToUserPicture.setBorderColor(Color.WHITE);

			// Picture source: if the assignees list has entries, the profile picture of the first
			// assignee is used, and only when that entry and the picture are not blank (Picasso
			// rejects an empty path). Otherwise assignedToPicture
			// is used, when it is not blank. When the list has entries, assignedToPicture is never
			// consulted, even if the first entry is blank.
			if (task.getAssigneesList() != null) {
				if (task.getAssigneesList().size() > 0) {
					if (!task.getAssigneesList().get(0).trim()
							.equalsIgnoreCase("")) {
						TeamMemberModelResponse user = SMEAppController
								.getDBAdapter().getTeamMemberById(
										task.getAssigneesList().get(0).trim());

						if (user.getProfilePicture() != null
								&& !user.getProfilePicture().trim().equalsIgnoreCase("")) {
							Picasso.with(context)
									.load(user.getProfilePicture())
									.placeholder(R.drawable.lock_thumb)
									.into(holder.taskAssignedToUserPicture);
						}
					}
				} else {
					if (task.getAssignedToPicture() != null
							&& !task.getAssignedToPicture().trim()
									.equalsIgnoreCase("")) {
						Picasso.with(context)
								.load(task.getAssignedToPicture())
								.placeholder(R.drawable.lock_thumb)
								.into(holder.taskAssignedToUserPicture);
					}
				}
			} else {
				if (task.getAssignedToPicture() != null
						&& !task.getAssignedToPicture().trim()
								.equalsIgnoreCase("")) {
					Picasso.with(context)
							.load(task.getAssignedToPicture())
							.placeholder(R.drawable.lock_thumb)
							.into(holder.taskAssignedToUserPicture);
				}
			}

			int priorityIndex = CommonsTasks
					.getselectedpriorityindex(CommonsTasks.selectedpriority);

			// Each listener captures this row's task and holder, so the dialogs can recolor
			// exactly this row after a change.
			holder.priorityLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AddPriorityDialog(context, task, holder);
				}
			});
			int selectedStatusIndex = CommonsTasks
					.getStatusIndex(CommonsTasks.selectedStatus);
			holder.StatusLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AddStatusDialog(context, task, holder);

				}
			});
			int selectedUsserIndex = CommonsTasks
					.getSelectedUserIndex(CommonsTasks.selectedUserName);
			// The assignment dialog in CommonFunctions receives the row's image view so it can
			// update the picture itself.
			holder.taskAssignedMultiple
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommonFunctions.AddAssignToMemberDialog(context,
									task, holder.taskAssignedToUserPicture);
						}
					});

			// Shows the task's assignee ids, trimmed, in a read-only grid. If the assignees list
			// is null, size() throws, the exception is swallowed and no dialog appears.
			holder.taskAssignedToUserPicture
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								ArrayList<String> userList = new ArrayList<String>();
								for (int i = 0; i < task.getAssigneesList()
										.size(); i++) {
									userList.add(task.getAssigneesList().get(i)
											.trim());
								}
								final Dialog selectGroupDialog = new Dialog(
										context);
								selectGroupDialog
										.requestWindowFeature(Window.FEATURE_NO_TITLE);
								selectGroupDialog
										.setContentView(R.layout.select_group_dialog);
								GridView gridView = (GridView) selectGroupDialog
										.findViewById(R.id.gridView_selectGroup);
								Button okBtn = (Button) selectGroupDialog
										.findViewById(R.id.btnOkSelectGroup);
								final TextView heading = (TextView) selectGroupDialog
										.findViewById(R.id.feedDetailSeenByHeading);
								heading.setText("Assigned To");
								heading.setTypeface(EIFonts.RobotoBold);
								okBtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										selectGroupDialog.dismiss();
									}
								});

								gridView.setAdapter(new ShowTeamMemberGridViewAdapter(
										context, userList));

								// This local params hides the static field of the same name.
								// copyFrom keeps the dialog's current window attributes, so only
								// width and height change, and the dialog spans the screen width.
								WindowManager.LayoutParams params = new WindowManager.LayoutParams();
								Window window = selectGroupDialog.getWindow();
								params.copyFrom(window.getAttributes());
								params.width = WindowManager.LayoutParams.MATCH_PARENT;
								params.height = WindowManager.LayoutParams.WRAP_CONTENT;
								window.setAttributes(params);
								selectGroupDialog.show();
							} catch (Exception ex) {
							}
						}
					});

			holder.taskITem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					try {

						// Casts the context to FragmentActivity and BaseActivityNew; any failure,
						// such as a different host, is swallowed and the tap does nothing.
						ft = ((FragmentActivity) context)
								.getSupportFragmentManager()
								.beginTransaction();
						fm = ((FragmentActivity) context)
								.getSupportFragmentManager();

						FragmentTaskDetail fragmentTaskDetail = new FragmentTaskDetail();

						Bundle bundle = new Bundle();
						// The detail fragment gets the same Tasks instance, serialized under
						// "taskObject".
						bundle.putSerializable("taskObject", task);
						fragmentTaskDetail.setArguments(bundle);

						((BaseActivityNew) context).controlLayout
								.setVisibility(View.GONE);

						// Adding to the back stack lets Back return from the detail fragment to
						// this list.
						ft.replace(R.id.newContentFrame, fragmentTaskDetail)
								.addToBackStack("taskDetailFragment").commit();
					} catch (Exception e) {

					}
				}
			});
			holder.taskName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps on the name go through the same path as taps on the row.
					holder.taskITem.callOnClick();
				}
			});

		} catch (Exception ex) {
		}

		return convertView;
	}

	/**
	 * getView fills these views; taskDueDateHeading, taskDueDate and taskStatus are not assigned
	 * there and stay null.
	 */
	public static class ViewHolder {
		public TextView taskName;
		public Button taskPriority;
		public EIRoundedImageView taskAssignedToUserPicture;
		public RelativeLayout taskITem;
		public RelativeLayout priorityLayout;

		public TextView taskDueDateHeading;
		public ImageButton taskAssignedMultiple;
		public RelativeLayout StatusLayout;
		public ImageView Status_ImageView_Task;
		public TextView statusTextView;
		public TextView taskDueDate;
		public TextView taskStatus;
		public RelativeLayout status_txt_layout;
		public ImageView statusImageView;
	}

	/**
	 * Preselects the task's current status by case-insensitive id match, with index 0 when none
	 * matches. For example, with statuses [Open id "a", Done id "b"] and a task on "b", Done
	 * starts checked; picking Open and pressing OK sets the status id to "a".
	 */
	public void AddStatusDialog(final Context mContext, final Tasks task,
			final ViewHolder holder) {
		// A one-element array lets the anonymous listeners update the chosen index.
		final int[] selectedIndex = { 0 };
		int selectedStatusIndex = 0;
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				mContext);
		CharSequence[] statusName = new CharSequence[statusArrayList.size()];
		for (int i = 0; i < statusArrayList.size(); i++) {
			statusName[i] = statusArrayList.get(i).getName();

			if (task.getStatusId().equalsIgnoreCase(
					statusArrayList.get(i).getId())) {
				selectedStatusIndex = i;
			}
		}
		selectedIndex[0] = selectedStatusIndex;
		dialogBuilder
				.setTitle("Set Tasks Status")
				.setSingleChoiceItems(statusName, selectedStatusIndex,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int indexValue) {
								selectedIndex[0] = indexValue;
							}
						})
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						// A null assignees list becomes an empty array, so the service call always
						// receives an array.
						String[] s = new String[task.getAssigneesList() == null ? 0 : task.getAssigneesList().size()];
						String[] assignToArray = task.getAssigneesList() == null ? s : task.getAssigneesList()
								.toArray(s);

						// The task is changed in place before the service call, so this row and
						// later dialogs see the new status even though the list is not reloaded.
						task.setStatusId(statusArrayList.get(selectedIndex[0])
								.getId());
						Status statusValue = getStatusValue(task.getStatusId());
						if (statusValue != null) {
							holder.Status_ImageView_Task
									.setImageResource(R.drawable.bg_bottom_icon);
							holder.Status_ImageView_Task
									.setColorFilter(Color.parseColor(statusValue
											.getColor()), PorterDuff.Mode.SRC_IN);

							holder.statusTextView.setText(statusValue.getName());
							holder.statusImageView.getBackground().setColorFilter(Color.parseColor(statusValue.getColor()), PorterDuff.Mode.SRC_IN);
						}

						// The status string comes from CommonsTasks by the same position in the
						// list, separately from the statusArrayList entry.
						CommonFunctions.CallServiceForEditUpdateTask(mContext,
								task.getTaskId(), task.getTaskName(),
								task.getAssignedTo(), task.getSeverity(),
								CommonsTasks.getStatusString(selectedIndex[0]),
								task.getTaskDescription(), task.getDueDate(),
								task.getProjectId(), assignToArray,
								task.getStatusId(), task.getSeverityId());
						dialog.cancel();
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
		// Builder.show() creates and shows its own dialog, so the dialog that is displayed comes
		// from show().
		dialogBuilder.create();
		dialogBuilder.show();
	}

	/**
	 * Static variant that takes members from CommonsTasks.projectId_AssignedMember, not from the
	 * task's own project id, which is only logged.
	 */
	public static void AddAssignToMemberDialog(final Context context,
			final Tasks task) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final ArrayList<ProjectsMembers> membersList = SMEAppController
				.getDBAdapter().getProjectMembersByProjectId(
						CommonsTasks.projectId_AssignedMember);
		Log.i("testing", task.getProjectId() + "");
		int selectedUserIndex = CommonFunctions.getSelectedUserIndex(task
				.assignedTo);
		CharSequence[] memberName = new CharSequence[membersList.size()];
		for (int i = 0; i < membersList.size(); i++) {
			memberName[i] = membersList.get(i).getUserName();
		}
		builder.setTitle("Select Member to Assign")
				.setSingleChoiceItems(memberName, selectedUserIndex,
						new DialogInterface.OnClickListener() {
							// The choice is written to static CommonsTasks fields rather than held
							// by this dialog.
							public void onClick(DialogInterface dialog, int which) {
								CommonsTasks.newSelectedUserIndex = which;
								CommonsTasks.selectedUserName = membersList
										.get(
												CommonsTasks.newSelectedUserIndex)
										.getUserName();

								CommonsTasks.selectedUserId = membersList.get(
										CommonsTasks.newSelectedUserIndex)
										.getUserId();
							}
						})
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					// OK sends CommonsTasks.selectedUserId. If no member was tapped in this
					// dialog, that is whatever value the field held before. With an empty member
					// list, OK does nothing and the dialog stays open.
					public void onClick(DialogInterface dialog, int whichButton) {
						if (membersList.size() > 0) {
							String[] s = new String[task.getAssigneesList()
									.size()];
							String[] assignToArray = task.getAssigneesList()
									.toArray(s);
							CommonFunctions.CallServiceForEditUpdateTask(
									context, task.getTaskId(),
									task.getTaskName(),
									CommonsTasks.selectedUserId,
									task.getSeverity(), task.getStatus(),
									task.getTaskDescription(),
									task.getDueDate(), task.getProjectId(),
									assignToArray, task.getStatusId(),
									task.getSeverityId());
							dialog.dismiss();
						}
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Linear case-insensitive search of the status table by id; returns null when nothing matches,
	 * and throws if s is null.
	 */
	public Status getStatusValue(String s) {
		for (int i = 0; i < statusArrayList.size(); i++) {
			if (s.equalsIgnoreCase(statusArrayList.get(i).getId())) {
				return statusArrayList.get(i);
			}
		}
		return null;
	}

	/**
	 * Same lookup over the severity table, returning null when no id matches.
	 */
	public Severity getSevirtyValue(String s) {
		for (int i = 0; i < severityArrayList.size(); i++) {
			if (s.equalsIgnoreCase(severityArrayList.get(i).getId())) {
				return severityArrayList.get(i);
			}
		}
		return null;
	}

	/**
	 * Works like AddStatusDialog for severity. It also records the tapped index in
	 * CommonsTasks.newSelectedpriortyindex as the user picks.
	 */
	public void AddPriorityDialog(final Context mContext, final Tasks task,
			final ViewHolder holder) {

		final int[] selectedIndex = { 0 };
		int selectedPriorityIndex = 0;
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);

		CharSequence[] prioritiesNames = new CharSequence[severityArrayList
				.size()];
		for (int i = 0; i < severityArrayList.size(); i++) {
			prioritiesNames[i] = severityArrayList.get(i).getName();
			if (task.getSeverityId().equalsIgnoreCase(
					severityArrayList.get(i).getId())) {
				selectedPriorityIndex = i;
			}
		}
		selectedIndex[0] = selectedPriorityIndex;
		dialogBuilder
				.setTitle("Set Task Priority")
				.setSingleChoiceItems(prioritiesNames, selectedPriorityIndex,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int indexValue) {
								selectedIndex[0] = indexValue;
								CommonsTasks.newSelectedpriortyindex = indexValue;
							}
						})
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Everything on OK is inside the try. If any step throws, cancel is not
						// reached and the dialog stays open with nothing reported.
						try {
							String[] s = new String[task.getAssigneesList() == null ? 0 : task.getAssigneesList()
									.size()];
							String[] assignToArray = task.getAssigneesList() == null ? s : task.getAssigneesList()
									.toArray(s);
							// The severity id is set on the task before the service call, and the
							// button recolors from the new value.
							task.setSeverityId(severityArrayList
									.get(selectedIndex[0]).getId());

							Severity sevirtyValue = getSevirtyValue(task
									.getSeverityId());
							if (sevirtyValue != null) {
								holder.taskPriority.setBackgroundColor(Color
										.parseColor(sevirtyValue.getColor()));
							}

							CommonFunctions.CallServiceForEditUpdateTask(
									mContext,
									task.getTaskId(),
									task.getTaskName(),
									task.getAssignedTo(),
									CommonsTasks
											.getPriorityString(selectedIndex[0]),
									task.getStatus(),
									task.getTaskDescription(),
									task.getDueDate(), task.getProjectId(),
									assignToArray, task.getStatusId(),
									task.getSeverityId());
							dialog.cancel();
						} catch (Exception e) {

						}
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
		dialogBuilder.create();
		dialogBuilder.show();
	}


}
