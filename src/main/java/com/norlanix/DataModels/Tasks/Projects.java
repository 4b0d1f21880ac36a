/*
 * Mutable model of one project, holding its settings, counts and flags plus nested lists of tasks,
 * members, groups and child projects. Child projects are Projects again, so a value forms a tree
 * through subProjects. The class only stores values: dates and status stay as raw strings, and
 * nothing here keeps taskCount or numberOfSubprojects in step with the list sizes. No field has
 * @SerializedName, so any mapping by name uses the Java field names as written.
 */
package com.norlanix.DataModels.Tasks;

import com.norlanix.DataModels.GroupMemberDetail;
import com.norlanix.DataModels.Groups;

import java.util.ArrayList;

public class Projects {
    public String businessId;
    public int projectId;
    /**
     * Plain int, so a project built without a parent id holds 0.
     */
    public int projectParentId;
    public String projectName;
    public String projectDescription;
    public String status;
    public String createdBy;
    public String projectLogoUrl;
    /**
     * Date fields are kept as unparsed strings; any formatting or comparison happens outside this
     * class.
     */
    public String createDate;
    public String closedDate;
    public boolean isDeleted;
    public boolean isCompleted;
    public boolean isPersonal;
    /**
     * Set independently of tasksList, so it can differ from tasksList.size().
     */
    public int taskCount;
    public int projectLevel;
    public String projectLevelColor;
    /**
     * Set independently of subProjects, so it can differ from subProjects.size().
     */
    public int numberOfSubprojects;
    public boolean isFavourite;
    /**
     * Boxed Boolean that starts as false, so getPinned gives false on a new object. setPinned
     * accepts null, and after that getPinned returns null, which throws NullPointerException if
     * unboxed into a boolean.
     */
    public Boolean pinned=false;
    /**
     * Defaults to 0 and is independent of pinned; nothing here links the two values.
     */
    public long pinId=0;
    public String modifiedDate;
    /**
     * List fields start as null and stay null until a setter or deserializer assigns them. Callers
     * must check for null before iterating.
     */
    public ArrayList<Tasks> tasksList;
    public ArrayList<GroupMemberDetail> memberList;
    public ArrayList<Groups> groupList;
    /**
     * Each element is itself a Projects, which may hold its own subProjects, so walking the tree
     * takes recursion or a stack.
     */
    public ArrayList<Projects> subProjects;


    public ProjectCustomStatusSeverity projectCustomStatusSeverity;

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public long getPinId() {
        return pinId;
    }

    public void setPinId(long pinId) {
        this.pinId = pinId;
    }

    /**
     * Returns the boxed value, which is null only after setPinned(null).
     */
    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getProjectParentId() {
        return projectParentId;
    }

    public void setProjectParentId(int projectParentId) {
        this.projectParentId = projectParentId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getProjectLogoUrl() {
        return projectLogoUrl;
    }

    public void setProjectLogoUrl(String projectLogoUrl) {
        this.projectLogoUrl = projectLogoUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getClosedDate() {
        return closedDate;
    }

    public void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public boolean isPersonal() {
        return isPersonal;
    }

    public void setPersonal(boolean personal) {
        isPersonal = personal;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getProjectLevel() {
        return projectLevel;
    }

    public void setProjectLevel(int projectLevel) {
        this.projectLevel = projectLevel;
    }

    public String getProjectLevelColor() {
        return projectLevelColor;
    }

    public void setProjectLevelColor(String projectLevelColor) {
        this.projectLevelColor = projectLevelColor;
    }

    public int getNumberOfSubprojects() {
        return numberOfSubprojects;
    }

    public void setNumberOfSubprojects(int numberOfSubprojects) {
        this.numberOfSubprojects = numberOfSubprojects;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Getters for the list fields return the stored list, not a copy, so changes made through them
     * show up in this project.
     */
    public ArrayList<Tasks> getTasksList() {
        return tasksList;
    }

    public void setTasksList(ArrayList<Tasks> tasksList) {
        this.tasksList = tasksList;
    }

    public ArrayList<GroupMemberDetail> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<GroupMemberDetail> memberList) {
        this.memberList = memberList;
    }


    public ArrayList<Groups> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<Groups> groupList) {
        this.groupList = groupList;
    }


    /**
     * Returns the child list directly. A null result and an empty list both mean no children are
     * stored.
     */
    public ArrayList<Projects> getSubProjects() {
        return subProjects;
    }

    public void setSubProjects(ArrayList<Projects> subProjects) {
        this.subProjects = subProjects;
    }


    public ProjectCustomStatusSeverity getProjectCustomStatusSeverity() {
        return projectCustomStatusSeverity;
    }

    public void setProjectCustomStatusSeverity(ProjectCustomStatusSeverity projectCustomStatusSeverity) {
        this.projectCustomStatusSeverity = projectCustomStatusSeverity;
    }

}
