/*
 * Plain holder pairing a file's URL string with its type string; neither value is checked or
 * parsed.
 */
package com.norlanix.DataModels.Tasks;

public class Files {

    public String FileUrl;
    public String FileType;

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

}
