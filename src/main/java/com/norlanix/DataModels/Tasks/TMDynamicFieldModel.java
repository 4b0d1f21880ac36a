/*
 * Gson model for one custom field definition. It holds ids, a name, a type string, a task-list
 * visibility flag, selectable options and a raw value string, plus a locally attached list of
 * values.
 */
package com.norlanix.DataModels.Tasks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TMDynamicFieldModel {

    @SerializedName("Id")
    String Id;

    @SerializedName("businessId")
    String businessId;

    @SerializedName("projectId")
    int projectId;

    @SerializedName("name")
    String name;

    @SerializedName("type")
    String type;

    /**
     * The JSON key "showIntasklist" differs in case and wording from the Java name showInTasks, so
     * renaming the key breaks deserialization of this flag.
     */
    @SerializedName("showIntasklist")
    boolean showInTasks;

    /**
     * Stays null when the JSON has no "options" key. getOptions returns this same array, not a
     * copy.
     */
    @SerializedName("options")
    OptionsModel[] options;

    /**
     * Kept as a raw string; nothing in this class parses it into the typed values listed below.
     */
    @SerializedName("value_set")
    public String value_set;

    private ArrayList<TMDynamicFieldValueModel> tmDynamicFieldValueModelArrayList;

    public OptionsModel[] getOptions() {
        return options;
    }

    public void setOptions(OptionsModel[] options) {
        this.options = options;
    }

    /**
     * Named values for the type string. Nothing in this class checks type against them, so any
     * string from JSON is stored as it is.
     */
    static final public String FIELD_TYPE_CURRENCY = "currency";
    static final public String FIELD_TYPE_EMAIL = "email";
    static final public String FIELD_TYPE_NUMBER = "number";
    static final public String FIELD_TYPE_PHONE = "phone";
    static final public String FIELD_TYPE_WEBSITE = "website";
    /**
     * Multi-select and single drop-down types have different constants; "drop_down_multi" is not
     * matched by an equality check against FIELD_TYPE_DROP_DOWN.
     */
    static final public String FIELD_TYPE_MULTI_SELECT = "drop_down_multi";
    static final public String FIELD_TYPE_DROP_DOWN = "drop_down";
    static final public String FIELD_TYPE_DATE = "date";

    public ArrayList<TMDynamicFieldValueModel> getTmDynamicFieldValueModelArrayList() {
        return tmDynamicFieldValueModelArrayList;
    }

    public void setTmDynamicFieldValueModelArrayList(ArrayList<TMDynamicFieldValueModel> tmDynamicFieldValueModelArrayList) {
        this.tmDynamicFieldValueModelArrayList = tmDynamicFieldValueModelArrayList;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShowInTasks() {
        return showInTasks;
    }

    public void setShowInTasks(boolean showInTasks) {
        this.showInTasks = showInTasks;
    }

    public String getValue_set() {
        return value_set;
    }

    public void setValue_set(String value_set) {
        this.value_set = value_set;
    }
}
