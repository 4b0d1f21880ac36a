/*
 * One option with a name, value and color that Gson reads from the JSON keys of the same names,
 * plus a boolean flag.
 */
package com.norlanix.DataModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class OptionsModel {
    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("color")
    public String color;

    /**
     * Carries no annotation, so under Gson's default naming its key is the field name "isTrue". It
     * stays false when the key is missing.
     */
    public boolean isTrue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }
}
