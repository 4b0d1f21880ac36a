/*
 * Pairs a project's Status list with its Severity list. Each list is replaced whole through its
 * setter and is null until then.
 */
package com.norlanix.DataModels.Tasks;

import java.util.ArrayList;

public class ProjectCustomStatusSeverity {
    public ArrayList<Status> status;
    public ArrayList<Severity> severity;

    public void setStatus(ArrayList<Status> status) {
        this.status = status;
    }

    public void setSeverity(ArrayList<Severity> severity) {
        this.severity = severity;
    }
}
