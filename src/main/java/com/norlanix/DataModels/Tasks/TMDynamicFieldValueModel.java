/*
 * Holds the value of one dynamic field for one task. Gson maps taskId, fieldId, businessId and
 * value to JSON keys of the same names, and the value itself is kept as a string.
 */
package com.norlanix.DataModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class TMDynamicFieldValueModel {
    /**
     * taskId is an int, so a missing or null key leaves it at 0, and 0 can't be told apart from an
     * absent id.
     */
    @SerializedName("taskId")
    public int taskId;

    @SerializedName("fieldId")
    public String fieldId;

    @SerializedName("businessId")
    public String businessId;

    @SerializedName("value")
    public String value;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
