/*
 * Holds the JSON body for a project, using lowercase camelCase keys unlike the Files requests.
 * Gson maps each public field under its @SerializedName key and adds the fields from BaseRequest.
 * Each accessor reads or writes exactly one field, with no checks or conversions.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class CreateProjectRequest extends BaseRequest {
    /**
     * parentProjectId and projectLevel are primitive ints, so when they are not set they are sent
     * as 0 instead of being left out.
     */
    @SerializedName("parentProjectId")
    public int parentProjectId;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("projectDescription")
    public String projectDescription;
    @SerializedName("createdBy")
    public String createdBy;
    @SerializedName("status")
    public String status;
    @SerializedName("businessId")
    public String businessId;
    @SerializedName("projectLevel")
    public int projectLevel;
    @SerializedName("projectLogoUrl")
    public String projectLogoUrl;
    /**
     * createDate and closeDate are plain strings. Their format is whatever the caller puts in,
     * because nothing here converts or validates dates.
     */
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("closeDate")
    public String closeDate;
    /**
     * isDeleted and isCompleted are Strings, not booleans, so they carry whatever text the caller
     * set. A null value is dropped from the JSON under Gson's default settings.
     */
    @SerializedName("isDeleted")
    public String isDeleted;
    @SerializedName("isCompleted")
    public String isCompleted;
    /**
     * The key string "groupShareWihList" is spelled exactly as shown, and the field, getter and
     * setter use the same spelling. Changing the annotation value changes the key that is sent.
     */
    @SerializedName("groupShareWihList")
    public String groupShareWihList;

    public int getParentProjectId() {
        return parentProjectId;
    }

    public void setParentProjectId(int parentProjectId) {
        this.parentProjectId = parentProjectId;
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

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getProjectLevel() {
        return projectLevel;
    }

    public void setProjectLevel(int projectLevel) {
        this.projectLevel = projectLevel;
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

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getGroupShareWihList() {
        return groupShareWihList;
    }

    public void setGroupShareWihList(String groupShareWihList) {
        this.groupShareWihList = groupShareWihList;
    }
}
