/*
 * Gson model for one section: id, name, description and color as strings, a favourite flag, folder
 * and file counts, a list of TotalMemberSharedWith entries, a creator and a modified date. It is
 * the element type of both lists in GetSectionListResponce. It also extends BaseResponse, so
 * fields declared there are read from each element's JSON too. Getters and setters only pass
 * values to and from the annotated fields.
 */
package com.norlanix.ServiceResponseModels.Files;

import com.google.gson.annotations.SerializedName;
import com.norlanix.DataModels.Files.TotalMemberSharedWith;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

public class TMSectionListResponce extends BaseResponse {
    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public String getSectionDescription() {
        return SectionDescription;
    }

    public void setSectionDescription(String sectionDescription) {
        SectionDescription = sectionDescription;
    }

    public String getSectionColor() {
        return SectionColor;
    }

    public void setSectionColor(String sectionColor) {
        SectionColor = sectionColor;
    }

    /**
     * Favourite is a primitive boolean, so a missing "Favourite" key reads as false, the same as
     * an explicit false.
     */
    public boolean isFavourite() {
        return Favourite;
    }

    public void setFavourite(boolean favourite) {
        Favourite = favourite;
    }

    /**
     * The counts are ints that read 0 when their key is absent, so 0 cannot tell "none" from "not
     * sent".
     */
    public int getTotalFolders() {
        return TotalFolders;
    }

    public void setTotalFolders(int totalFolders) {
        TotalFolders = totalFolders;
    }

    public int getTotalFiles() {
        return TotalFiles;
    }

    public void setTotalFiles(int totalFiles) {
        TotalFiles = totalFiles;
    }

    public ArrayList<TotalMemberSharedWith> getTotalMemberSharedWith() {
        return TotalMemberSharedWith;
    }

    public void setTotalMemberSharedWith(ArrayList<TotalMemberSharedWith> totalMemberSharedWith) {
        TotalMemberSharedWith = totalMemberSharedWith;
    }

    @SerializedName("SectionID")
    public String SectionID;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("SectionDescription")
    public String SectionDescription;
    /**
     * The color is kept as the raw string, and nothing here turns it into a color value.
     */
    @SerializedName("SectionColor")
    public String SectionColor;
    @SerializedName("Favourite")
    public boolean Favourite;
    @SerializedName("TotalFolders")
    public int TotalFolders;
    @SerializedName("TotalFiles")
    public int TotalFiles;
    /**
     * The field reuses the name of its element type TotalMemberSharedWith. In type positions that
     * name means the class, and in expressions it means this field.
     */
    @SerializedName("TotalMemberSharedWith")
    public ArrayList<TotalMemberSharedWith> TotalMemberSharedWith;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * Returns the modified date as the unparsed string from the reply.
     */
    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    @SerializedName("CreatedBy")
    public String CreatedBy;

    @SerializedName("ModifiedDate")
    public String ModifiedDate;
}
