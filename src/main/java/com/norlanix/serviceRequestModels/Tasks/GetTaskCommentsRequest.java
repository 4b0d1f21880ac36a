/*
 * Holds one task id under the key taskId for a task's comments. An id never set goes as 0.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class GetTaskCommentsRequest extends BaseRequest {
    @SerializedName("taskId")
    public int taskId;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
