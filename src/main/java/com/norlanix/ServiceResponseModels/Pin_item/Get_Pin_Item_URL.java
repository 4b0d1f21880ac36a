/*
 * Gson model for the reply giving a pinned item's file details (extension, URL, an HTML string and
 * an editable flag), besides whatever BaseResponse declares. The accessors only read and write the
 * annotated fields.
 */
package com.norlanix.ServiceResponseModels.Pin_item;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

public class Get_Pin_Item_URL extends BaseResponse {
    @SerializedName("FileExtension")
    public String FileExtension;

    @SerializedName("FileUrl")
    public String FileUrl;

    /**
     * The key here is "FileHtmlString", not the "HTMLstring" key that AreaDetailResponce reads.
     */
    @SerializedName("FileHtmlString")
    public String FileHtmlString;

    /**
     * This is a primitive boolean, so a reply without "IsEditable" reads as false, the same as an
     * explicit false.
     */
    @SerializedName("IsEditable")
    public boolean IsEditable;

    public String getFileExtension() {
        return FileExtension;
    }

    public void setFileExtension(String fileExtension) {
        FileExtension = fileExtension;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getFileHtmlString() {
        return FileHtmlString;
    }

    public void setFileHtmlString(String fileHtmlString) {
        FileHtmlString = fileHtmlString;
    }

    public boolean isEditable() {
        return IsEditable;
    }

    public void setEditable(boolean editable) {
        IsEditable = editable;
    }
}
