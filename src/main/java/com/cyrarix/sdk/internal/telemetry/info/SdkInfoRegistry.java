package com.cyrarix.sdk.internal.telemetry.info;

import android.app.Application;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.appinfo.AppInfo;
import com.cyrarix.sdk.internal.telemetry.SdkInfo;
import com.cyrarix.sdk.internal.telemetry.SdkInfoProvider;

/**
 * Holds the app's details and the provider of the SDK's info for error reports.
 */
public final class SdkInfoRegistry {
    public final Application application;
    public final AppInfo appInfo;
    @Nullable
    public volatile SdkInfoProvider provider;

    public SdkInfoRegistry(Application application, AppInfo appInfo) {
        this.application = application;
        this.appInfo = appInfo;
    }

    public void setProvider(SdkInfoProvider provider) {
        this.provider = provider;
    }

    @Nullable
    public SdkInfo current() {
        SdkInfoProvider current = provider;
        return current != null ? current.provide() : null;
    }
}
