/*
 * Holds a file extension, a file URL, an HTML string and an editable flag, each a public field
 * with a pass-through getter and setter; IsEditable defaults to false.
 */
package com.norlanix.DataModels.DashBoard_Home;

public class Get_Pin_Item_URL {
    public String FileExtension;
    public String FileUrl;
    public String FileHtmlString;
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
