/*
 * Holds the old, new and confirmation passwords as one Gson body, each written under the JSON key
 * its annotation gives. The setters only assign, so nothing here checks that the new and
 * confirmation values match.
 */
package com.norlanix.serviceRequestModels.Settings;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {
    @SerializedName("oldPassword")
    public String oldPassword;

    @SerializedName("newPassword")
    public String newPassword;

    @SerializedName("confirmPassword")
    public String confirmPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
