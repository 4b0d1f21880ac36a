/*
 * Carries one business record's fields, mostly strings with a few booleans and counts, through
 * getters and setters that only read and assign. Some accessor names differ from their fields:
 * getTotalTeamMembers and setTotalTeamMembers use TotalTeamMember, getUserId and setUserId use
 * UserID, and getExpired and setExpired use PlanExpired. PlanSelected and TotalLocation are
 * public, so they can also be set without their accessors.
 */
package com.norlanix.DataModels;

public class Business {

    public boolean PlanSelected;
    public int TotalLocation;
    private String BusinessID;
    private String ownerID;
    private String UserID;
    private String BusinessName;
    private String Description;
    private String BusinessLogo;
    private String WebAddress;
    private String createDate;
    /**
     * Stored as a String rather than a boolean, so callers compare its text instead of testing it.
     * createDate is likewise kept as unparsed text.
     */
    private String isDeleted;
    private String businessThemeBackground;
    private boolean IsBusinessOwner;
    /**
     * An Integer, so it is null until set, and unboxing a null count to int throws a
     * NullPointerException.
     */
    private Integer TotalTeamMember;
    private boolean PlanExpired;

    public Integer getTotalTeamMembers() {
        return TotalTeamMember;
    }

    public void setTotalTeamMembers(Integer totalTeamMembers) {
        TotalTeamMember = totalTeamMembers;
    }

    public String getBusinessID() {
        return BusinessID;
    }

    public void setBusinessID(String businessID) {
        BusinessID = businessID;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getUserId() {
        return UserID;
    }

    public void setUserId(String value) {
        UserID = value;
    }

    public String getBusinessLogo() {
        return BusinessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        BusinessLogo = businessLogo;
    }

    public String getWebAddress() {
        return WebAddress;
    }

    public void setWebAddress(String webAddress) {
        WebAddress = webAddress;
    }


    public void setBusinessThemeBackground(String businessThemeBackground) {
        this.businessThemeBackground = businessThemeBackground;
    }

    public String getBusinessThemeBackground() {
        return businessThemeBackground;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException. A fresh instance reads false.
     */
    public void setExpired(Boolean value) {
        PlanExpired = value;
    }

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public Boolean getExpired() {
        return PlanExpired;
    }

    public void setIsBusinessOwner(boolean value) {
        IsBusinessOwner = value;
    }

    public boolean getIsBusinessOwner() {
        return IsBusinessOwner;
    }

    /**
     * Returns 0 on a new instance until a value is set.
     */
    public int getTotalLocation() {
        return TotalLocation;
    }

    public void setTotalLocation(int totalLocation) {
        TotalLocation = totalLocation;
    }

    public void setPlanSelected(boolean planSelected) {
        PlanSelected = planSelected;
    }

    public boolean isPlanSelected() {
        return PlanSelected;
    }
}
