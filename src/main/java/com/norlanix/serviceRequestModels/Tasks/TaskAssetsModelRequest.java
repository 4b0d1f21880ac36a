/*
 * Describes one file asset linked to a task and a task comment. Its url, type, origin,
 * description, creator and dates are strings, and isDeleted and isImage are nullable Booleans.
 * PostFileCommentModelRequest sends a list of these under "CommentFiles". Gson maps each public
 * field under its @SerializedName key, and the accessors pass straight through.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class TaskAssetsModelRequest {

    /**
     * The three int IDs (assetId, TaskId, Task_CommentId) default to 0 and are always written,
     * since a primitive int cannot be null.
     */
    @SerializedName("assetId")
    public int assetId;

    @SerializedName("TaskId")
    public int TaskId;

    @SerializedName("Task_CommentId")
    public int Task_CommentId;

    @SerializedName("fileUrl")
    public String fileUrl;

    @SerializedName("additionalInfo")
    public String additionalInfo;

    @SerializedName("fileType")
    public String fileType;

    @SerializedName("documentOrigin")
    public String documentOrigin;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("createDate")
    public String createDate;

    /**
     * isDeleted and isImage stay null until set. With Gson's default settings a null is left out
     * of the JSON. Unboxing a null from getDeleted or getImage throws NullPointerException.
     */
    @SerializedName("isDeleted")
    public Boolean isDeleted;

    @SerializedName("isImage")
    public Boolean isImage;

    @SerializedName("description")
    public String description;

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

    public Boolean getDeleted() {
        return isDeleted;
    }

    /**
     * setIsDeleted and setDeleted both write isDeleted, and setIsImage and setImage both write
     * isImage. Calling either name of each pair gives the same result.
     */
    public void setIsDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public int getTask_CommentId() {
        return Task_CommentId;
    }

    public void setTask_CommentId(int task_CommentId) {
        Task_CommentId = task_CommentId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getImage() {
        return isImage;
    }

    public void setIsImage(Boolean image) {
        isImage = image;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public void setImage(Boolean image) {
        isImage = image;
    }

    public String getDocumentOrigin() {
        return documentOrigin;
    }

    public void setDocumentOrigin(String documentOrigin) {
        this.documentOrigin = documentOrigin;
    }
}
