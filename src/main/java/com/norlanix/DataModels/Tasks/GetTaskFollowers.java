/*
 * One task-follower entry; Gson fills userId from the JSON key "userId".
 */
package com.norlanix.DataModels.Tasks;

import com.google.gson.annotations.SerializedName;

public class GetTaskFollowers {
    @SerializedName("userId")
    public String userId;

    public String getUserId() {
        return userId;
    }
}
