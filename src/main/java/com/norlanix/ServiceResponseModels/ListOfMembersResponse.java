/*
 * Wraps an array of MembersByLocationsResponse. With no @SerializedName, Gson's default naming
 * reads it from the key membersByLocationsResponse and leaves it null when that key is absent.
 */
package com.norlanix.ServiceResponseModels;

public class ListOfMembersResponse
{
    public MembersByLocationsResponse[] membersByLocationsResponse;


    public MembersByLocationsResponse[] getMembersByLocationsResponse()
    {
        return membersByLocationsResponse;
    }

    public void setMembersByLocationsResponse(MembersByLocationsResponse[] membersByLocationsResponse)
    {
        this.membersByLocationsResponse = membersByLocationsResponse;
    }
}
