/*
 * Holds a document search result: Gson fills the inherited base response fields and the list under
 * key "list_sections", reading each entry as a TM_Docs_Responce.
 */
package com.norlanix.ServiceResponseModels.Search_Responce_Home;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

public class Search_Responce_Docs extends BaseResponse {

    /**
     * Stays null, not empty, when the JSON has no "list_sections" key.
     */
    @SerializedName("list_sections")
    public ArrayList<TM_Docs_Responce> list_sections;

    public ArrayList<TM_Docs_Responce> getList_sections() {
        return list_sections;
    }

    public void setList_sections(ArrayList<TM_Docs_Responce> list_sections) {
        this.list_sections = list_sections;
    }
}
