package com.norlanix.DataModels.Team;

/**
 * One team member's entry in a selection list, with its selected status.
 */
public class SelectedTeamMember {
    public String teamMemberId;
    public int selectedStatus;

    public int getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public String getTeamMemberId() {
        return teamMemberId;
    }

    public void setTeamMemberId(String teamMemberId) {
        this.teamMemberId = teamMemberId;
    }
}
