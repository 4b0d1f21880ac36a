/*
 * Holds the version string read from a reply's "version" key.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class AppVersions {
    @SerializedName("version")
    public String version;

    public String getVersion() {
        return version;
    }
}
