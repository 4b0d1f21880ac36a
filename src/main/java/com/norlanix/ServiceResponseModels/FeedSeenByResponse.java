/*
 * Holds the ids of users from seenByUsersId; null if the key is absent.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class FeedSeenByResponse {
    @SerializedName("seenByUsersId")
    public String[] seenByUsersId;

    public String[] getSeenByUsersId() {
        return seenByUsersId;
    }
}
