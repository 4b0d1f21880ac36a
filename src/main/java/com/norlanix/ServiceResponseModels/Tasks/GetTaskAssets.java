/*
 * Wraps the "taskAssets" list of TaskAssetsModel entries; the list is null, not empty, when the
 * key is missing.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;
import com.norlanix.DataModels.Tasks.TaskAssetsModel;

import java.util.ArrayList;

public class GetTaskAssets {
    @SerializedName("taskAssets")
    public ArrayList<TaskAssetsModel> taskAssets;

    public ArrayList<TaskAssetsModel> getTaskAssets() {
        return taskAssets;
    }
}
