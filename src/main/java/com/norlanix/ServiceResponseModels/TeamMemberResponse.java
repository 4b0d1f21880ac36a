/*
 * Extends UserResponse with name, employee and contact fields read from capitalized JSON keys.
 * Here employeeName is one string, whereas in TeamMemberModelResponse it is an array.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class TeamMemberResponse extends UserResponse
{

    @SerializedName("UserName")
    public String userName;

    @SerializedName("EmployeeID")
    public String employeeID;

    @SerializedName("EmployeeName")
    public String employeeName;

    @SerializedName("ContactNumber")
    public String contactNumber;

    @SerializedName("Address")
    public String address;

}
