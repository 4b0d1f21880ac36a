/*
 * Holds one group member entry as eight public String fields with matching getters and setters
 * that only read or assign. Ids, the deleted marker and the name initials are all plain strings,
 * and groupMemberNameInitials is kept separately rather than computed from groupMemberName.
 */
package com.norlanix.DataModels;

public class GroupMemberDetail {
    public String groupMemberDetailId;
    public String groupId;
    public String groupMemberId;
    public String groupMemberName;
    public String groupMemberNameInitials;
    public String profilePicture;
    /**
     * A String rather than a boolean, so any deleted test has to compare text.
     */
    public String isDeleted;
    public String jobTitle;

    /**
     * The accessors appear in a different order from the fields but map to them one to one by
     * name.
     */
    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getGroupMemberDetailId() {
        return groupMemberDetailId;
    }

    public void setGroupMemberDetailId(String groupMemberDetailId) {
        this.groupMemberDetailId = groupMemberDetailId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(String groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public String getGroupMemberName() {
        return groupMemberName;
    }

    public void setGroupMemberName(String groupMemberName) {
        this.groupMemberName = groupMemberName;
    }

    public String getGroupMemberNameInitials() {
        return groupMemberNameInitials;
    }

    public void setGroupMemberNameInitials(String groupMemberNameInitials) {
        this.groupMemberNameInitials = groupMemberNameInitials;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    /**
     * Stores whatever picture value is given, with no null or empty check.
     */
    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

}
