package com.norlanix.ServiceResponseModels.Tasks;

/**
 * The project group lists return the same group entries as a project's projectGroups.
 */
public class TMGroupListResponce extends TMTasksGroupsListResponse {
}
