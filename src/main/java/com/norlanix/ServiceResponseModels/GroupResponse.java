/*
 * Gson model of a group as a reply returns it: the group's details plus a nested array of
 * GroupMember records. Both classes only hold values, and every getter returns its field
 * unchanged.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

/**
 * A group with its members. groupName and groupMemberName are name parts; readers join them.
 */
public class GroupResponse {
    @SerializedName("groupId")
    public String groupId;

    /**
     * A string array rather than one name. groupNameComplete arrives separately in the reply, and
     * nothing here builds one from the other.
     */
    @SerializedName("groupName")
    public String[] groupName;

    @SerializedName("groupNameComplete")
    public String groupNameComplete;

    @SerializedName("groupDescription")
    public String groupDescription;

    @SerializedName("groupBackgroundImage")
    public String groupBackgroundImage;

    @SerializedName("associateId")
    public String associateId;

    @SerializedName("createdBy")
    public String createdBy;

    /**
     * The key is "createDate", while the field and getter say createdDate.
     */
    @SerializedName("createDate")
    public String createdDate;

    /**
     * Null when the reply omits the key, while an empty JSON array gives a zero-length array
     * instead.
     */
    @SerializedName("groupMembers")
    public GroupMember[] groupMembers;

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns the array itself, so changes a caller makes to its elements show in this object too.
     */
    public String[] getGroupName() {
        return groupName;
    }

    public String getGroupNameComplete() {
        return groupNameComplete;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupBackgroundImage() {
        return groupBackgroundImage;
    }

    public String getAssociateId() {
        return associateId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public GroupMember[] getGroupMembers() {
        return groupMembers;
    }

    /**
     * One member of the group. It carries its own "groupId" key, and groupMemberName is again an
     * array next to the single groupMemberNameInitials string.
     */
    public static class GroupMember {
        @SerializedName("groupId")
        public String groupId;

        @SerializedName("groupMemberId")
        public String groupMemberId;

        @SerializedName("profilePicture")
        public String profilePicture;

        @SerializedName("groupMemberName")
        public String[] groupMemberName;

        @SerializedName("groupMemberNameInitials")
        public String groupMemberNameInitials;

        @SerializedName("jobTitle")
        public String jobTitle;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupMemberId() {
            return groupMemberId;
        }

        public String getProfilePicture() {
            return profilePicture;
        }

        public String[] getGroupMemberName() {
            return groupMemberName;
        }

        public String getGroupMemberNameInitials() {
            return groupMemberNameInitials;
        }

        public String getJobTitle() {
            return jobTitle;
        }
    }
}
