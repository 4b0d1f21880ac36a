/*
 * Builds one selectable entry for the project strip: it inflates project_item_layout into itself
 * and exposes its border, content and text views through package-visible fields, which
 * ProjectSelector then colours, labels and wires with click handlers.
 */
package com.norlanix.CustomControls.ProjectSelector;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldaria.raldaria.R;

public class ProjectItem extends RelativeLayout {

    private AssetManager assets;
    RelativeLayout layoutBorder, projectItemContentLayout;
    TextView projectItemTextView;

    public ProjectItem(Context context) {
        super(context);
        SetupLayout();
    }

    public ProjectItem(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ProjectItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the one-argument constructor calls this, so entries built through the other
     * constructors keep null view fields until it runs. Passing this as the root attaches the
     * inflated views as children before the three lookups.
     */
    public void SetupLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.project_item_layout, this);
        layoutBorder = findViewById(R.id.layoutBorder);
        projectItemContentLayout = findViewById(R.id.projectItemContentLayout);
        projectItemTextView = findViewById(R.id.projectItemTextView);
    }

    public AssetManager getAssets() {
        return assets;
    }


}
