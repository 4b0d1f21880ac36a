/*
 * Holds a task search result: Gson reads a list of TM_Tasks_Responce entries next to the inherited
 * base response fields.
 */
package com.norlanix.ServiceResponseModels.Search_Responce_Home;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

public class Search_Responce_Tasks extends BaseResponse {
    /**
     * The JSON key is "list_projects", not a tasks key. Renaming the field is harmless, but
     * changing this annotation breaks parsing.
     */
    @SerializedName("list_projects")
    public ArrayList<TM_Tasks_Responce> list_of_Tasks;

    public ArrayList<TM_Tasks_Responce> getList_of_Tasks() {
        return list_of_Tasks;
    }

    public void setList_of_Tasks(ArrayList<TM_Tasks_Responce> list_of_Tasks) {
        this.list_of_Tasks = list_of_Tasks;
    }
}
