/*
 * Shows the user's projects and the tasks of one selected project. It lets the user create tasks
 * and projects, filter tasks by status and severity, and rename or delete a project. Each server
 * call follows one pattern: a request model is written to JSON by Gson, read back into the shared
 * static params map by Jackson, and sent as a Volley JsonObjectRequest with a bearer-token header;
 * most replies are then written into the local database through SMEAppController.getDBAdapter(),
 * and the views are reloaded from it. onCreate and each onResume run initializeControls, which
 * binds the views and starts the projects fetch; onResume then attaches the click listeners,
 * restores the recent project and fetches the status and severity options. The selected project,
 * its level and its creator id in selectedIndex are fields set by the project selector listener
 * and read by the task, create, edit and delete calls.
 */
package com.norlanix.Activities.Tasks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Adapters.GroupListAdapter;
import com.norlanix.Adapters.ShowTeamMemberProjectGridViewAdapter;
import com.norlanix.Adapters.TasksDynamicListAdapter;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.DynamicListView;
import com.norlanix.CustomControls.MultiLevelSelector.MultiLevelSelector;
import com.norlanix.CustomControls.ProjectSelector.ProjectSelector;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.DataModels.Tasks.Severity;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.FragmentFeed;
import com.norlanix.Fragments.FragmentGroups;
import com.norlanix.ServiceResponseModels.Tasks.CreateProjectResponce;
import com.norlanix.ServiceResponseModels.Tasks.CreateTasksResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetAllProjectsResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetAllTasksResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetTasksStatusAndSeveritiesResponse;
import com.norlanix.serviceRequestModels.Tasks.CreateProjectRequest;
import com.norlanix.serviceRequestModels.Tasks.CreateTasksRequest;
import com.norlanix.serviceRequestModels.Tasks.DeleteProjectRequest;
import com.norlanix.serviceRequestModels.Tasks.EditProjectRequest;
import com.norlanix.serviceRequestModels.Tasks.GetAllTasksRequest;
import com.norlanix.serviceRequestModels.Tasks.GetProjectsRequest;
import com.norlanix.serviceRequestModels.Tasks.GetTasksStatusAndSeverities;
import com.norlanix.serviceRequestModels.Tasks.TaskDropDownOptions;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

/**
 * Acts as its own PopupMenu listener: onMenuItemClick sends the filter, edit and delete entries to
 * the matching dialogs.
 */
public class TasksActivity extends BaseActivityNew implements PopupMenu.OnMenuItemClickListener {
	public RelativeLayout tasksMenuLayout, tasksSelectMenuLayout, taskHeader;
	RelativeLayout addProjectLayout;
	public LinearLayout projectsBreadCrumLinearLayout;
	public Button taskOptionsButton, taskBtnSeverityFilter, taskBtnStatusFilter;
	/**
	 * Creator id of the project last picked in the selector, which DeleteProject compares with the
	 * current user id. It starts as "-1", is reset to "0" on each selector header click, and takes
	 * project.getCreatedBy() when a project is chosen.
	 */
	private String selectedIndex = "-1";
	public TextView etProjectName;
	public View taskListLayout, secondTaskListLayout, thirdTaskListLayout;
	public DynamicListView taskListView;
	public TasksDynamicListAdapter taskListAdapter;
	public ArrayList<Tasks> tasksList;
	public ArrayList<Projects> projectsList;
	/**
	 * Static, so each call of initializeControls rebinds these fields to the views of the calling
	 * instance, and the reply handlers act on whichever instance bound them last.
	 */
	public static LinearLayout noTasksView, noProjectsView;
	public TextView headertextView;
	public TextView Task_txt_view;
	public AlertDialog.Builder builder;
	public Context classContext;
	public RelativeLayout addTasksLayout;
	public EditText addTasksEditText, addProjectEditText, addSubProjectEditText;
	/**
	 * Hidden while there are no stored projects and shown again once there are; the selector's
	 * cancel button also shows it.
	 */
	public static ImageButton btnTaskAddLayout;
	public ImageButton addTaskButton, addProjectButton, addSubProjectButton;
	/**
	 * Hidden 3000 ms after each resume by the Handler posted in onResume.
	 */
	public static TextView tooltip;

	/**
	 * Multi-level selector that onResume keeps hidden; picking a project hides it again, and its
	 * cancel button hides it and brings back the add-task button.
	 */
	public MultiLevelSelector projectselecor;
	/**
	 * Project picker driven by the header click listener; it lists one level of projects at a time
	 * and reports picks and create requests through OnProjectSelectorListener.
	 */
	public ProjectSelector customprojectSelector;

	/**
	 * Level of the last picked project, or the level given to createProjectSelected.
	 * CallServiceCreateProject sends it and treats 1 as a top-level project with no parent.
	 */
	public int projectLevel;
	/**
	 * Project whose tasks are shown. It is set by setRecentProject, the selector listener and the
	 * first-project fallback in the projects reply, and read without null checks by the task,
	 * filter, edit and delete calls.
	 */
	public Projects selectedProject;

	static final int DELTA = 50;

	enum Direction {
		LEFT, RIGHT;
	}

	float historicX = Float.NaN, historicY = Float.NaN;

    FrameLayout frame_layout_teamsection;

    /**
     * mDialog is the one wait dialog that showWaitDialog creates on first use and then reuses.
     */
    ProgressDialog mDialog, pDialog;

    HorizontalScrollView projectSelectorHorizontalScrollView;
    /**
     * Request body of the call being built. Every service method overwrites this one static map
     * just before it creates its request.
     */
    public static Map<String, String> params;
	/**
	 * EditText of the edit dialog. showEditPopUp sets it, and CallServiceEditProject reads the new
	 * name from it after the dialog is dismissed, so the edit call needs showEditPopUp to have run
	 * first.
	 */
	EditText projectName;
	public int variableforthisclass;

	@Override
	public void onResume() {
		super.onResume();
		FragmentFeed.isSmallIcon = true;
		// Runs on each resume as well as in onCreate, so the projects fetch starts in both. On
		// first launch this sends two project requests, which share the one wait dialog.
		initializeControls();
		int projectId=CommonFunctions.getProjectId();
		ConstantVars.projectTasksList=SMEAppController.getDBAdapter().GetCustomTasks(projectId);

		Toast.makeText(this.classContext,"yes this is 1",Toast.LENGTH_SHORT).show();

		Log.i("Count:",""+ConstantVars.projectTasksList.size());



		// The adapter was built inside initializeControls just above, so this attaches the live
		// adapter to the list.
		taskListView.setAdapter(taskListAdapter);
		CommonFunctions.setStatusBarColor(this);
		// View.callOnClick runs only a listener that is already attached. On the first resume the
		// header listener is attached further down, so this call does nothing; on later resumes it
		// runs the listener left by the previous resume, which toggles the picker.
		tasksSelectMenuLayout.callOnClick();
		SMEAppController.getDBAdapter().getAllProjects();
		selectedProject = SMEAppController.getDBAdapter().getRecentProject();

		// Created on the main thread, so the Handler posts to the main looper and the tooltip is
		// hidden on the UI thread 3000 ms after each resume.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				tooltip.setVisibility(View.GONE);
			}
		}, 3000L);

		// Reads the recent project again and sets projectLevel and the header name from it; it
		// replaces the value assigned to selectedProject a few lines above.
		setRecentProject();

        // The flag is only cleared here; nothing else in this class reads it.
        if (CommonsTasks.editFromTaskDetail == 1) {
            CommonsTasks.editFromTaskDetail = 0;
        }

		// Refreshes CommonsTasks.taskStatusList and taskSeverityList, which showFilterPopUp turns
		// into checkboxes. Until the reply arrives, the filter dialog shows the options of the
		// previous reply.
		CallServiceToGetStatusAndSeverity();
		projectselecor.setVisibility(View.GONE);
		// Cancel closes the multi-level selector and restores the add-task button that is hidden
		// while there are no projects.
		projectselecor.projectSelectorCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TasksActivity.btnTaskAddLayout.setVisibility(View.VISIBLE);
				projectselecor.setVisibility(View.GONE);

			}
		});


		// A header click toggles the picker. Closing it clears the picker and the breadcrumb
		// trail; opening it just shows it. In both cases the top-level list is then loaded. A
		// picker that is INVISIBLE matches neither branch and keeps its state.
		tasksSelectMenuLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// After this reset, DeleteProject's owner check passes only for a user id equal to
				// "0", until a project is picked again.
				selectedIndex = "0";
				SMEAppController.getDBAdapter().getAllProjectsByParentId(projectLevel );
				if (customprojectSelector.getVisibility() == View.VISIBLE) {
					customprojectSelector.setVisibility(View.GONE);
					customprojectSelector.RemoveProjects();
					projectsBreadCrumLinearLayout.removeAllViews();

				} else if (customprojectSelector.getVisibility() == View.GONE) {
					customprojectSelector.setVisibility(View.VISIBLE);
				}
				// The picker level comes from the first top-level project, or is 1 when there are
				// none.
				ConstantVars.userProjects = SMEAppController.getDBAdapter().getAllProjectsByParentId(0);
				if (ConstantVars.userProjects.size() > 0) {
					customprojectSelector.SetProjects(ConstantVars.userProjects, ConstantVars.userProjects.get(0).getProjectLevel());
				} else {
					customprojectSelector.SetProjects(ConstantVars.userProjects, 1);
				}

				// A new listener object is built and set on every header click, replacing the
				// previous one. Its callbacks read the activity fields at call time.
				ProjectSelector.OnProjectSelectorListener projectSelectorListner = new ProjectSelector.OnProjectSelectorListener() {
					@Override
					public void projectSelected(Projects project, final int level) {
						// The rest of the activity reads these three fields after a pick:
						// selectedProject for task calls, selectedIndex for the owner check and
						// projectLevel for project creation.
						selectedProject = project;
						selectedIndex = project.getCreatedBy();
						projectLevel = level;

						// An empty TextView, 10 pixels wide, used as a gap between breadcrumb
						// entries.
						TextView textView = new TextView(classContext);
						LinearLayout.LayoutParams separartorParams = new LinearLayout.LayoutParams(10, LinearLayout.LayoutParams.MATCH_PARENT);
						textView.setLayoutParams(separartorParams);


						// Level 1 starts a trail with a home arrow, a gap and the project chip.
						// Level 2 appends a gap and a chip to what level 1 left. Other levels add
						// no breadcrumb.
						if (level == 1) {
							ImageButton arrowDown = new ImageButton(classContext);
							arrowDown.setImageResource(R.drawable.ic_av_play_arrow);
							arrowDown.setPadding(5, 5, 5, 5);
							arrowDown.setBackgroundResource(R.drawable.rounded_corner_backround_shape_white);
							// The drill-down below always replaces this list, because level 1 is
							// below 3 and that branch calls SetProjects whether or not children
							// exist.
							customprojectSelector.SetProjects(ConstantVars.userProjects, ConstantVars.userProjects.get(0).getProjectLevel());
							// The home arrow reloads the top-level projects and clears the trail,
							// so the picker returns to its starting list.
							arrowDown.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ConstantVars.userProjects = SMEAppController.getDBAdapter().getAllProjectsByParentId(0);
									customprojectSelector.SetProjects(ConstantVars.userProjects, ConstantVars.userProjects.get(0).getProjectLevel());
									projectsBreadCrumLinearLayout.removeAllViews();
								}
							});

							projectsBreadCrumLinearLayout.addView(arrowDown);
							projectsBreadCrumLinearLayout.addView(textView);

							TextView projectName = new TextView(classContext);
							projectName.setText("   " + selectedProject.getProjectName() + "   ");
							projectName.setPadding(3, 3, 3, 3);
							projectName.setTextSize(10);
							LinearLayout.LayoutParams projectNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

							projectName.setTextColor(classContext.getResources().getColor(R.color.raldaria_color));
							projectName.setBackgroundResource(R.drawable.rounded_corner_backround_shape_white);
							projectName.setGravity(Gravity.CENTER_VERTICAL);
							projectName.setLayoutParams(projectNameParams);
							addProjectEditText.setHint("Create New Sub Project");
							// The chip reads the selectedProject field when it is tapped, so it
							// lists the children of the project selected at that moment. With no
							// children, the picker is left as it is.
							projectName.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ConstantVars.userProjects = SMEAppController.getDBAdapter().getAllProjectsByParentId(selectedProject.getProjectId());
									if (ConstantVars.userProjects.size() > 0) {
										customprojectSelector.SetProjects(ConstantVars.userProjects, ConstantVars.userProjects.get(0).getProjectLevel());
									}

								}
							});
							projectsBreadCrumLinearLayout.addView(projectName);
						} else if (level == 2) {
							projectsBreadCrumLinearLayout.addView(textView);
							TextView projectName = new TextView(classContext);
							projectName.setText("   " + selectedProject.getProjectName() + "   ");
							projectName.setPadding(3, 3, 3, 3);
							projectName.setTextSize(10);
							LinearLayout.LayoutParams projectNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
							projectName.setTextColor(classContext.getResources().getColor(R.color.raldaria_color));
							projectName.setBackgroundResource(R.drawable.rounded_corner_backround_shape_white);
							projectName.setGravity(Gravity.CENTER_VERTICAL);
							projectName.setLayoutParams(projectNameParams);
							addProjectEditText.setHint("Create New Sub Project ");
							projectName.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ConstantVars.userProjects = SMEAppController.getDBAdapter().getAllProjectsByParentId(selectedProject.getProjectId());
									if (ConstantVars.userProjects.size() > 0) {
										customprojectSelector.SetProjects(ConstantVars.userProjects, ConstantVars.userProjects.get(0).getProjectLevel());
									}

								}
							});
							projectsBreadCrumLinearLayout.addView(projectName);
						}

						// The previous recent project is deleted before the new one is saved a few
						// lines further on, so the pick replaces it.
						SMEAppController.getDBAdapter().DeleteRecentProject();
						// Starts the task fetch for the picked project. The wait dialog shows
						// until the reply or the error arrives.
						CAllServiceToGetCustomTasks(selectedProject.getProjectId());
						etProjectName.setText(project.getProjectName());
						projectselecor.setVisibility(View.GONE);
						SMEAppController.getDBAdapter().getAllProjectsByParentId(projectLevel);
						CommonFunctions.getProjectLevelColor(project.getProjectLevel());
						SMEAppController.getDBAdapter().SaveRecentProject(project);
						SMEAppController.getDBAdapter().getAllProjectsByParentId(projectLevel);

						// Drills down below levels 1 and 2. The picked project's children fill the
						// picker, or, when it has none, an empty list at the next level; for
						// example, a level-2 project without children gives SetProjects(empty
						// list, 3). Level-3 picks leave the picker as it was.
						if (level < 3) {
							ConstantVars.userProjects = SMEAppController.getDBAdapter().getAllProjectsByParentId(selectedProject.getProjectId());
							if (ConstantVars.userProjects.size() > 0) {
								customprojectSelector.SetProjects(ConstantVars.userProjects, ConstantVars.userProjects.get(0).getProjectLevel());
							} else {
								customprojectSelector.SetProjects(ConstantVars.userProjects, level + 1);
							}
						}
					}

					// Called when the user asks to create a project at a given level. It stores
					// that level for CallServiceCreateProject and toggles the create form.
					@Override
					public void createProjectSelected(int level) {
						projectLevel = level;
						// Level 1 places a groups fragment in the team section and makes the form
						// 300 dp tall. Other levels clear the section and make the form 50 dp
						// tall.
						if (level == 1) {
							FragmentGroups fragmentGroups = new FragmentGroups();
							getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_teamsection, fragmentGroups).commit();

							// commit() only schedules the transaction, so this removal clears the
							// views already in the frame, and the new fragment's view is attached
							// afterwards.
							frame_layout_teamsection = (FrameLayout) findViewById(R.id.frame_layout_teamsection);
							frame_layout_teamsection.removeAllViewsInLayout();

							// Converts dp to px: at a density of 2.0, 300 dp gives 600 px. The int
							// cast drops any fraction.
							final float scale = getResources().getDisplayMetrics().density;
							int pixels = (int) (scale * 300);
							RelativeLayout.LayoutParams addProjectPrams = (RelativeLayout.LayoutParams) addProjectLayout.getLayoutParams();
							addProjectPrams.height = pixels;
							addProjectLayout.setLayoutParams(addProjectPrams);
						} else {
							frame_layout_teamsection = (FrameLayout) findViewById(R.id.frame_layout_teamsection);
							frame_layout_teamsection.removeAllViewsInLayout();
							final float scale = getResources().getDisplayMetrics().density;
							// 50 dp, for example 100 px at a density of 2.0.
							int pixels = (int) (scale * 50);
							RelativeLayout.LayoutParams addProjectPrams = (RelativeLayout.LayoutParams) addProjectLayout.getLayoutParams();
							addProjectPrams.height = pixels;
							addProjectLayout.setLayoutParams(addProjectPrams);
						}
						// The same picker action opens the form when it is closed and closes it
						// when it is open.
						if (addProjectLayout.getVisibility() == View.VISIBLE) {
							addProjectLayout.setVisibility(View.GONE);
						} else {
							addProjectLayout.setVisibility(View.VISIBLE);

						}

					}
				};
				customprojectSelector.setOnProjectSelectorListener(projectSelectorListner);
			}
		});

		// Toggles the add-task form. Closing hides the soft keyboard through the focused view's
		// window token; opening asks for the keyboard on the edit field and logs an analytics
		// event.
		btnTaskAddLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addTasksEditText.setFocusableInTouchMode(true);
				addTasksEditText.requestFocus();
				addTasksEditText.setSelection(0);
				if (addTasksLayout.getVisibility() == View.VISIBLE) {
					addTasksLayout.setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				} else {
					addTasksLayout.setVisibility(View.VISIBLE);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(addTasksEditText, InputMethodManager.SHOW_IMPLICIT);
					EIAnalyticsFunctions.LogEvent("AddTaskButtonPressed");
				}
			}
		});
		taskOptionsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showFilterPopUp();
			}
		});
		// Maps the tapped row to a task by re-reading the selected project's tasks from the
		// database and indexing by position. This assumes the adapter lists the same rows in the
		// same order. The task is passed through ConstantVars.selectedTask, not the Intent.
		taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tasksList = SMEAppController.getDBAdapter().GetCustomTasks(selectedProject.getProjectId());
				ConstantVars.selectedTask = tasksList.get(position);
				Intent intent = new Intent(TasksActivity.this, TaskDetailActivity.class);
				Log.i("taskdetail111111","test00");

				startActivity(intent);
			}
		});

		addTaskButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus() can be null here, and a null token is passed in that case.
				imm.hideSoftInputFromWindow((null == getCurrentFocus()) ? null :
						getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				EIAnalyticsFunctions.LogEvent("CreateTaskButtonPressed");
				CallServiceToCreateTask();
				// The form closes as soon as the request is queued; the typed name is cleared only
				// by the success reply.
				addTasksLayout.setVisibility(View.GONE);
			}
		});

		taskBtnStatusFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddStatusFilterDialog();
			}
		});

		taskBtnSeverityFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPriorityDialog();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initializeControls, whose findViewById calls look up views
		// in it.
		setContentView(R.layout.activity_tasks_layout);

		projectsList = SMEAppController.getDBAdapter().getAllProjects();
		initializeControls();
		Toast.makeText(this.classContext,"yes this is 22222",Toast.LENGTH_SHORT).show();

	}

	public void initializeControls() {
		// Set first, because the Toasts in onCreate and onResume and the views built by the
		// selector listener use classContext.
		classContext = this;
		// Starts the projects fetch on each create and resume. Its reply refills the project
		// tables and, when no project is selected, picks the first one.
		CallServiceToGetAllProjects();
		tasksMenuLayout = (RelativeLayout) findViewById(R.id.TasksMenuLayout);
		addTasksLayout = (RelativeLayout) findViewById(R.id.addTasksLayout);
		taskListView = (DynamicListView) findViewById(R.id.projecttasksList);
		addTaskButton = (ImageButton) findViewById(R.id.addTaskButton);
		addTasksEditText = (EditText) findViewById(R.id.addTasksEditText);
		addProjectEditText = (EditText) findViewById(R.id.addProjectEditText);
		btnTaskAddLayout = (ImageButton) findViewById(R.id.btnAddTaskLayout);

		frame_layout_teamsection = (FrameLayout) findViewById(R.id.frame_layout_teamsection);

		projectselecor = (MultiLevelSelector) findViewById(R.id.multilevel_project_selector);
		customprojectSelector = (ProjectSelector) findViewById(R.id.customProjectSelector);
		projectsBreadCrumLinearLayout = (LinearLayout) findViewById(R.id.projectsBreadCrumLinearLayout);
		tasksList = new ArrayList<Tasks>();
		ConstantVars.projectTasksList = SMEAppController.getDBAdapter().GetCustomTasks(CommonFunctions.getProjectId());

		taskListView.setAdapter(taskListAdapter);
		noTasksView = (LinearLayout) findViewById(R.id.noTasksView);
		noProjectsView = (LinearLayout) findViewById(R.id.noProjectsView);
		// onResume and the reply handlers attach this adapter to the list.
		taskListAdapter = new TasksDynamicListAdapter(this);
		projectSelectorHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.projectSelectorHorizontalScrollView);
		tooltip = (TextView) findViewById(R.id.tooltip);
		projectsList = new ArrayList<>();
		projectsList = SMEAppController.getDBAdapter().getAllProjects();

		// With no stored projects, the picker and the no-projects view are shown and the add-task
		// button is hidden; otherwise the reverse.
		if (projectsList.size() < 1) {
			customprojectSelector.setVisibility(View.VISIBLE);
			btnTaskAddLayout.setVisibility(View.GONE);
			customprojectSelector.SetProjects(ConstantVars.userProjects, 1);
			tasksSelectMenuLayout.callOnClick();
			noProjectsView.setVisibility(View.VISIBLE);
		} else {
			customprojectSelector.setVisibility(View.GONE);
			btnTaskAddLayout.setVisibility(View.VISIBLE);
			noProjectsView.setVisibility(View.GONE);
		}

		// Once the header listener is attached, this click toggles the picker. After the else
		// branch it turns GONE into VISIBLE. In the if branch, an earlier click has already closed
		// the picker, and this one reopens it. Either way the picker ends visible with the
		// top-level projects loaded.
		tasksSelectMenuLayout.callOnClick();
	}

	/**
	 * Fetches the tasks of projectId and, on status 1, replaces the whole local task table with
	 * the reply. It then redraws the list from the rows stored for projectId.
	 */
	public void CAllServiceToGetCustomTasks(final int projectId) {
		showWaitDialog("Fetching tasks");
		// The status and severity ids are read for the project that CommonFunctions.getProjectId()
		// returns, not for the projectId argument.
		ArrayList<Severity> severity = SMEAppController.getDBAdapter().GetProjectSeverity(CommonFunctions.getProjectId());
		ArrayList<com.norlanix.DataModels.Tasks.Status> status = SMEAppController.getDBAdapter().GetProjectStatus(CommonFunctions.getProjectId());

		// The arrays are sized to the stored lists, so empty lists send empty arrays.
		String[] severityList = new String[severity.size()];
		String[] statusList = new String[status.size()];

		for (int i = 0; i < status.size(); i++) {
			statusList[i] = status.get(i).getId();
		}

		for (int i = 0; i < severity.size(); i++) {
			severityList[i] = severity.get(i).getId();
		}

		GetAllTasksRequest request = new GetAllTasksRequest();

		request.setProjectId(projectId);
		request.setStatusList(statusList);
		request.setSeverityList(severityList);
		request.setUserId(CommonFunctions.getUserId());
		request.setBusinessId(CommonFunctions.GetBusinessId());


		// Gson writes the request model, Jackson reads it back into the shared params map, and
		// that map becomes the JSONObject body. If Jackson throws, the exception is only printed,
		// and params keeps whatever the previous call put there.
		Gson gson = new Gson();
		// 2. convert object to JSON string
		String json = gson.toJson(request);


		try {
			final ObjectMapper mapper = new ObjectMapper();
			params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
		} catch (IOException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsArrObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetCustomTasks,
				new JSONObject(params), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response1) {
				// Volley delivers replies on the main thread, so views can be changed here
				// directly. The wait dialog is dismissed before parsing.
				dismissWaitDialog();
				String response = response1.toString();
				Log.i("Response78787878", response);
				JsonParser jsonParser = new JsonParser();
				// The reply is turned into text and parsed by Gson's JsonParser, so Gson can map
				// it onto GetAllTasksResponse.
				JsonObject jo = (JsonObject) jsonParser.parse(response);
				Gson gson = new Gson();
				GetAllTasksResponse result = new GetAllTasksResponse();
				result = gson.fromJson(jo, GetAllTasksResponse.class);
				// The local task table is wiped only when the status is 1, just before the new
				// rows are stored. Any other reply, like a network error handled below, leaves the
				// old rows in place.

				Log.i("REsponce11111212", response1.toString());
				if (result.getStatus() == 1) {
					SMEAppController.getDBAdapter().DeleteTasks();
					if (result.getProjectAllTasks() != null) {
						// Each reply task is copied field by field into a new Tasks row. A null
						// task list with status 1 leaves the table empty.
						for (int i = 0; i < result.getProjectAllTasks().size(); i++) {
							Tasks task = new Tasks();
							task.setProjectId(result.getProjectAllTasks().get(i).getProjectId());
							task.setTaskId(result.getProjectAllTasks().get(i).getTaskId());
							task.setAssetId(result.getProjectAllTasks().get(i).getAssetId());
							task.setParentTaskId(result.getProjectAllTasks().get(i).getParentTaskId());
							task.setAssignedBy(result.getProjectAllTasks().get(i).getAssignedBy());
							task.setAssignedTo(result.getProjectAllTasks().get(i).getAssignedTo());
							task.setBusinessId(result.getProjectAllTasks().get(i).getBusinessId());
							task.setColor(result.getProjectAllTasks().get(i).getColor());
							task.setCompletedDate(result.getProjectAllTasks().get(i).getCompletedDate());
							task.setCreateDate(result.getProjectAllTasks().get(i).getCreateDate());
							task.setCreatedBy(result.getProjectAllTasks().get(i).getCreeatedBy());
							task.setSeverity(result.getProjectAllTasks().get(i).getSeverity());
							task.setTaskName((result.getProjectAllTasks().get(i).getTaskName()));
							task.setStatus((result.getProjectAllTasks().get(i).getStatus()));
							task.setModifiedDate((result.getProjectAllTasks().get(i).getModifiedDate()));
							task.setTaskDescription((result.getProjectAllTasks().get(i).getTaskDescription()));
							task.setDueDate((result.getProjectAllTasks().get(i).getDueDate()));
							task.setAssetId(result.getProjectAllTasks().get(i).getAssetId());
							task.setTaskOrderNumber(result.getProjectAllTasks().get(i).getTaskOrderNumber());
							task.setAssignedToName(result.getProjectAllTasks().get(i).getAssignedToName());

							Log.i("TaskOrderNumber",""+task.taskOrderNumber);
							SMEAppController.getDBAdapter().AddTasks(task);


						}
					}
				}
				// ConstantVars.projectTasksList is reloaded from the stored rows of the requested
				// project before this test. The no-tasks view is shown only
				// while the no-projects view is hidden, so the two never appear together.
				ConstantVars.projectTasksList = SMEAppController.getDBAdapter().GetCustomTasks(projectId);
				if (ConstantVars.projectTasksList.size() < 1 && noProjectsView.getVisibility() == View.GONE) {

					noTasksView.setVisibility(View.VISIBLE);
				} else {
					noTasksView.setVisibility(View.GONE);
				}
				// After the rows change, the adapter is refreshed and attached again, and the
				// add-task form is closed.
				taskListAdapter.RefreshList();
				taskListView.setAdapter(taskListAdapter);
				addTasksLayout.setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error only the dialog is dismissed; the stored tasks and the list
				// stay as they were.
				Log.w("Getting Tasks", "Failed");
				dismissWaitDialog();
			}

		}) {
			/**
			 * Passing some request headers
			 */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Volley calls getHeaders when it sends the request, so the token is read then
				// rather than when the request object is built.
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
				return headers;
			}
		};
		// Volley's DefaultRetryPolicy takes an initial timeout in ms, a retry count and a backoff
		// multiplier: here zero, one and 1. Every request in this class uses the same policy.
		jsArrObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));

		// Added to the app-wide request queue. The method returns at once, and the listeners above
		// run later.
		SMEAppController.getInstance().getcRequestQueue().add(jsArrObjRequest);
	}

	/**
	 * Fetches the business's projects and replaces the project and member tables with up to three
	 * levels of projects from the reply. It then reloads the top-level list into the picker and,
	 * if no project is selected, makes the first stored project the recent one and fetches its
	 * tasks.
	 */
	public void CallServiceToGetAllProjects() {
		showWaitDialog("Getting projects");
		GetProjectsRequest getProjectReq = new GetProjectsRequest();
		getProjectReq.setProjectId(-1);
		getProjectReq.setBusinessId(CommonFunctions.GetBusinessId());
		Gson gson = new Gson();
		// 2. convert object to JSON string
		String json = gson.toJson(getProjectReq);

		try {
			final ObjectMapper mapper = new ObjectMapper();
			params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
		} catch (IOException e) {
			e.printStackTrace();
		}

		final JsonObjectRequest jsArrObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetProjects,
				new JSONObject(params), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response1) {
				String response = response1.toString();
				Log.i("Response22545454", response);
				JsonParser jsonParser = new JsonParser();
				JsonObject jo = (JsonObject) jsonParser.parse(response);
				Gson gson = new Gson();
				GetAllProjectsResponse getAllProjectsResponse = new GetAllProjectsResponse();
				getAllProjectsResponse = gson.fromJson(jo, GetAllProjectsResponse.class);
				// The tables are truncated and refilled only for status 1; any other status
				// changes nothing here.
				if (getAllProjectsResponse.getStatus() == 1) {
					SMEAppController.getDBAdapter().TruncateProjectstable();
					SMEAppController.getDBAdapter().truncateProjectMemberTable();
					// An empty project array shows the no-projects view, which in turn keeps the
					// task reply from showing the no-tasks view.
					if (getAllProjectsResponse.getUserAllProjects().length > 0) {
						noProjectsView.setVisibility(View.GONE);

					} else {
						noProjectsView.setVisibility(View.VISIBLE);
					}


					// Top-level projects are stored with level 1, their children with level 2 and
					// grandchildren with level 3. Deeper nesting in the reply is not read.
					for (int i = 0; i < getAllProjectsResponse.getUserAllProjects().length; i++) {
						Projects pro = new Projects();
						pro.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getBussinessId());
						pro.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getProjectId());
						pro.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getParentProjectId());
						pro.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getProjectName());
						pro.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getTasksCount());
						pro.setProjectLevel(1);
						// The owner check in DeleteProject reads createdBy through selectedIndex.
						pro.setCreatedBy(getAllProjectsResponse.getUserAllProjects()[i].getCreatedBy());
						pro.setNumberOfSubprojects(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects().length);
						SMEAppController.getDBAdapter().AddProjects(pro);

						// Each member is passed to addProjectMembers as a user name and id, once
						// for every project in whose list it appears.
						for (int j = 0; j < getAllProjectsResponse.getUserAllProjects()[i].getMembersList().length; j++) {
							ProjectsMembers projectsmember = new ProjectsMembers();
							projectsmember.setUserName(getAllProjectsResponse.getUserAllProjects()[i].getMembersList()[j].getUserName());
							projectsmember.setUserId(getAllProjectsResponse.getUserAllProjects()[i].getMembersList()[j].getUserId());
							SMEAppController.getDBAdapter().addProjectMembers(projectsmember);
						}

						// adding Sub Project details
						for (int l = 0; l < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects().length; l++) {
							Projects coffeProjects = new Projects();
							coffeProjects.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getBussinessId());
							coffeProjects.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getProjectId());
							coffeProjects.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getParentProjectId());
							coffeProjects.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getProjectName());
							coffeProjects.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getTasksCount());
							coffeProjects.setProjectLevel(2);
							coffeProjects.setNumberOfSubprojects(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects().length);
							coffeProjects.setCreatedBy(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getCreatedBy());
							SMEAppController.getDBAdapter().AddProjects(coffeProjects);

							for (int m = 0; m < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getMembersList().length; m++) {
								ProjectsMembers projectsmember = new ProjectsMembers();
								projectsmember.setUserName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getMembersList()[m].getUserName());
								projectsmember.setUserId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getMembersList()[m].getUserId());
								SMEAppController.getDBAdapter().addProjectMembers(projectsmember);
							}
							// adding the sub project's own sub projects
							for (int n = 0; n < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects().length; n++) {
								Projects coffeProjects3 = new Projects();
								coffeProjects3.setBusinessId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects()[n].getBussinessId());
								coffeProjects3.setProjectId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects()[n].getProjectId());
								coffeProjects3.setProjectParentId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects()[n].getParentProjectId());
								coffeProjects3.setProjectName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects()[n].getProjectName());
								coffeProjects3.setTaskCount(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects()[n].getTasksCount());
								coffeProjects3.setProjectLevel(3);
								coffeProjects3.setCreatedBy(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects()[n].getCreatedBy());
								SMEAppController.getDBAdapter().AddProjects(coffeProjects3);

								for (int m = 0; m < getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects()[n].getMembersList().length; m++) {
									ProjectsMembers projectsmember = new ProjectsMembers();
									projectsmember.setUserName(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects()[n].getMembersList()[m].getUserName());
									projectsmember.setUserId(getAllProjectsResponse.getUserAllProjects()[i].getSubProjects()[l].getSubProjects()[n].getMembersList()[m].getUserId());
									SMEAppController.getDBAdapter().addProjectMembers(projectsmember);
								}
							}
						}
					}

					Log.i("Success - - -", String.valueOf(getAllProjectsResponse.getUserAllProjects().length));
					dismissWaitDialog();
					// The picker is reloaded from the tables just written, at the level of the
					// first top-level project, or 1 if there are none.
					ConstantVars.userProjects = SMEAppController.getDBAdapter().getAllProjectsByParentId(0);
					if (ConstantVars.userProjects.size() > 0) {
						customprojectSelector.SetProjects(ConstantVars.userProjects, ConstantVars.userProjects.get(0).getProjectLevel());
					} else {
						customprojectSelector.SetProjects(ConstantVars.userProjects, 1);
					}
					if(SMEAppController.getDBAdapter().getAllProjects().size()>0){
						if (selectedProject == null || selectedProject.getProjectId() == 0) {
							//Save the first Project as Recent Project if there is no project Selected
							selectedProject = SMEAppController.getDBAdapter().getAllProjects().get(0);
							SMEAppController.getDBAdapter().SaveRecentProject(selectedProject);
							// The wait dialog dismissed above is shown again for this task fetch.
							CAllServiceToGetCustomTasks(selectedProject.projectId);

						}
					}
				}
			}
		}, new Response.ErrorListener() {
			// On failure the stored projects stay as they were, and only the dialog is dismissed.
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.w("Getting Projects", "Failed");
				dismissWaitDialog();
			}

		}) {
			/**
			 * Passing some request headers
			 */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

				return headers;
			}
		};

		jsArrObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));

		SMEAppController.getInstance().getcRequestQueue().add(jsArrObjRequest);
	}

	/**
	 * Creates a task in the selected project, named from the add-task field. On success it stores
	 * the returned task and redraws the list. No wait dialog is shown, and an empty name is sent
	 * as it is.
	 */
	public void CallServiceToCreateTask() {
		CreateTasksRequest createTaskRequest = new CreateTasksRequest();
		createTaskRequest.setProjectId(selectedProject.getProjectId());
		createTaskRequest.setBusinessId(CommonFunctions.GetBusinessId());
		createTaskRequest.setTaskName(addTasksEditText.getText().toString());
		// Every new task is sent with empty assignee fields, "Normal" severity, "Pending" status
		// and parent -1.
		createTaskRequest.setAssignedBy("");
		createTaskRequest.setAssignedTo("");
		createTaskRequest.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
		createTaskRequest.setSeverity("Normal");
		createTaskRequest.setStatus("Pending");
		createTaskRequest.setParentTaskId(-1);
		Gson gson = new Gson();
		// 2. convert object to JSON string
		String json = gson.toJson(createTaskRequest);


		try {
			final ObjectMapper mapper = new ObjectMapper();
			params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
		} catch (IOException e) {
			e.printStackTrace();
		}


		JsonObjectRequest jsArrObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceCreateTasks,
				new JSONObject(params), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response1) {
				String response = response1.toString();
				Log.i("Response", response);
				JsonParser jsonParser = new JsonParser();
				JsonObject jo = (JsonObject) jsonParser.parse(response);
				Gson gson = new Gson();
				CreateTasksResponse result = new CreateTasksResponse();
				result = gson.fromJson(jo, CreateTasksResponse.class);

				// On status 1, the server's copy of the task, including its assigned ids, is
				// stored rather than the typed values.
				if (result.getStatus() == 1) {
					noTasksView.setVisibility(View.GONE);
					Tasks task = new Tasks();
					task.setProjectId(result.getUserCreatedTask().getProjectId());
					task.setTaskId(result.getUserCreatedTask().getTaskId());
					task.setAssetId(result.getUserCreatedTask().getAssetId());
					task.setParentTaskId(result.getUserCreatedTask().getParentTaskId());
					task.setAssignedBy(result.getUserCreatedTask().getAssignedBy());
					task.setAssignedTo(result.getUserCreatedTask().getAssignedTo());
					task.setBusinessId(result.getUserCreatedTask().getBusinessId());
					task.setColor(result.getUserCreatedTask().getColor());
					task.setCompletedDate(result.getUserCreatedTask().getCompletedDate());
					task.setCreateDate(result.getUserCreatedTask().getCreateDate());
					task.setCreatedBy(result.getUserCreatedTask().getCreeatedBy());
					task.setSeverity(result.getUserCreatedTask().getSeverity());
					task.setTaskName((result.getUserCreatedTask().getTaskName()));
					task.setStatus((result.getUserCreatedTask().getStatus()));
					task.setModifiedDate((result.getUserCreatedTask().getModifiedDate()));
					task.setTaskDescription((result.getUserCreatedTask().getTaskDescription()));
					task.setDueDate((result.getUserCreatedTask().getDueDate()));
					task.setAssetId(result.getUserCreatedTask().getAssetId());
					task.setAssignedToName(result.getUserCreatedTask().getAssignedToName());
					SMEAppController.getDBAdapter().AddTasks(task);
					taskListAdapter.RefreshList();
					taskListView.setAdapter(taskListAdapter);
					addTasksEditText.setText("");
					EIAnalyticsFunctions.LogEvent("TaskCreated");

				} else if (result.getStatus() == 0) {
					// Status 0 shows a toast and the no-tasks view. Any other status changes
					// nothing, and a network error is only logged.
					Toast.makeText(TasksActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
					noTasksView.setVisibility(View.VISIBLE);

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.w("Creating Tasks", "Failed");
			}

		}) {
			/**
			 * Passing some request headers
			 */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

				return headers;
			}
		};
		jsArrObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));

		SMEAppController.getInstance().getcRequestQueue().add(jsArrObjRequest);
	}

	/**
	 * Creates a project at projectLevel, named from addProjectEditText. Level 1 is sent without a
	 * parent; deeper levels use selectedProject as the parent.
	 */
	public void CallServiceCreateProject() {
		CreateProjectRequest createProjectRequest = new CreateProjectRequest();
		createProjectRequest.setBusinessId(CommonFunctions.GetBusinessId());
		createProjectRequest.setProjectLevel(projectLevel);
		createProjectRequest.setProjectName(addProjectEditText.getText().toString());
		createProjectRequest.setCreatedBy(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId());
		Log.i("Project Level:", "" + projectLevel);

		// The -1 set here is removed from the JSON text below, so it is not sent.
		if (projectLevel == 1) {
			createProjectRequest.setParentProjectId(-1);
		} else {
			Log.i("SelectedProject:", "" + selectedProject.projectId);
			createProjectRequest.setParentProjectId(selectedProject.projectId);
		}
		createProjectRequest.setGroupShareWihList(GroupListAdapter.groupselected.toString());
		Log.i("Level",""+projectLevel);
		Gson gson = new Gson();
		// 2. convert object to JSON string
		String json = gson.toJson(createProjectRequest);

		if(projectLevel==1) {
			// top-level projects are sent without a parent project id
			String word1 = ",\"parentProjectId\":-1";
			// replaceAll takes a regular expression, but this pattern has no special characters
			// and so matches literally. For example, {…,"parentProjectId":-1,…} becomes {…,…}. The
			// leading comma is part of the pattern, so the field is removed only when another
			// field comes before it.
			json = json.replaceAll(word1, "");
		}
		Log.i("Create Request", json);

		try {
			final ObjectMapper mapper = new ObjectMapper();
			params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
		} catch (IOException e) {
			e.printStackTrace();
		}
		JsonObjectRequest jsArrObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceCreateProject,
				new JSONObject(params), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response1) {
				String response = response1.toString();
				JsonParser jsonParser = new JsonParser();
				JsonObject jo = (JsonObject) jsonParser.parse(response);
				Gson gson = new Gson();
				CreateProjectResponce result = new CreateProjectResponce();
				result = gson.fromJson(jo, CreateProjectResponce.class);
				// The groups fragment is put back into the team section on every reply, whatever
				// its status.
				FragmentGroups fragmentGroups = new FragmentGroups();
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_teamsection, fragmentGroups).commit();
				if (result.getStatus() == 1) {
					Projects coffeProjects1 = new Projects();
					coffeProjects1.setBusinessId(CommonFunctions.GetBusinessId());
					coffeProjects1.setProjectId(32);
					coffeProjects1.setProjectParentId(322);
					coffeProjects1.setProjectName("hello");
					coffeProjects1.setProjectDescription("sdfdsfs");
					SMEAppController.getDBAdapter().AddProjects(coffeProjects1);
					projectselecor.refreshDrawableState();
					// On success the name field is cleared and a header click is simulated. That
					// click toggles the picker and loads the top-level projects from the database.
					addProjectEditText.setText("");
					tasksSelectMenuLayout.callOnClick();
					EIAnalyticsFunctions.LogEvent("ProjectCreatedPresssed");
				} else if (result.getStatus() == 0) {
					Toast.makeText(TasksActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
				}
				SMEAppController.getDBAdapter().getAllProjectsByParentId(selectedProject.projectId);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.w("Creating Project", "Failed");

			}

		}) {
			/**
			 * Passing some request headers
			 */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
				return headers;
			}
		};
		jsArrObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
		SMEAppController.getInstance().getcRequestQueue().add(jsArrObjRequest);
	}

	/**
	 * Fetches the task status and severity options and rebuilds the two CommonsTasks lists from
	 * the reply; nothing is stored in the database.
	 */
	public void CallServiceToGetStatusAndSeverity() {
		GetTasksStatusAndSeverities getTaskStatus = new GetTasksStatusAndSeverities();
		Gson gson = new Gson();
		String json = gson.toJson(getTaskStatus);

		try {
			final ObjectMapper mapper = new ObjectMapper();
			params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
		} catch (IOException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsArrObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceGetTasksStatusAndSeverity,
				new JSONObject(params), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response1) {
				// The lists are cleared at the start of each reply, so the new options replace the
				// previous ones instead of adding to them.
				CommonsTasks.taskStatusList.clear();
				CommonsTasks.taskSeverityList.clear();
				String response = response1.toString();
				Log.i("Response", response);
				JsonParser jsonParser = new JsonParser();
				JsonObject jo = (JsonObject) jsonParser.parse(response);
				Gson gson = new Gson();
				GetTasksStatusAndSeveritiesResponse result = new GetTasksStatusAndSeveritiesResponse();
				result = gson.fromJson(jo, GetTasksStatusAndSeveritiesResponse.class);

				// Each option keeps its server name, id, checked flag and colour. The checked flag
				// becomes the initial state of its filter checkbox.
				for (int i = 0; i < result.getTasksStatusList().length; i++) {
					TaskDropDownOptions tdpo = new TaskDropDownOptions();
					tdpo.setOptionName(result.getTasksStatusList()[i].getOptionName());
					tdpo.setOptionID(result.getTasksStatusList()[i].getOptionID());
					tdpo.setChecked(result.getTasksStatusList()[i].isChecked());
					tdpo.setOptionColor(result.getTasksStatusList()[i].getOptionColor());
					CommonsTasks.taskStatusList.add(tdpo);
				}
				for (int i = 0; i < result.getTasksSeveritiesList().length; i++) {
					TaskDropDownOptions tdpo = new TaskDropDownOptions();
					tdpo.setOptionName(result.getTasksSeveritiesList()[i].getOptionName());
					tdpo.setOptionID(result.getTasksSeveritiesList()[i].getOptionID());
					tdpo.setChecked(result.getTasksSeveritiesList()[i].isChecked());
					tdpo.setOptionColor(result.getTasksSeveritiesList()[i].getOptionColor());
					CommonsTasks.taskSeverityList.add(tdpo);
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the lists stay as the previous reply left them.
				Log.w("Getting Tasks Status", "Failed");

			}

		}) {
			/**
			 * Passing some request headers
			 */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());

				return headers;
			}
		};
		jsArrObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
		SMEAppController.getInstance().getcRequestQueue().add(jsArrObjRequest);

	}

	public void AddStatusFilterDialog() {
	}

	/**
	 * Shows a three-item multi-choice dialog for the severity filters backed by
	 * CommonsTasks.severitySelectedFilter. OK refetches the selected project's tasks.
	 */
	public void AddPriorityDialog() {
		new CommonsTasks();
		CommonsTasks.setSeveritySelectedFilter();
		CommonsTasks.setStatusSelectedFilter();
		// One-element arrays let the anonymous listener store values, because a captured local
		// must be final.
		final int[] selected1 = {0};
		final boolean[] checked1 = new boolean[1];
		AlertDialog.Builder builder1 = new AlertDialog.Builder(classContext);
		final CharSequence[] taskStatusList1 = CommonsTasks.getPriorityList();
		// current check state of the three severity filters
		boolean[] checkedPriorities = new boolean[3];
		// Assumes severitySelectedFilter has at least three entries and getPriorityList returns
		// three items, one per checkbox.
		for (int i = 0; i < 3; i++) {
			checkedPriorities[i] = CommonsTasks.severitySelectedFilter[i].isChecked();
		}
		builder1.setTitle("Select Tasks Status")
				.setMultiChoiceItems(taskStatusList1, checkedPriorities, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						// Each tap writes straight into the shared filter entry, so Cancel closes
						// the dialog without undoing changes already made.
						Log.e("Selected: ", String.valueOf(isChecked));
						selected1[0] = which;
						checked1[0] = isChecked;
						CommonsTasks.severitySelectedFilter[selected1[0]].isChecked = checked1[0];
					}
				}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				CAllServiceToGetCustomTasks(selectedProject.getProjectId());
				dialog.cancel();
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		builder1.create();
		builder1.show();
	}

	public void HideMenuLists() {

		if (taskListView != null)
			taskListLayout.setVisibility(View.GONE);
		if (secondTaskListLayout != null)
			secondTaskListLayout.setVisibility(View.GONE);
		if (thirdTaskListLayout != null)
			thirdTaskListLayout.setVisibility(View.GONE);

	}

	/**
	 * Unlike HideMenuLists, this has no null checks, so all three layout fields must be set before
	 * it is called.
	 */
	public void VisibleMenuLLists() {

		taskListLayout.setVisibility(View.VISIBLE);
		secondTaskListLayout.setVisibility(View.VISIBLE);
		thirdTaskListLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * A second call while the dialog is showing only replaces its message, and one
	 * dismissWaitDialog hides it for every caller.
	 */
	public void showWaitDialog(String message) {
		if (mDialog == null) {
			mDialog = new ProgressDialog(this, 0);
		}

		mDialog.setMessage("" + message);
		mDialog.show();
	}

	public void dismissWaitDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	/**
	 * Loads the recent project saved by the selector or by the projects reply, and assumes one
	 * exists. The projectLevel taken from it decides whether a later project creation sends a
	 * parent.
	 */
	public void setRecentProject() {
		selectedProject = SMEAppController.getDBAdapter().getRecentProject();
		projectLevel = selectedProject.getProjectLevel();
		etProjectName.setText(selectedProject.getProjectName());
		CommonFunctions.getProjectLevelColor(selectedProject.getProjectLevel());
	}

	public void setUpTaskList() {
		Menu menuLeft = new Menu(true, true, 0);
		// 1st item
		MenuItem item0 = new MenuItem.Builder().setWidth(90)
				.setBackground(new ColorDrawable(Color.TRANSPARENT))
				.setText("One")
				.setTextColor(Color.GRAY)
				.setTextSize(20)
				.build();
		menuLeft.addItem(item0);
		// 2nd item
		MenuItem item1 = new MenuItem.Builder().setWidth(120)
				.setBackground(new ColorDrawable(Color.TRANSPARENT))
				.setDirection(-1)
				.setIcon(getResources().getDrawable(R.drawable.ic_launcher))
				.build();
		menuLeft.addItem(item1);


	}

	/**
	 * Builds the filter dialog with one checkbox per option in CommonsTasks.taskStatusList and
	 * taskSeverityList. Checkbox changes update the shared options at once; OK refetches the
	 * selected project's tasks and closes the dialog, while closing it another way keeps the
	 * changes.
	 */
	public void showFilterPopUp() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_tasks_filter);
		TextView okButton = (TextView) dialog.findViewById(R.id.btnOkTaskFilter);
		TextView headingTextView = (TextView) dialog.findViewById(R.id.heading);
		headingTextView.setTypeface(EIFonts.PoppinsMedium);

		TextView statusHeadingFilter = (TextView) dialog.findViewById(R.id.status_heading);
		statusHeadingFilter.setTypeface(EIFonts.PoppinsRegular);

		TextView severityHeadingFilter = (TextView) dialog.findViewById(R.id.severity_heading);
		severityHeadingFilter.setTypeface(EIFonts.PoppinsRegular);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CAllServiceToGetCustomTasks(selectedProject.getProjectId());
				dialog.dismiss();
			}
		});

		// copyFrom takes the window's current attributes first, so only the size changes: the
		// dialog fills the screen width and wraps its content in height.
		final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		final Window window = dialog.getWindow();
		layoutParams.copyFrom(window.getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);

		LinearLayout status_LL = (LinearLayout) dialog.findViewById(R.id.task_filter_status_layout);
		LinearLayout severity_LL = (LinearLayout) dialog.findViewById(R.id.task_filter_severity_layout);

		// If the status and severity reply has not arrived yet, these lists are empty and the two
		// sections have no checkboxes.
		for (int i = 0; i < CommonsTasks.taskStatusList.size(); i++) {
			CheckBox cb = new CheckBox(this);
			cb.setTextColor(getResources().getColor(R.color.RaldariaPurple));
			cb.setText(CommonsTasks.taskStatusList.get(i).getOptionName());
			cb.setChecked(CommonsTasks.taskStatusList.get(i).isChecked());
			// The listener needs a final copy of i; it ties each box to the option at that index,
			// which assumes the list keeps its order while the dialog is open.
			final int finalI5 = i;
			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CommonsTasks.taskStatusList.get(finalI5).setChecked(isChecked);
				}
			});

			status_LL.addView(cb);
		}
		for (int i = 0; i < CommonsTasks.taskSeverityList.size(); i++) {
			CheckBox cbFollowers = new CheckBox(this);
			cbFollowers.setTextColor(getResources().getColor(R.color.RaldariaPurple));
			cbFollowers.setText(CommonsTasks.taskSeverityList.get(i).getOptionName());
			cbFollowers.setChecked(CommonsTasks.taskSeverityList.get(i).isChecked());
			final int finalI1 = i;
			cbFollowers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CommonsTasks.taskSeverityList.get(finalI1).setChecked(isChecked);
				}
			});
			severity_LL.addView(cbFollowers);
		}

		dialog.show();
	}

	/**
	 * Opens the edit dialog with the selected project's name and its stored members. OK sends the
	 * rename and closes the dialog; Cancel only closes it.
	 */
	public void showEditPopUp() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_tasks_edit);
		// Kept in a field because CallServiceEditProject reads it after the dialog has closed.
		projectName = (EditText) dialog.findViewById(R.id.edittProjectName);
		Button okButton = (Button) dialog.findViewById(R.id.btnOkProjectEdit);
		Button cancelButton = (Button) dialog.findViewById(R.id.btnCancelProjectEdit);
		GridView teamMembers = (GridView) dialog.findViewById(R.id.gridView_projectmembers);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CallServiceEditProject();
				dialog.dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		final Window window = dialog.getWindow();
		layoutParams.copyFrom(window.getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		projectName.setText(selectedProject.getProjectName());
		// The members come from the local table that the projects reply fills.
		ArrayList<ProjectsMembers> projectMembers = SMEAppController.getDBAdapter().getProjectMembersByProjectId(selectedProject.getProjectId());
		teamMembers.setAdapter(new ShowTeamMemberProjectGridViewAdapter(this, projectMembers));
		dialog.show();
	}

	/**
	 * Asks for confirmation, and only Yes sends the delete request. setCancelable(true) lets the
	 * back button close the dialog without deleting.
	 */
	public void showDeleteDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(" Are you sure");
		alert.setMessage("Do you want to delete " + selectedProject.getProjectName())
				.setCancelable(true)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CallServiceDeleteProject();
					}
				})

				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

	@Override
	public boolean onMenuItemClick(android.view.MenuItem item) {
		// Each handled item logs its analytics event, opens its dialog and returns true to consume
		// the click. Any other id returns false, so the click is passed on.
		switch (item.getItemId()) {
			case R.id.task_filter:
				EIAnalyticsFunctions.LogEvent("ProjectOptionsFiltersPresssed");
				showFilterPopUp();
				return true;
			case R.id.task_edit:
				EIAnalyticsFunctions.LogEvent("ProjectOptionsEditPresssed");
				showEditPopUp();
				return true;
			case R.id.task_delete:
				EIAnalyticsFunctions.LogEvent("ProjectOptionsDeletePresssed");
				DeleteProject();
				return true;
			default:
				return false;
		}
	}

	/**
	 * Offers deletion only when the current user id matches selectedIndex, ignoring case, which is
	 * the creator of the project last picked in the selector; otherwise a message dialog is shown.
	 * For example, right after the selector opens selectedIndex is "0", so a user id of "17" gets
	 * the message.
	 */
	public void DeleteProject() {
		if (CommonFunctions.getUserId().equalsIgnoreCase(selectedIndex)) {
			showDeleteDialog();
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("This is not created by you so no delted");
			alert.setCancelable(true);
			AlertDialog alertDialog = alert.create();
			alertDialog.show();

		}
	}

	/**
	 * Sends the selected project's id for deletion; the reply handler removes the project locally
	 * and refreshes the picker.
	 */
	public void CallServiceDeleteProject() {

		DeleteProjectRequest deleteProjectRequest = new DeleteProjectRequest();
		deleteProjectRequest.setProjectid(selectedProject.getProjectId());
		Gson gson = new Gson();
		// 2. convert object to JSON string
		String json = gson.toJson(deleteProjectRequest);


		try {
			final ObjectMapper mapper = new ObjectMapper();
			params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
		} catch (IOException e) {
			e.printStackTrace();
		}


		JsonObjectRequest jsArrObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceDeleteProject,
				new JSONObject(params), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response1) {
				// Any successful HTTP response counts as a deletion; the body is not read.
				// remove(i) shifts later items down by one, so the loop relies on at most one
				// project matching the id. The stored row goes first, so the selector clicks
				// below reload the projects without it.
				SMEAppController.getDBAdapter().DeleteProject(selectedProject.getProjectId());
				for (int i = 0; i < ConstantVars.userProjects.size(); i++) {
					if (ConstantVars.userProjects.get(i).getProjectId() == selectedProject.getProjectId()) {
						ConstantVars.userProjects.remove(i);
						ConstantVars.projectTasksList.clear();
						Toast.makeText(classContext, "Scsesfuly Deleted", Toast.LENGTH_SHORT).show();
						tasksSelectMenuLayout.callOnClick();
						// projectsList is the list that initializeControls loaded and is not
						// re-read here, so this branch reflects the project count at the last
						// create or resume.
						if (projectsList.size() < 1) {
							customprojectSelector.setVisibility(View.VISIBLE);
							customprojectSelector.SetProjects(ConstantVars.userProjects, 1);
							tasksSelectMenuLayout.callOnClick();
							btnTaskAddLayout.setVisibility(View.GONE);
							noProjectsView.setVisibility(View.VISIBLE);
						} else {
							customprojectSelector.setVisibility(View.GONE);
							btnTaskAddLayout.setVisibility(View.VISIBLE);
							btnTaskAddLayout.setVisibility(View.VISIBLE);
							noProjectsView.setVisibility(View.GONE);
						}
						// Traced with the header listener attached, the clicks in this block
						// always end with the picker visible. With projects left, GONE at 1258 is
						// turned VISIBLE here. With none, the click at 1254 closes the picker, and
						// this one reopens it with the top-level list loaded.
						tasksSelectMenuLayout.callOnClick();
					}
				}
			}
		}, new Response.ErrorListener() {
			// A failure shows a toast, and the local project and lists are left untouched.
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(classContext, "Some thing went wrong so not dleted", Toast.LENGTH_SHORT).show();
			}
		}) {
			/**
			 * Passing some request headers
			 */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
				return headers;
			}
		};
		jsArrObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));

		SMEAppController.getInstance().getcRequestQueue().add(jsArrObjRequest);

	}

	/**
	 * Sends the selected project's id with the name typed in the edit dialog, so showEditPopUp
	 * must have set projectName first.
	 */
	public void CallServiceEditProject() {
		EditProjectRequest editProjectRequest = new EditProjectRequest();
		Log.i("Tok", "Editing project " + selectedProject.getProjectId());
		editProjectRequest.setProjectid(selectedProject.getProjectId());
		editProjectRequest.setProjectName(projectName.getText().toString());
		Gson gson = new Gson();
		// 2. convert object to JSON string
		String json = gson.toJson(editProjectRequest);


		try {
			final ObjectMapper mapper = new ObjectMapper();
			params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
		} catch (IOException e) {
			e.printStackTrace();
		}
		JsonObjectRequest jsArrObjRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceUpdateProject,
				new JSONObject(params), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response1) {
				// The reply body is not read. If the selected project is in
				// ConstantVars.userProjects, the picker's current list, the header shows the new
				// name and the picker is toggled.
				for (int i = 0; i < ConstantVars.userProjects.size(); i++) {
					if (ConstantVars.userProjects.get(i).getProjectId() == selectedProject.getProjectId()) {
						etProjectName.setText(projectName.getText());
						tasksSelectMenuLayout.callOnClick();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed edit also toggles the picker, and the header text stays unchanged.
				tasksSelectMenuLayout.callOnClick();
			}
		}) {
			/**
			 * Passing some request headers
			 */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
				return headers;
			}
		};
		jsArrObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
		SMEAppController.getInstance().getcRequestQueue().add(jsArrObjRequest);
	}

}
