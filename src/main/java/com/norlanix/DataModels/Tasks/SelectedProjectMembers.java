/*
 * Pairs one ProjectsMembers entry with a deleted flag. The flag starts false and is only changed
 * through setDeleted.
 */
package com.norlanix.DataModels.Tasks;

public class SelectedProjectMembers {

    public ProjectsMembers projecyMember;
    public boolean isDeleted;

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public ProjectsMembers getProjecyMember() {
        return projecyMember;
    }

    public void setProjecyMember(ProjectsMembers projecyMember) {
        this.projecyMember = projecyMember;
    }

}
