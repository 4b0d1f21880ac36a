package com.norlanix.ServiceResponseModels.Files;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

/**
 * Gson model for the section-list reply, holding two lists of TMSectionListResponce read from
 * "allSections" and "allSharedSections".
 */
public class GetSectionListResponce extends BaseResponse {
    public ArrayList<TMSectionListResponce> getAllSections() {
        return allSections;
    }

    public void setAllSections(ArrayList<TMSectionListResponce> allSections) {
        this.allSections = allSections;
    }

    public ArrayList<TMSectionListResponce> getAllSharedSections() {
        return allSharedSections;
    }

    public void setAllSharedSections(ArrayList<TMSectionListResponce> allSharedSections) {
        this.allSharedSections = allSharedSections;
    }

    /**
     * Either list is null rather than empty when its key is missing, so callers iterating them
     * need a null check first.
     */
    @SerializedName("allSections")
    public ArrayList<TMSectionListResponce> allSections;

    @SerializedName("allSharedSections")
    public ArrayList<TMSectionListResponce> allSharedSections;
}
