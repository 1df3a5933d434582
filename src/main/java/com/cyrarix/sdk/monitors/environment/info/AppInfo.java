/*
 * Immutable description of an installed app: its package name, version code and name, SDK levels,
 * and the names of its activities, services and permissions. Each value is serialized under the
 * key given by its annotation.
 */
package com.cyrarix.sdk.monitors.environment.info;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AppInfo {

    @JsonProperty("package")
    public final String packageName;

    @JsonProperty("versionCode")
    public final long versionCode;

    @JsonProperty("versionName")
    public final String versionName;

    /**
     * The minimum SDK is held as a String while the target SDK is an int, so the first serializes
     * as text and the second as a number.
     */
    @JsonProperty("minSdk")
    public final String minSdk;

    @JsonProperty("targetSdk")
    public final int targetSdk;

    @JsonProperty("activities")
    public final List<String> activities;

    @JsonProperty("services")
    public final List<String> services;

    @JsonProperty("permissions")
    public final List<String> permissions;

    public AppInfo(String packageName,
                   long versionCode,
                   String versionName,
                   String minSdk,
                   int targetSdk,
                   List<String> activities,
                   List<String> services,
                   List<String> permissions) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.minSdk = minSdk;
        this.targetSdk = targetSdk;
        this.activities = activities;
        this.services = services;
        this.permissions = permissions;
    }
}
