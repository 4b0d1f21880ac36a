/*
 * Row marker holding a project flag, a project name and an int project id. Left unset, the flag is
 * false, the name null and the id 0.
 */
package com.norlanix.DataModels.Tasks;

public class IsProjectHeader {
    public boolean isProject;
    public String projectName;
    public int TAskProjectId;

    public int getTAskProjectId() {
        return TAskProjectId;
    }

    public void setTAskProjectId(int TAskProjectId) {
        this.TAskProjectId = TAskProjectId;
    }

    public boolean isProject() {
        return isProject;
    }

    public void setProject(boolean project) {
        isProject = project;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
