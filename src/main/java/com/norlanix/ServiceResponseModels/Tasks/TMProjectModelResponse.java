package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped project record. Projects nest through subProjects of this same type, so one response
 * can hold a whole project tree.
 */
public class TMProjectModelResponse
{
	/**
	 * Gson leaves a missing int key at 0 and a missing boolean key at false, so an absent value
	 * can't be told apart from a sent 0 or false.
	 */
	@SerializedName("projectId")
	public int projectId;
	
	@SerializedName("parentProjectId")
	public int parentProjectId;
	
	@SerializedName("projectName")
	public String projectName;
	
	@SerializedName("projectDescription")
	public String projectDescription;
	
	@SerializedName("status")
	public String Status;
	
	@SerializedName("createdBy")
	public String createdBy;
	
	@SerializedName("projectLogoUrl")
	public String projectLogoUrl;
	
	/**
	 * Dates stay as the raw strings the server sends. Nothing here parses them or checks their
	 * format.
	 */
	@SerializedName("createDate")
	public String createDate;
	
	@SerializedName("closedDate")
	public String closedDate;
	
	@SerializedName("isDeleted")
	public boolean isDeleted;
	
	@SerializedName("isCompleted")
	public boolean isCompleted;
	
	@SerializedName("isArchived")
	public boolean isArchived;
	
	@SerializedName("tasksCount")
	public int tasksCount;
	
	/**
	 * tasksCount and tasksLeftCount are read independently. Nothing here keeps the left count at
	 * or below the total.
	 */
	@SerializedName("tasksLeftCount")
	public int tasksLeftCount;
	
	@SerializedName("projectLevel")
	public int projectLevel;
	
	@SerializedName("projectLevelColor")
	public String projectLevelColor;

	/**
	 * The JSON key "isPersonal" lands in isPersonel. The accessors isPersonel and setPersonel
	 * follow the field spelling, not the key.
	 */
	@SerializedName("isPersonal")
	public boolean isPersonel;
	/**
	 * Recursive field. It stays null when the key is absent, so walking the tree must check for
	 * null as well as for an empty array.
	 */
	@SerializedName("subProjects")
	public TMProjectModelResponse[] subProjects;
	
	@SerializedName("tasksList")
	public TMTasksModelResponse[] tasksList;
	
	/**
	 * The key "groupUsers" fills membersList. Renaming the field does not change the mapping, but
	 * editing the annotation does.
	 */
	@SerializedName("groupUsers")
	public TMMemberModelResponse[] membersList;
	
	@SerializedName("modifiedDate")
	public String modifiedDate;
	@SerializedName("isFvrt")
	public boolean isFvrt;
	/**
	 * The key "businessId" fills bussinessId. Both accessors use the field spelling.
	 */
	@SerializedName("businessId")
	public String bussinessId;
	
	@SerializedName("projectCustomStatusSeverity")
	public TMProjectCustomStatusSeverity projectCustomStatusSeverity;
	
	/**
	 * The key "projectGroups" fills groupsList.
	 */
	@SerializedName("projectGroups")
	public TMTasksGroupsListResponse[]groupsList;
	/**
	 * @return the isFvrt
	 */
		public boolean isFvrt() 
	{
		return isFvrt;
	}

	/**
	 * @param isFvrt the isFvrt to set
	 */
	public void setFvrt(boolean isFvrt) 
	{
		this.isFvrt = isFvrt;
	}



	/**
	 * @return the groupsList
	 */
	public TMTasksGroupsListResponse[] getGroupsList() 
	{
		return groupsList;
	}

	/**
	 * @param groupsList the groupsList to set
	 */
	public void setGroupsList(TMTasksGroupsListResponse[] groupsList) 
	{
		this.groupsList = groupsList;
	}

	/**
	 * @return the bussinessId
	 */
	public String getBussinessId() 
	{
		return bussinessId;
	}

	/**
	 * @param bussinessId the bussinessId to set
	 */
	public void setBussinessId(String bussinessId) 
	{
		this.bussinessId = bussinessId;
	}

	/**
	 * @return the projectId
	 */
	public int getProjectId() 
	{
		return projectId;
	}

	/**
	 * @param projectId the projectId to set
	 */
	public void setProjectId(int projectId) 
	{
		this.projectId = projectId;
	}

	/**
	 * @return the parentProjectId
	 */
	public int getParentProjectId() 
	{
		return parentProjectId;
	}

	/**
	 * @param parentProjectId the parentProjectId to set
	 */
	public void setParentProjectId(int parentProjectId) 
	{
		this.parentProjectId = parentProjectId;
	}

	/**
	 * @return the projectName
	 */
	public String getProjectName() 
	{
		return projectName;
	}

	/**
	 * @param projectName the projectName to set
	 */
	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	/**
	 * @return the projectDescription
	 */
	public String getProjectDescription() 
	{
		return projectDescription;
	}

	/**
	 * @param projectDescription the projectDescription to set
	 */
	public void setProjectDescription(String projectDescription)
	{
		this.projectDescription = projectDescription;
	}

	/**
	 * @return the status
	 */
	public String getStatus() 
	{
		return Status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) 
	{
		// No "this." is needed here because the field Status differs in case from the parameter
		// status.
		Status = status;
	}

	/**
	 * @return the createdBy
	 */
	public String getCreatedBy() 
	{
		return createdBy;
	}

	/**
	 * @param createdBy the createdBy to set
	 */
	public void setCreatedBy(String createdBy)
	{
		this.createdBy = createdBy;
	}

	/**
	 * @return the projectLogoUrl
	 */
	public String getProjectLogoUrl() 
	{
		return projectLogoUrl;
	}

	/**
	 * @param projectLogoUrl the projectLogoUrl to set
	 */
	public void setProjectLogoUrl(String projectLogoUrl)
	{
		this.projectLogoUrl = projectLogoUrl;
	}

	/**
	 * @return the createDate
	 */
	public String getCreateDate() 
	{
		return createDate;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(String createDate) 
	{
		this.createDate = createDate;
	}

	/**
	 * @return the closedDate
	 */
	public String getClosedDate() 
	{
		return closedDate;
	}

	/**
	 * @param closedDate the closedDate to set
	 */
	public void setClosedDate(String closedDate)
	{
		this.closedDate = closedDate;
	}

	/**
	 * @return the isDeleted
	 */
	public boolean isDeleted() 
	{
		return isDeleted;
	}

	/**
	 * @param isDeleted the isDeleted to set
	 */
	public void setDeleted(boolean isDeleted)
	{
		this.isDeleted = isDeleted;
	}

	/**
	 * @return the isCompleted
	 */
	public boolean isCompleted()
	{
		return isCompleted;
	}

	/**
	 * @param isCompleted the isCompleted to set
	 */
	public void setCompleted(boolean isCompleted) 
	{
		this.isCompleted = isCompleted;
	}

	/**
	 * @return the isPersonel
	 */
	public boolean isPersonel()
	{
		return isPersonel;
	}

	/**
	 * @param isPersonel the isPersonel to set
	 */
	public void setPersonel(boolean isPersonel) 
	{
		this.isPersonel = isPersonel;
	}

	/**
	 * @return the tasksCount
	 */
	public int getTasksCount() 
	{
		return tasksCount;
	}

	/**
	 * @param tasksCount the tasksCount to set
	 */
	public void setTasksCount(int tasksCount) 
	{
		this.tasksCount = tasksCount;
	}

	/**
	 * @return the tasksLeftCount
	 */
	public int getTasksLeftCount() 
	{
		return tasksLeftCount;
	}

	/**
	 * @param tasksLeftCount the tasksLeftCount to set
	 */
	public void setTasksLeftCount(int tasksLeftCount) 
	{
		this.tasksLeftCount = tasksLeftCount;
	}

	/**
	 * @return the projectLevel
	 */
	public int getProjectLevel() 
	{
		return projectLevel;
	}

	/**
	 * @param projectLevel the projectLevel to set
	 */
	public void setProjectLevel(int projectLevel)
	{
		this.projectLevel = projectLevel;
	}

	/**
	 * @return the projectLevelColor
	 */
	public String getProjectLevelColor() 
	{
		return projectLevelColor;
	}

	/**
	 * @param projectLevelColor the projectLevelColor to set
	 */
	public void setProjectLevelColor(String projectLevelColor) 
	{
		this.projectLevelColor = projectLevelColor;
	}

	/**
	 * @return the subProjects
	 */
	public TMProjectModelResponse[] getSubProjects()
	{
		return subProjects;
	}

	/**
	 * @param subProjects the subProjects to set
	 */
	public void setSubProjects(TMProjectModelResponse[] subProjects) 
	{
		// The passed array reference is stored as is, so later changes made through the caller's
		// array show up in this model.
		this.subProjects = subProjects;
	}

	/**
	 * @return the tasksList
	 */
	public TMTasksModelResponse[] getTasksList() 
	{
		return tasksList;
	}

	/**
	 * @param tasksList the tasksList to set
	 */
	public void setTasksList(TMTasksModelResponse[] tasksList)
	{
		this.tasksList = tasksList;
	}

	/**
	 * @return the membersList
	 */
	public TMMemberModelResponse[] getMembersList()
	{
		return membersList;
	}

	/**
	 * @param membersList the membersList to set
	 */
	public void setMembersList(TMMemberModelResponse[] membersList) 
	{
		this.membersList = membersList;
	}

	/**
	 * @return the modifiedDate
	 */
	public String getModifiedDate() 
	{
		return modifiedDate;
	}

	/**
	 * @param modifiedDate the modifiedDate to set
	 */
	public void setModifiedDate(String modifiedDate)
	{
		this.modifiedDate = modifiedDate;
	}

	/**
	 * @return the projectCustomStatusSeverity
	 */
	public TMProjectCustomStatusSeverity getProjectCustomStatusSeverity() 
	{
		return projectCustomStatusSeverity;
	}

	/**
	 * @param projectCustomStatusSeverity the projectCustomStatusSeverity to set
	 */
	public void setProjectCustomStatusSeverity(	TMProjectCustomStatusSeverity projectCustomStatusSeverity) 
	{
		this.projectCustomStatusSeverity = projectCustomStatusSeverity;
	}
	
	
	
}
