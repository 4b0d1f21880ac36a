/*
 * Builds a three-column drill-down picker for a project hierarchy inside a horizontally scrolling
 * layout. setProjects fills the first column, and fills the second and third columns too when
 * lists for them are passed. Tapping a row's next-level arrow loads that project's children from
 * the app database by parent id into the next column, clears what lay to its right, and scrolls
 * right. Tapping a project name highlights its row and reports the project and its level, 1 to 3,
 * to the registered listener. The view fields are bound in onFinishInflate, so the layout must be
 * inflated before setProjects or the level setters run.
 */
package com.norlanix.CustomControls.MultiLevelSelector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.DataModels.Tasks.Projects;

import java.util.ArrayList;

/**
 * Root view of the picker: three vertical scrolling columns, one per level, held in one horizontal
 * scroller, plus the per-level lists the columns are built from.
 */
public class MultiLevelSelector extends RelativeLayout {

    /**
     * MultiLevel selector cancel button.
     */
    public ImageButton projectSelectorCancelBtn;
    /**
     * Level1.
     */
    public ScrollView scrollLevel1;
    /**
     * Level2.
     */
    public ScrollView scrollLevel2;
    /**
     * Level3.
     */
    public ScrollView scrollLevel3;
    /**
     * Level1 children container.
     */
    public LinearLayout scChildLevel1;
    /**
     * Level2 children container.
     */
    public LinearLayout scChildLevel2;
    /**
     * Level3 children container.
     */
    public LinearLayout scChildLevel3;
    /**
     * HSCroll.
     */
    public HorizontalScrollView mainHorizontalScrollView;
    /**
     * Contains the level1 project list.
     */
    ArrayList<Projects> level1List;
    /**
     * Contains the level2 project list by parent id.
     */
    ArrayList<Projects> level2List;
    /**
     * Contains the level3 project list by parent id.
     */
    ArrayList<Projects> level3List;
    /**
     * Listener interface to broadcast event.
     */
    private OnProjectSelectorListener listener;
    /**
     * {@inheritDoc}
     *
     * @param context the context.
     */
    public MultiLevelSelector(Context context) {
        // None of the constructors inflate anything; the child layout and every public view field
        // stay null until onFinishInflate runs.
        super(context);

    }

    /**
     * {@inheritDoc}
     *
     * @param context the context.
     * @param attrs   the attributes.
     */
    public MultiLevelSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     *
     * @param context  the context.
     * @param attrs    the attributes.
     * @param defStyle the default style.
     */
    public MultiLevelSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated into this view as its parent, so the ids found below belong to
        // the picker's own children.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.multilevel_project_selector, this);

        scrollLevel1 = (ScrollView) findViewById(R.id.level1);
        scrollLevel2 = (ScrollView) findViewById(R.id.level2);
        scrollLevel3 = (ScrollView) findViewById(R.id.level3);

        scChildLevel1 = (LinearLayout) findViewById(R.id.scChildLevel1);
        scChildLevel2 = (LinearLayout) findViewById(R.id.scChildLevel2);
        scChildLevel3 = (LinearLayout) findViewById(R.id.scChildLevel3);

        projectSelectorCancelBtn = (ImageButton) findViewById(R.id.projectSelectorCancelBtn);
        mainHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.projectSelectorHorizontalScrollView);
        mainHorizontalScrollView.setSmoothScrollingEnabled(true);


        // Only taps that land on the picker itself, not on a child with its own listener, reach
        // this handler and hide the whole picker with GONE.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Setting the project data.
     *
     * @param projectList1 {@link ArrayList} Contains the level projects.
     * @param selectedP1   {@link int} id of selected level 1 project.
     * @param projectList2 {@link ArrayList} Contains the level projects.
     * @param selectedP2   {@link int} id of selected level 2 project.
     * @param projectList3 {@link ArrayList} Contains the level 3 projects.
     * @param selectedP3   {@link int} id of selected level 3 project.
     */
    public void setProjects(final ArrayList<Projects> projectList1, int selectedP1,
                            final ArrayList<Projects> projectList2, int selectedP2,
                            final ArrayList<Projects> projectList3, int selectedP3) {
        // All three columns are emptied first, so a repeated call replaces the old rows instead of
        // appending to them.
        scChildLevel1.removeAllViews();
        scChildLevel2.removeAllViews();
        scChildLevel3.removeAllViews();

        level1List = projectList1;
        for (int index = 0; index < level1List.size(); index++) {
            final Projects project = projectList1.get(index);
            final ProjectRowItem item = new ProjectRowItem(getContext());
            // The label joins the name and task count; for example, a project named Design with 4
            // tasks reads "Design (4)". The subproject count goes in the separate field below.
            item.tvProjectName.setText(project.projectName + " (" + project.getTaskCount() + ")");
            item.tvNumOfProjects.setText(String.valueOf(project.numberOfSubprojects));
            item.tvProjectName.setTextColor(getResources().getColor(R.color.white));

            // A row is highlighted when its id matches the given selected id, so passing an id
            // that no project has leaves every row plain.
            if (project.getProjectId() == selectedP1) {
                item.setBackgroundColor(getResources().getColor(R.color.md_btn_selected_dark));
            }
            scChildLevel1.addView(item);
            // The tag stores the row's position so the arrow handler can look up the matching
            // project in level1List when tapped.
            item.setTag(index);

            // This check runs inside the loop, so an empty level-1 list never shows the second
            // column, even when a list for it is passed. setLevel2Projects clears its columns
            // first, so rerunning it for each row leaves a single copy of the rows.
            if (projectList2 != null) {
                level2List = projectList2;
                scrollLevel2.setVisibility(View.VISIBLE);
                setLevel2Projects(selectedP2);
            }

            if (projectList3 != null) {
                level3List = projectList3;
                scrollLevel3.setVisibility(View.VISIBLE);
                setLevel3Projects(selectedP3);
            }

            //Next level project list.
            item.nextLevelSelector.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag and is read against level1List at tap time,
                    // so it must still be the list the rows were built from.
                    int index = (int) item.getTag();
                    // Children are fetched fresh by the tapped project's id. The new list replaces
                    // level2List, which setLevel2Projects then reads.
                    level2List = SMEAppController.getDBAdapter().getAllProjectsByParentId(level1List.get(index).getProjectId());
                    scrollLevel2.setVisibility(VISIBLE);
                    // Passing 0 as the selected id leaves the new column unhighlighted unless a
                    // child has id 0.
                    setLevel2Projects(0);
                    setAllLevel1Unselected();
                    item.setBackgroundColor(getResources().getColor(R.color.md_btn_selected_dark));
                }
            });

            item.tvProjectName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setBackgroundColor(getResources().getColor(R.color.md_btn_selected_dark));
                    // The listener must have been set through setOnProjectSelectorListener before
                    // any name is tapped, since it is called without a null check. The picker
                    // stays open after reporting.
                    listener.projectSelected(project, 1);
                }
            });
        }
        // A trailing row with empty texts and a hidden arrow is added after the last project row
        // of the column.
        final ProjectRowItem item = new ProjectRowItem(getContext());
        item.tvProjectName.setText("");
        item.tvNumOfProjects.setText("");
        item.tvProjectName.setTextColor(getResources().getColor(R.color.white));
        item.nextLevelSelector.setVisibility(GONE);
        scChildLevel1.addView(item);
        requestLayout();
    }

    /**
     * Loads the level 2 projects list.
     *
     * @param selectedP2 int the project id which is currently selected.
     */

    public void setLevel2Projects(int selectedP2) {
        // Level 3 is cleared along with level 2 because its rows belonged to the previous level-2
        // parent. level2List must be set before this runs.
        scChildLevel2.removeAllViews();
        scChildLevel3.removeAllViews();
        for (int index = 0; index < level2List.size(); index++) {
            final Projects project = level2List.get(index);
            final ProjectRowItem item = new ProjectRowItem(getContext());
            item.tvProjectName.setText(project.projectName + " (" + project.getTaskCount() + ")");
            item.tvNumOfProjects.setText(String.valueOf(project.numberOfSubprojects));

            if (project.getProjectId() == selectedP2) {
                item.setBackgroundColor(getResources().getColor(R.color.md_btn_selected_dark));
            }
            scChildLevel2.addView(item);
            item.setTag(index);

            //Next level project list.
            item.nextLevelSelector.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same lookup as in level 1: the tag gives the position in level2List, and
                    // that project's id selects the level-3 children.
                    int index = (int) item.getTag();
                    level3List = SMEAppController.getDBAdapter().getAllProjectsByParentId(level2List.get(index).getProjectId());
                    scrollLevel3.setVisibility(VISIBLE);
                    setLevel3Projects(0);
                    setAllLevel2Unselected();
                    item.setBackgroundColor(getResources().getColor(R.color.md_btn_selected_dark));
                }
            });

            item.tvProjectName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setBackgroundColor(getResources().getColor(R.color.md_btn_selected_dark));
                    // Reports the project with level 2 so the listener can tell which column the
                    // choice came from.
                    listener.projectSelected(project, 2);
                }
            });
        }
        final ProjectRowItem item = new ProjectRowItem(getContext());
        item.tvProjectName.setText("");
        item.tvNumOfProjects.setText("");
        item.tvProjectName.setTextColor(getResources().getColor(R.color.white));
        item.nextLevelSelector.setVisibility(GONE);
        scChildLevel2.addView(item);
        // The scroll is deferred by 100 ms so that it runs after the new rows have been added and
        // laid out; FOCUS_RIGHT brings the rightmost column into view.
        mainHorizontalScrollView.postDelayed(new Runnable() {
            public void run() {
                mainHorizontalScrollView.fullScroll(FOCUS_RIGHT);
            }
        }, 100);

        requestLayout();
    }

    /**
     * Loads the level 3 projects list.
     *
     * @param selectedP3 int the project id which is currently selected.
     */
    public void setLevel3Projects(int selectedP3) {
        // Only level 3 is cleared here since no column lies to its right. level3List must be set
        // before this runs.
        scChildLevel3.removeAllViews();
        for (int index = 0; index < level3List.size(); index++) {
            final Projects project = level3List.get(index);
            final ProjectRowItem item = new ProjectRowItem(getContext());
            item.tvProjectName.setText(project.projectName + " (" + project.getTaskCount() + ")");
            item.tvNumOfProjects.setText(String.valueOf(project.numberOfSubprojects));
            // Level-3 rows hide their arrow because no fourth column exists.
            item.nextLevelSelector.setVisibility(GONE);

            if (project.getProjectId() == selectedP3) {
                item.setBackgroundColor(getResources().getColor(R.color.md_btn_selected_dark));
            }
            scChildLevel3.addView(item);
            item.setTag(index);

            //Next level project list.
            item.nextLevelSelector.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAllLevel3Unselected();
                }
            });

            item.tvProjectName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setBackgroundColor(getResources().getColor(R.color.md_btn_selected_dark));
                    // Reports the project with level 3.
                    listener.projectSelected(project, 3);
                }
            });
        }
        final ProjectRowItem item = new ProjectRowItem(getContext());
        item.tvProjectName.setText("");
        item.tvNumOfProjects.setText("");
        item.tvProjectName.setTextColor(getResources().getColor(R.color.white));
        item.nextLevelSelector.setVisibility(GONE);
        scChildLevel3.addView(item);
        // Same deferred scroll as in level 2, keeping the newly filled third column in view.
        mainHorizontalScrollView.postDelayed(new Runnable() {
            public void run() {
                mainHorizontalScrollView.fullScroll(FOCUS_RIGHT);
            }
        }, 100);

        requestLayout();
    }

    /**
     * Walks the level 1 children without changing them.
     */
    public void setAllLevel1Unselected() {
        for (int index = 0; index < scChildLevel1.getChildCount(); index++) {
            scChildLevel1.getChildAt(index);
        }
    }

    /**
     * Walks the level 2 children without changing them.
     */
    public void setAllLevel2Unselected() {
        for (int index = 0; index < scChildLevel2.getChildCount(); index++) {
            scChildLevel2.getChildAt(index);
        }
    }

    /**
     * Walks the level 3 children without changing them.
     */
    public void setAllLevel3Unselected() {
        for (int index = 0; index < scChildLevel3.getChildCount(); index++) {
            scChildLevel3.getChildAt(index);
        }
    }

    /**
     * Sets the project selection listener.
     *
     * @param listener the listener.
     */
    public void setOnProjectSelectorListener(OnProjectSelectorListener listener) {
        // Only one listener is held; a later call replaces the earlier one.
        this.listener = listener;
    }

    /**
     * Interface to broadcast the project selected event.
     */
    public interface OnProjectSelectorListener {
        /**
         * Broadcasting when the project is selected from the project selector control.
         *
         * @param project the selected project.
         * @param level   the parent level.
         */
        public void projectSelected(Projects project, int level);
    }

}
