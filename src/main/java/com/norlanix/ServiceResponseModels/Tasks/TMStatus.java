/*
 * Gson model of one task status: a String id, a name, a color and two flags for completed and
 * archived.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class TMStatus {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("color")
    public String color;

    /**
     * Gson binds these by the "isCompleted" and "isArchived" keys, not by getter names, and both
     * flags are false when absent.
     */
    @SerializedName("isCompleted")
    public boolean completed;

    @SerializedName("isArchived")
    public boolean archived;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isArchived() {
        return archived;
    }
}
