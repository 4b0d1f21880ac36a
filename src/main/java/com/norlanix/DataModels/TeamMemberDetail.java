/*
 * Holds a single string id, TeamMemberDetailId, with a getter and no setter.
 */
package com.norlanix.DataModels;

public class TeamMemberDetail {
    public String TeamMemberDetailId;

    public String getTeamMemberDetailId() {
        return TeamMemberDetailId;
    }
}
