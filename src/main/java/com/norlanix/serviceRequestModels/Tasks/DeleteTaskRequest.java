/*
 * Sends one task id under the key TaskId, which is capitalised, unlike the taskId key of the other
 * task requests.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class DeleteTaskRequest extends BaseRequest {
    @SerializedName("TaskId")
    public int taskId;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
