/*
 * Holds a task's comments, read from JSON key "comments" into a TMCommentsModelResponse array,
 * with the inherited base response fields. The array stays null if the key is missing.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

public class GetTaskCommentsResponse extends BaseResponse {

    @SerializedName("comments")
    public TMCommentsModelResponse[] taskComments;

    public TMCommentsModelResponse[] getTaskComments() {
        return taskComments;
    }

    public void setTaskComments(TMCommentsModelResponse[] taskComments) {
        this.taskComments = taskComments;
    }
}
