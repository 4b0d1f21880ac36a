package com.norlanix.DataModels.Tasks;

import com.norlanix.ServiceResponseModels.Tasks.TMTasksGroupsListResponse;

/**
 * A group a project is shared with, as stored in PROJECT_GROUPS.
 */
public class ProjectGroups extends TMTasksGroupsListResponse {
    public String getCreatedDate() {
        return createDate;
    }

    public void setCreatedDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean getDeleted() {
        return deleted;
    }
}
