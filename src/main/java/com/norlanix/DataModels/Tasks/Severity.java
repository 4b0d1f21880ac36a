/*
 * Severity record that adds a project id and a checked flag to TMSeverity, plus setters for the
 * inherited id, name and color.
 */
package com.norlanix.DataModels.Tasks;

import com.norlanix.ServiceResponseModels.Tasks.TMSeverity;

/**
 * A project's task severity as stored in PROJECTS_MEMBERS_SEVERITY, with the filter check mark.
 */
public class Severity extends TMSeverity {
    public int projectId;
    public boolean checked;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    /**
     * checked starts false on each new instance and changes only through setChecked or the public
     * field.
     */
    public boolean IsChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
