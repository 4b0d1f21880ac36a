/*
 * Holds a group's ID and name. Recent_File's sectionSharedWithGroups list is made of these.
 */
package com.norlanix.DataModels.Files;

public class TotalMemberSharedWith {
    public String GroupId;
    public String GroupName;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }
}
