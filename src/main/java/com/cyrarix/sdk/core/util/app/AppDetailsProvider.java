package com.cyrarix.sdk.core.util.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.appinfo.AppInfo;

/**
 * The host app's details, read from its package.
 */
public final class AppDetailsProvider implements AppInfo {
    public final Application application;

    public AppDetailsProvider(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public String getAppName() {
        ApplicationInfo info = application.getApplicationInfo();
        CharSequence label = info.loadLabel(application.getPackageManager());
        return label != null ? label.toString() : application.getPackageName();
    }

    @NonNull
    @Override
    public String getBundleId() {
        return application.getPackageName();
    }

    @Nullable
    @Override
    public String getAppVersion() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Nullable
    @Override
    public String getInstallerPackage() {
        try {
            return application.getPackageManager().getInstallerPackageName(application.getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
