/*
 * Status record that adds a project id and a checked flag to TMStatus, plus setters for the
 * inherited id, name, color, completed and archived values.
 */
package com.norlanix.DataModels.Tasks;

import com.norlanix.ServiceResponseModels.Tasks.TMStatus;

/**
 * A project's task status as stored in PROJECTS_MEMBERS_STATUS, with the filter check mark.
 */
public class Status extends TMStatus {
    public int projectId;
    public boolean checked;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public boolean isChecked() {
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

    /**
     * completed and archived are independent flags; setting one leaves the other as it was.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }
}
