/*
 * Gson model of a sections reply. The user's own sections and the sections shared with them arrive
 * under separate keys as two arrays. Each entry is a UserSection, which adds a creation date, a
 * display-ready date and a shared flag to the section list entry fields.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.Files.TMSectionListResponce;

public class GetAllUserSectionsResponse {
    @SerializedName("userSections")
    public UserSection[] userSectionsResponse;

    /**
     * Null, not empty, when the reply has no "userSharedSections" key, so callers must check it
     * before iterating.
     */
    @SerializedName("userSharedSections")
    public UserSection[] userSharedSections;

    public UserSection[] getUserSectionsResponse() {
        return userSectionsResponse;
    }

    public UserSection[] getUserSharedSections() {
        return userSharedSections;
    }

    /**
     * A section row: the fields of a section list entry plus its creation date and shared flag.
     */
    public static class UserSection extends TMSectionListResponce {
        @SerializedName("CreateDate")
        public String createDate;

        @SerializedName("FormattedDateTime")
        public String formattedDateTime;

        /**
         * Read from "IsShared", and false when the key is absent, the same as an explicit false.
         */
        @SerializedName("IsShared")
        public boolean shared;

        public String getCreateDate() {
            return createDate;
        }

        public String getFormattedDateTime() {
            return formattedDateTime;
        }

        public boolean isShared() {
            return shared;
        }
    }
}
