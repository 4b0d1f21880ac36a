/*
 * Models one team member as parsed by Gson: identity, contact and profile text, role and reporting
 * fields, business and location ids, and presence state. LoginResponse carries an array of these
 * under teamMemberModelList. Annotated fields come from the JSON reply. Plain int flags such as
 * isOnline and isBlink have names that parallel the Boolean fields onlineStatus and blink. Nothing
 * here copies values between a Boolean and its int counterpart, so each changes only when code
 * sets it.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class TeamMemberModelResponse extends BaseResponse {

    @SerializedName("userId")
    public String userId;

    /**
     * The key name maps to a String array, not a single string, so the name arrives as zero or
     * more strings. A missing key leaves null, and an empty JSON array gives length zero.
     */
    @SerializedName("name")
    public String[] employeeName;

    /**
     * A separate single string; nothing here derives it from employeeName or the reverse.
     */
    @SerializedName("userNameComplete")
    public String userNameComplete;

    @SerializedName("email")
    public String userEmail;

    @SerializedName("contactNumber")
    public String contactNumber;

    @SerializedName("selvesDescription")
    public String selvesDescription;

    @SerializedName("country")
    public String country;

    @SerializedName("cellNumber")
    public String cellNumber;


    @SerializedName("mood")
    public String mood;

    /**
     * Boxed Boolean, so an absent key gives null, which differs from false. Its accessors are
     * getConfirmed and setConfirmed.
     */
    @SerializedName("isConfirmed")
    public Boolean isConfirmed;

    @SerializedName("nameInitials")
    public String nameInitials;

    @SerializedName("profilePicture")
    public String profilePicture;

    @SerializedName("reportsTo")
    public String reportsTo;


    @SerializedName("managementDescription")
    public String managementDescription;

    @SerializedName("jobTitle")
    public String jobTitle;

    /**
     * Primitive int, so a missing key reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("userType")
    public int userType;



    @SerializedName("address")
    public String address;

    @SerializedName("businessId")
    public String businessId;

    @SerializedName("locationId")
    public String locationId;

    @SerializedName("connectionID")
    public String connectionID;

    /**
     * Boxed like isConfirmed. The int field isOnline below is separate, and this Boolean never
     * updates it.
     */
    @SerializedName("onlineStatus")
    public Boolean onlineStatus;


    /**
     * No annotation, so under Gson's default naming this field and userLastName read the keys
     * userFirstName and userLastName. They are also written back under those names when the object
     * is serialized.
     */
    public String userFirstName;


    public String userLastName;

    @SerializedName("associateId")
    public String associateId;

    /**
     * This field, alreadyGetHistory and alreadyShared are boxed, so each is null when its key is
     * absent. The int flags isBlink, isAlreadyGetHistory and isAlreadyShared hold their own values
     * apart from these.
     */
    @SerializedName("blink")
    public Boolean blink;

    @SerializedName("alreadyGetHistory")
    public Boolean alreadyGetHistory;

    @SerializedName("alreadyShared")
    public Boolean alreadyShared;


    /**
     * These unannotated int flags are 0 on a fresh object, and stay 0 after parsing when their
     * keys are absent. Gson also writes them out under their field names when serializing.
     */
    public int selected;

    /**
     * isWeb, isMobile and isDesktop are independent ints; nothing here requires that only one of
     * them is set.
     */
    public  int isWeb;

    public  int isMobile;

    public int isDesktop;
    public int isOnline;
    public int isBlink;
    public int isAlreadyGetHistory;
    public int isAlreadyShared;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the array itself, not a copy, so changes to its elements show up in this object.
     */
    public String[] getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String[] employeeName) {
        this.employeeName = employeeName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getSelvesDescription() {
        return selvesDescription;
    }

    public void setSelvesDescription(String selvesDescription) {
        this.selvesDescription = selvesDescription;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    /**
     * May return null. Unboxing it, as in if (getConfirmed()), throws NullPointerException.
     */
    public Boolean getConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(Boolean confirmed) {
        isConfirmed = confirmed;
    }

    public String getNameInitials() {
        return nameInitials;
    }

    public void setNameInitials(String nameInitials) {
        this.nameInitials = nameInitials;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getReportsTo() {
        return reportsTo;
    }

    public void setReportsTo(String reportsTo) {
        this.reportsTo = reportsTo;
    }

    public String getManagementDescription() {
        return managementDescription;
    }

    public void setManagementDescription(String managementDescription) {
        this.managementDescription = managementDescription;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserNameComplete() {
        return userNameComplete;
    }

    public void setUserNameComplete(String userNameComplete) {
        this.userNameComplete = userNameComplete;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getConnectionID() {
        return connectionID;
    }

    public void setConnectionID(String connectionID) {
        this.connectionID = connectionID;
    }

    public Boolean getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(Boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getAssociateId() {
        return associateId;
    }

    public void setAssociateId(String associateId) {
        this.associateId = associateId;
    }

    public Boolean getBlink() {
        return blink;
    }

    public void setBlink(Boolean blink) {
        this.blink = blink;
    }

    public Boolean getAlreadyGetHistory() {
        return alreadyGetHistory;
    }

    public void setAlreadyGetHistory(Boolean alreadyGetHistory) {
        this.alreadyGetHistory = alreadyGetHistory;
    }

    public Boolean getAlreadyShared() {
        return alreadyShared;
    }

    public void setAlreadyShared(Boolean alreadyShared) {
        this.alreadyShared = alreadyShared;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getIsWeb() {
        return isWeb;
    }

    public void setIsWeb(int isWeb) {
        this.isWeb = isWeb;
    }

    public int getIsMobile() {
        return isMobile;
    }

    public void setIsMobile(int isMobile) {
        this.isMobile = isMobile;
    }

    public int getIsDesktop() {
        return isDesktop;
    }

    public void setIsDesktop(int isDesktop) {
        this.isDesktop = isDesktop;
    }

    /**
     * Reads only the int flag. onlineStatus is read through getOnlineStatus, and the two can
     * disagree.
     */
    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Like getIsOnline, this returns only the int form; getBlink returns the separate Boolean.
     */
    public int getIsBlink() {
        return isBlink;
    }

    public void setIsBlink(int isBlink) {
        this.isBlink = isBlink;
    }

    public int getIsAlreadyGetHistory() {
        return isAlreadyGetHistory;
    }

    public void setIsAlreadyGetHistory(int isAlreadyGetHistory) {
        this.isAlreadyGetHistory = isAlreadyGetHistory;
    }

    public int getIsAlreadyShared() {
        return isAlreadyShared;
    }

    public void setIsAlreadyShared(int isAlreadyShared) {
        this.isAlreadyShared = isAlreadyShared;
    }
}
