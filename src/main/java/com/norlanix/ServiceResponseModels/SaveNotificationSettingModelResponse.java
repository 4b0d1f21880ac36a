/*
 * Pairs the global notification flags with a list of per-section settings, as Gson reads them from
 * the reply to a settings save.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The key globel_settings must match the server's spelling exactly. Gson matches keys literally,
 * and a mismatch leaves the field null without any error.
 */
public class SaveNotificationSettingModelResponse
{
    //here we recive response on save notifation setting data into the server

    @SerializedName("globel_settings")
    public GlobalSettingModelResponse globalSettingModelResponses;

    /**
     * Gson builds this ArrayList in the order of the JSON array.
     */
    @SerializedName("section_settings")
    public ArrayList<SectionSettingsModelResponse> sectionSettingsModelResponses;

    public ArrayList<SectionSettingsModelResponse> getSectionSettingsModelResponses()
    {
        return sectionSettingsModelResponses;
    }

    public void setSectionSettingsModelResponses(ArrayList<SectionSettingsModelResponse> sectionSettingsModelResponses)
    {
        this.sectionSettingsModelResponses = sectionSettingsModelResponses;
    }

    public GlobalSettingModelResponse getGlobalSettingModelResponses()
    {
        return globalSettingModelResponses;
    }

    public void setGlobalSettingModelResponses(GlobalSettingModelResponse globalSettingModelResponses)
    {
        this.globalSettingModelResponses = globalSettingModelResponses;
    }
}
