/*
 * One file entry of the dashboard reply, filled by Gson and exposed through getters only. Missing
 * Strings and the list stay null, typeId is 0 and the flags are false.
 */
package com.norlanix.ServiceResponseModels.Dashboard;

import com.google.gson.annotations.SerializedName;
import com.norlanix.DataModels.Files.TotalMemberSharedWith;

import java.util.ArrayList;

public class FileDashBoardResponce {
    @SerializedName("id")
    public String id;

    /**
     * A boolean read from the "type" key, with getter isType; the numeric kind is in typeId.
     */
    @SerializedName("type")
    public boolean type;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("typeId")
    public int typeId;

    @SerializedName("url")
    public String url;

    @SerializedName("userId")
    public String userId;

    /**
     * sharedWith holds the reply's text; the structured group list comes separately in
     * sectionSharedWithGroups.
     */
    @SerializedName("sharedWith")
    public String sharedWith;

    @SerializedName("createDate")
    public String createDate;

    /**
     * Display text for the date as the reply gives it, beside the raw createDate; the same pairing
     * holds for the modified date.
     */
    @SerializedName("formatedCreatedDate")
    public String formatedCreatedDate;

    @SerializedName("modifiedBy")
    public String modifiedBy;

    @SerializedName("modifiedDate")
    public String modifiedDate;

    @SerializedName("formatedModifiedDate")
    public String formatedModifiedDate;

    @SerializedName("fileExtension")
    public String fileExtension;

    @SerializedName("parentId")
    public String parentId;

    /**
     * Null rather than empty when the reply lacks the key, so iterate only after a null check.
     */
    @SerializedName("sectionSharedWithGroups")
    public ArrayList<TotalMemberSharedWith> sectionSharedWithGroups;

    /**
     * Read through getIsFvrt; missing means false.
     */
    @SerializedName("isFvrt")
    public boolean isFvrt;

    public String getId() {
        return id;
    }

    public boolean isType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getSharedWith() {
        return sharedWith;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFormatedCreatedDate() {
        return formatedCreatedDate;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getFormatedModifiedDate() {
        return formatedModifiedDate;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getParentId() {
        return parentId;
    }

    public ArrayList<TotalMemberSharedWith> getSectionSharedWithGroups() {
        return sectionSharedWithGroups;
    }

    public boolean getIsFvrt() {
        return isFvrt;
    }
}
