package com.norlanix.DataModels.Team;

/**
 * All state is static, so there is one selection per process that every caller reads and
 * overwrites.
 */
public class SelectedTeamMember {
    public static String teamMemberId;
    public static int selectedStatus;

    public static int getSelectedStatus() {
        return selectedStatus;
    }

    public static void setSelectedStatus(int selectedStatus) {
        SelectedTeamMember.selectedStatus = selectedStatus;
    }

    public static String getTeamMemberId() {
        return teamMemberId;
    }

    public static void setTeamMemberId(String teamMemberId) {
        SelectedTeamMember.teamMemberId = teamMemberId;
    }
}
