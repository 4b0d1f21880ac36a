package com.norlanix.CustomControls.MultiLevelSelector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.norlanix.Commons.EIFonts;

/**
 * Custom control to project rows for the Multilevel project selector dialog.
 */

public class ProjectRowItem extends LinearLayout {

    /**
     * Holds the project name.
     */
    public TextView tvProjectName;

    /**
     * Holds the number of projects.
     */
    public TextView tvNumOfProjects;

    /**
     * Opens the next level of projects.
     */
    public RelativeLayout nextLevelSelector;
    /**
     * {@inheritDoc}
     *
     * @param context the context.
     */
    public ProjectRowItem(Context context) {
        // Only this constructor inflates the row and fills the public fields. MultiLevelSelector
        // creates every row through it.
        super(context);
        setupControls();
    }

    /**
     * {@inheritDoc}
     *
     * @param context the context.
     * @param attrs   the attributes.
     */
    public ProjectRowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     *
     * @param context  the context.
     * @param attrs    the attributes.
     * @param defStyle the default style.
     */
    public ProjectRowItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Refer the controls.
     */
    public void setupControls() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this row as root attaches the layout's views to the row, so the lookups
        // below can find them.
        inflater.inflate(R.layout.project_row_item, this);

        tvProjectName = (TextView) findViewById(R.id.project_name);
        tvNumOfProjects = (TextView) findViewById(R.id.num_subprojects);
        nextLevelSelector = (RelativeLayout) findViewById(R.id.project_next_level);

        // Names use the regular face and the subproject count uses the bold face, both taken from
        // the shared EIFonts fields.
        tvProjectName.setTypeface(EIFonts.RobotoRegular);
        tvNumOfProjects.setTypeface(EIFonts.RobotoBold);
    }
}
