package com.cyrarix.sdk.internal.api;

import android.app.Application;
import android.os.Build;

import com.cyrarix.sdk.core.util.appinfo.AppInfo;
import com.cyrarix.sdk.core.util.device.DeviceInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device and app described in the session request.
 */
public final class DeviceInfoProvider {
    public final Application application;
    public final DeviceInfo deviceInfo;
    public final AppInfo appInfo;

    public DeviceInfoProvider(Application application, DeviceInfo deviceInfo, AppInfo appInfo) {
        this.application = application;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
    }

    public Map<String, Object> provide() {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("deviceId", deviceInfo.getDeviceId());
        device.put("deviceName", deviceInfo.getDeviceName());
        device.put("deviceType", deviceInfo.getDeviceType().name());
        device.put("emulator", deviceInfo.isEmulator());
        device.put("platform", "android");
        device.put("osVersion", Build.VERSION.RELEASE);
        device.put("appName", appInfo.getAppName());
        device.put("bundleId", appInfo.getBundleId());
        device.put("appVersion", appInfo.getAppVersion());
        return device;
    }
}
