/*
 * Holds the reply to starting a task timer: Gson reads the timer from key "taskTimerModel" and a
 * text from key "message", beside the inherited base response fields.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

public class StartTaskTimerResponce extends BaseResponse {

    @SerializedName("taskTimerModel")
    public TMTaskTimer taskTimerModel;

    /**
     * A plain string, null when the server omits it.
     */
    @SerializedName("message")
    public String message;

    public TMTaskTimer getTaskTimerModel() {
        return taskTimerModel;
    }

    public void setTaskTimerModel(TMTaskTimer taskTimerModel) {
        this.taskTimerModel = taskTimerModel;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
