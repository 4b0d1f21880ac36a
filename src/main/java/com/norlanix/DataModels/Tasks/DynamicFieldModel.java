/*
 * Gson target that wraps the list of dynamic field definitions sent under the JSON key
 * "DynamicFields".
 */
package com.norlanix.DataModels.Tasks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DynamicFieldModel{
    @SerializedName("DynamicFields")
    public ArrayList<TMDynamicFieldModel> projectDynamicFields;

    /**
     * Returns projectDynamicFields by reference. It is null when the JSON had no "DynamicFields"
     * key.
     */
    public ArrayList<TMDynamicFieldModel> getProjectAllTasks() {
        return projectDynamicFields;
    }

    public void setProjectAllTasks(ArrayList<TMDynamicFieldModel> allTasks) {
        this.projectDynamicFields = allTasks;
    }

}
