/*
 * Project member record that inherits the user id, name, project id and picture from
 * TMMemberModelResponse and adds setters for them. It also adds a created date, a designation and
 * a deleted flag of its own, with getters only.
 */
package com.norlanix.DataModels.Tasks;

import com.norlanix.ServiceResponseModels.Tasks.TMMemberModelResponse;

/**
 * A project member as stored in PROJECTS_MEMBERS.
 */
public class ProjectsMembers extends TMMemberModelResponse {
    public String createdDate;
    public String designation;
    /**
     * A primitive flag that reads false until written. It has no setter here, so it is written
     * through the public field or by reflection.
     */
    public boolean deleted;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDesignation() {
        return designation;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }
}
