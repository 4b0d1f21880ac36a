/*
 * Carries a member email and a nullable Boolean external flag; the flag's accessors are named
 * getExternal and setExternal rather than after the field.
 */
package com.norlanix.DataModels.Team;

public class AddTeamMemberModel {
    public String memberEmail;
    public Boolean isExternal;

    public String getMemberEmail() {
        return memberEmail;
    }

    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
    }

    public Boolean getExternal() {
        return isExternal;
    }

    public void setExternal(Boolean external) {
        isExternal = external;
    }
}
