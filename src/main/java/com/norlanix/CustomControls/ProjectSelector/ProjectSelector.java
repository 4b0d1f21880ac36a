/*
 * Shows a strip of project entries for one of three levels, headed by an add entry.
 * onFinishInflate inflates the container when the selector comes from XML, and SetProjects must
 * run after that because it rebuilds the container from a list of Projects. Tapping a project
 * entry turns it grey, passes the project and level to the registered OnProjectSelectorListener
 * and stores its id through CommonFunctions.setProjectId. Tapping the add entry opens
 * CreateNewProjectActivity with the level as an extra. RemoveProjects empties both the container
 * and the shared ConstantVars.userProjects list.
 */
package com.norlanix.CustomControls.ProjectSelector;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.raldaria.raldaria.R;
import com.norlanix.Activities.Tasks.CreateNewProjectActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.DataModels.Tasks.Projects;

import java.util.ArrayList;

public class ProjectSelector extends RelativeLayout {
    public static int Project_ID;
    public static int REQUEST_CODE_PROJECT_ID = 100;
    RelativeLayout addProjectLayout, addSubProjectLayout;
    LinearLayout projectSelectorLinearLayout;
    /**
     * Null until setOnProjectSelectorListener is called, and every project-entry tap calls it
     * without a check, so it must be set before entries can be tapped.
     */
    private OnProjectSelectorListener listener;

    public ProjectSelector(Context context) {
        super(context);
    }

    public ProjectSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ProjectSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Android calls this only after inflating the selector from XML. For a selector built with new
     * in code the container field stays null, and SetProjects or RemoveProjects would then fail on
     * it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.project_selector_layout, this);
        projectSelectorLinearLayout = findViewById(R.id.projectSelectorLinearLayout);
        addProjectLayout = findViewById(R.id.addProjectLayout);

    }

    /**
     * Clears the container, then for level 1, 2 or 3 adds an add entry followed by one entry per
     * project in list order. For example, level 2 with three projects leaves four children, and
     * the first is labelled + Add Sub-Project. Any other level leaves the container empty.
     * projects must be non-null for the three handled levels because its size is read, and an
     * empty list leaves only the add entry.
     */
    public void SetProjects(final ArrayList<Projects> projects, final int projectLevel) {
        // Removing the old children first makes repeated calls replace the strip rather than
        // append to it.
        projectSelectorLinearLayout.removeAllViews();
        if (projectLevel == 1) {
            // The one-argument constructor runs SetupLayout, so the border, content and text
            // fields used below are already set.
            final ProjectItem addProjectItem = new ProjectItem(getContext());
            addProjectItem.layoutBorder.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            addProjectItem.projectItemContentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.RaldariaPurple));
            // setBackground replaces the colour set on the line above, so the rounded drawable is
            // what shows. The same pairing recurs for every entry.
            addProjectItem.projectItemContentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_corner_breadcum));
            addProjectItem.projectItemTextView.setText("+ Add Project");
            // Level 1 gives the add entry red text, while levels 2 and 3 use purple.
            addProjectItem.projectItemTextView.setTextColor(getContext().getResources().getColor(R.color.red));
            addProjectItem.projectItemTextView.setTypeface(EIFonts.PoppinsRegular);
            // Passes the current level under the extra key projectLevel and starts the activity
            // from this view's context.
            addProjectItem.projectItemTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CreateNewProjectActivity.class);
                    intent.putExtra("projectLevel", projectLevel);
                    getContext().startActivity(intent);
                }
            });
            projectSelectorLinearLayout.addView(addProjectItem);
            for (int i = 0; i < projects.size(); i++) {
                // Each pass creates its own final entry and project locals, so every click handler
                // below refers to the entry and project of its own iteration.
                final ProjectItem projectItem = new ProjectItem(getContext());
                final Projects project = projects.get(i);
                projectItem.layoutBorder.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                projectItem.projectItemContentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.RaldariaPurple));
                projectItem.projectItemContentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.project_item_rounded_corner));
                projectItem.projectItemTextView.setText(project.getProjectName());
                projectItem.projectItemTextView.setTextColor(getContext().getResources().getColor(R.color.white));
                projectItem.projectItemTextView.setTypeface(EIFonts.PoppinsRegular);
                // On a tap, in order: a short toast, a flat grey background on this entry, the
                // listener callback with the project and level, then the stored project id. The
                // grey replaces the rounded drawable and no other entry is reset, so earlier
                // highlights remain until SetProjects rebuilds the list.
                projectItem.projectItemTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), "level111", Toast.LENGTH_SHORT).show();
                        projectItem.projectItemContentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.darGrey));
                        listener.projectSelected(project, projectLevel);
                        CommonFunctions.setProjectId(project.getProjectId());

                    }
                });
                projectSelectorLinearLayout.addView(projectItem);
            }
        } else if (projectLevel == 2) {
            // Level 2 repeats the level 1 layout apart from the + Add Sub-Project label and purple
            // text. The add entry still passes the level, here 2, to the activity.
            final ProjectItem addSubProjectItem = new ProjectItem(getContext());
            addSubProjectItem.layoutBorder.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            addSubProjectItem.projectItemContentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.RaldariaPurple));
            addSubProjectItem.projectItemContentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_corner_breadcum));
            addSubProjectItem.projectItemTextView.setText("+ Add Sub-Project");
            addSubProjectItem.projectItemTextView.setTextColor(getContext().getResources().getColor(R.color.RaldariaPurple));
            addSubProjectItem.projectItemTextView.setTypeface(EIFonts.PoppinsRegular);
            addSubProjectItem.projectItemTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CreateNewProjectActivity.class);
                    intent.putExtra("projectLevel", projectLevel);
                    getContext().startActivity(intent);
                }
            });
            projectSelectorLinearLayout.addView(addSubProjectItem);
            for (int i = 0; i < projects.size(); i++) {
                final ProjectItem projectItem = new ProjectItem(getContext());
                final Projects project = projects.get(i);
                projectItem.layoutBorder.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                projectItem.projectItemContentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.RaldariaPurple));
                projectItem.projectItemContentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.project_item_rounded_corner));
                projectItem.projectItemTextView.setText(project.getProjectName());
                projectItem.projectItemTextView.setTextColor(getContext().getResources().getColor(R.color.white));
                projectItem.projectItemTextView.setTypeface(EIFonts.PoppinsRegular);

                projectItem.projectItemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), "level222", Toast.LENGTH_SHORT).show();
                        projectItem.projectItemContentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.darGrey));
                        listener.projectSelected(project, projectLevel);
                        CommonFunctions.setProjectId(project.getProjectId());

                    }
                });
                projectSelectorLinearLayout.addView(projectItem);
            }
        } else if (projectLevel == 3) {
            // Level 3 builds the same add entry as level 2, passing 3 as the level.
            ProjectItem addSubProjectItem = new ProjectItem(getContext());
            addSubProjectItem.layoutBorder.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            addSubProjectItem.projectItemContentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.RaldariaPurple));
            addSubProjectItem.projectItemContentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.rounded_corner_breadcum));
            addSubProjectItem.projectItemTextView.setText("+ Add Sub-Project");
            addSubProjectItem.projectItemTextView.setTextColor(getContext().getResources().getColor(R.color.RaldariaPurple));
            addSubProjectItem.projectItemTextView.setTypeface(EIFonts.PoppinsRegular);
            addSubProjectItem.projectItemTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CreateNewProjectActivity.class);
                    intent.putExtra("projectLevel", projectLevel);
                    getContext().startActivity(intent);
                }
            });

            projectSelectorLinearLayout.addView(addSubProjectItem);
            for (int i = 0; i < projects.size(); i++) {
                final ProjectItem projectItem = new ProjectItem(getContext());
                final Projects project = projects.get(i);
                projectItem.layoutBorder.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                projectItem.projectItemContentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.RaldariaPurple));
                projectItem.projectItemContentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.project_item_rounded_corner));
                projectItem.projectItemTextView.setText(project.getProjectName());
                projectItem.projectItemTextView.setTextColor(getContext().getResources().getColor(R.color.white));
                projectItem.projectItemTextView.setTypeface(EIFonts.PoppinsRegular);
                // At this level the handler is attached to the content layout rather than the text
                // view, while the steps on a tap match the other levels.
                projectItem.projectItemContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), "level333", Toast.LENGTH_SHORT).show();
                        projectItem.projectItemContentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.darGrey));
                        listener.projectSelected(project, projectLevel);
                        CommonFunctions.setProjectId(project.getProjectId());
                    }
                });
                projectSelectorLinearLayout.addView(projectItem);
            }
        }
        // Asks for a fresh measure and layout pass so the selector resizes to the rebuilt
        // children. This also happens when no branch matched and the container was only cleared.
        requestLayout();
    }


    /**
     * Also empties the static ConstantVars.userProjects list, which is shared state, so any other
     * code reading that list sees it empty afterwards. As with SetProjects, the container field
     * must already be set.
     */
    public void RemoveProjects() {
        ConstantVars.userProjects.clear();
        projectSelectorLinearLayout.removeAllViews();
    }

    /**
     * Holds a single listener, and each call replaces the one before.
     */
    public void setOnProjectSelectorListener(OnProjectSelectorListener l) {
        listener = l;
    }

    /**
     * projectSelected receives the tapped project together with the level that SetProjects was
     * called with, taken from that call's parameter.
     */
    public interface OnProjectSelectorListener {
        public void projectSelected(Projects project, int projectLevel);

        public void createProjectSelected(int projectLevel);
    }

}
