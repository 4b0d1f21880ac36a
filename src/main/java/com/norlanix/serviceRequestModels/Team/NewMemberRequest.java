/*
 * One entry of the new-member list: a Gson-mapped holder for an invitee's email, role, title and
 * external and admin flags.
 */
package com.norlanix.serviceRequestModels.Team;

import com.google.gson.annotations.SerializedName;

public class NewMemberRequest {

    /**
     * Sent under the key "email", not under the field name.
     */
    @SerializedName("email")
    private String userEmail;

    /**
     * The flag is a boxed Boolean, so an unset flag stays null, and Gson's default settings leave
     * null fields out of the JSON.
     */
    @SerializedName("isExternal")
    private Boolean isExternal;

    /**
     * Role and title are package-private, unlike the other fields. The "Role" key keeps its
     * capital letter.
     */
    @SerializedName("Role")
    String Role;

    @SerializedName("isAdmin")
    private Boolean isAdmin;

    @SerializedName("title")
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * Gson reads the fields directly, so the accessor names getExternal and getAdmin have no
     * effect on the JSON keys.
     */
    public Boolean getExternal() {
        return isExternal;
    }

    public void setExternal(Boolean external) {
        isExternal = external;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public Boolean getAdmin() {
        return isAdmin;
    }

    public void setAdmin(Boolean admin) {
        isAdmin = admin;
    }
}
