package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * action is a primitive int, so a missing key reads as 0, the same as an explicit 0.
 */
public class SectionSettingsModelResponse
{

    // here using for manage you section seeting for notificaions

    @SerializedName("action")
    public int action;  // notification action for the section

    @SerializedName("section")
    public String section; // section the notification setting applies to

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("audience")
    public ArrayList<AudienceModelResponse> audience; // audience for this section

    public int getAction()
    {
        return action;
    }

    public void setAction(int action)
    {
        this.action = action;
    }

    public String getSection()
    {
        return section;
    }

    public void setSection(String section)
    {
        this.section = section;
    }

    public ArrayList<AudienceModelResponse> getAudience()
    {
        return audience;
    }

    public void setAudience(ArrayList<AudienceModelResponse> audience)
    {
        this.audience = audience;
    }
}
