/*
 * Holds one asset record with a file URL, type, dates and a link to a task comment, mapped by Gson
 * from camelCase JSON keys, except "Task_CommentId". The getters and setters only read and write
 * the public fields, with no checks.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class TMAssetsModelResponse {

    @SerializedName("assetId")
    public int assetId;

    @SerializedName("fileUrl")
    public String fileUrl;

    @SerializedName("additionalInfo")
    public String additionalInfo;

    @SerializedName("fileType")
    public String fileType;

    @SerializedName("createDate")
    public String createDate;

    /**
     * isDeleted is a String, unlike the boolean isImage, so callers compare its text rather than
     * test a flag. getIsDeleted and setIsDeleted keep that string form.
     */
    @SerializedName("isDeleted")
    public String isDeleted;

    /**
     * This is the only key with an underscore and capitals, and it must match the server exactly.
     * A missing key leaves taskCommentId at 0.
     */
    @SerializedName("Task_CommentId")
    public int taskCommentId;

    /**
     * The JSON key is "description" while the field is taskDescription. Renaming the field is
     * harmless as long as the annotation stays.
     */
    @SerializedName("description")
    public String taskDescription;

    @SerializedName("isImage")
    public boolean isImage;

    @SerializedName("modifiedDate")
    public String modifiedDate;

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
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

    public int getTaskCommentId() {
        return taskCommentId;
    }

    public void setTaskCommentId(int taskCommentId) {
        this.taskCommentId = taskCommentId;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    /**
     * Boolean accessors follow the is/set pattern: isImage reads the field, and setImage writes it
     * without the this prefix because the parameter name differs.
     */
    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
