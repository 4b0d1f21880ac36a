/*
 * Holds a project's custom statuses and severities as two lists, from keys "status" and
 * "severity", with element types TMStatus and TMSeverity. It does not extend the base response,
 * and either list is null if its key is absent.
 */
package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TMProjectCustomStatusSeverity {

    @SerializedName("status")
    public ArrayList<TMStatus> status;

    @SerializedName("severity")
    public ArrayList<TMSeverity> severity;

    public ArrayList<TMStatus> getStatus() {
        return status;
    }

    public void setStatus(ArrayList<TMStatus> status) {
        this.status = status;
    }

    public ArrayList<TMSeverity> getSeverity() {
        return severity;
    }

    public void setSeverity(ArrayList<TMSeverity> severity) {
        this.severity = severity;
    }
}
