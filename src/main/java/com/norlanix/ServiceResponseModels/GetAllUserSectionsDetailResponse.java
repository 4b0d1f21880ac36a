package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

/**
 * Each entry is a top-level item; its childList holds the nested ones.
 */
public class GetAllUserSectionsDetailResponse {
    @SerializedName("userSectionDetails")
    public GetUserSectionDetailResponse[] userSectionsResponse;

    public GetUserSectionDetailResponse[] getUserSectionsResponse() {
        return userSectionsResponse;
    }
}
