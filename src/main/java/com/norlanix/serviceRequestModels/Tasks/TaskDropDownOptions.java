/*
 * Describes one option in a task drop-down list: an id, a display name, a color, a class, an order
 * and a type, plus boolean flags and a create date. Gson maps each field to its @SerializedName
 * key, so the JSON keys "id", "name" and "color" appear as optionID, optionName and optionColor in
 * Java. Code that reads or builds this JSON must use the keys, not the Java names. The class has
 * no BaseRequest parent.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class TaskDropDownOptions {

    @SerializedName("id")
    public int optionID;
    @SerializedName("name")
    public String optionName;
    @SerializedName("color")
    public String optionColor;
    @SerializedName("optionClass")
    public String optionClass;
    /**
     * The flags are primitive booleans, so they are never null and default to false. If a key is
     * missing from incoming JSON, that flag stays false.
     */
    @SerializedName("isChecked")
    public boolean isChecked;
    /**
     * orderOfOccurance and type are ints that default to 0 when unset or absent from the JSON. The
     * key keeps the spelling "orderOfOccurance".
     */
    @SerializedName("orderOfOccurance")
    public int orderOfOccurance;
    @SerializedName("type")
    public int type;
    @SerializedName("defaultChecked")
    public boolean defaultChecked;
    @SerializedName("isDefaultOption")
    public boolean isDefaultOption;
    @SerializedName("isDeleted")
    public boolean isDeleted;
    @SerializedName("eligibleForEmail")
    public boolean eligibleForEmail;
    @SerializedName("createDate")
    public String createDate;

    public int getOptionID() {
        return optionID;
    }

    public void setOptionID(int optionID) {
        this.optionID = optionID;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionColor() {
        return optionColor;
    }

    public void setOptionColor(String optionColor) {
        this.optionColor = optionColor;
    }

    public String getOptionClass() {
        return optionClass;
    }

    public void setOptionClass(String optionClass) {
        this.optionClass = optionClass;
    }

    /**
     * isChecked, isDefaultOption and isDeleted use the boolean "is" getter form. Their setters
     * drop the prefix, as setChecked, setDefaultOption and setDeleted.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getOrderOfOccurance() {
        return orderOfOccurance;
    }

    public void setOrderOfOccurance(int orderOfOccurance) {
        this.orderOfOccurance = orderOfOccurance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDefaultChecked() {
        return defaultChecked;
    }

    public void setDefaultChecked(boolean defaultChecked) {
        this.defaultChecked = defaultChecked;
    }

    public boolean isDefaultOption() {
        return isDefaultOption;
    }

    public void setDefaultOption(boolean defaultOption) {
        isDefaultOption = defaultOption;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isEligibleForEmail() {
        return eligibleForEmail;
    }

    public void setEligibleForEmail(boolean eligibleForEmail) {
        this.eligibleForEmail = eligibleForEmail;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
