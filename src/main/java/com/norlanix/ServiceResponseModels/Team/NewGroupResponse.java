/*
 * Holds the reply to a request that adds a group: the fields inherited from BaseResponse plus
 * groupAdded, which Gson fills from the JSON key of the same name.
 */
package com.norlanix.ServiceResponseModels.Team;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;
import com.norlanix.ServiceResponseModels.GroupResponse;

public class NewGroupResponse extends BaseResponse
{
	@SerializedName("groupAdded")
	public GroupResponse groupAdded;

	
	/**
	 * @return the groupAdded
	 */
	public GroupResponse getGroupAdded()
	{
		return groupAdded;
	}

	/**
	 * @param groupAdded the groupAdded to set
	 */
	public void setGroupAdded(GroupResponse groupAdded)
	{
		this.groupAdded = groupAdded;
	}

	
}
