/*
 * Gson model of one severity choice: a String id, a name and a color value, each null when its key
 * is missing.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class TMSeverity {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("color")
    public String color;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
