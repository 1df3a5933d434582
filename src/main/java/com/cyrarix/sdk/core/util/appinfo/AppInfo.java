/*
 * Describes the host app: name and bundle id are always present, while version and installer
 * package are optional.
 */
package com.cyrarix.sdk.core.util.appinfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AppInfo {
    @NonNull
    String getAppName();

    @NonNull
    String getBundleId();

    @Nullable
    String getAppVersion();

    @Nullable
    String getInstallerPackage();
}
