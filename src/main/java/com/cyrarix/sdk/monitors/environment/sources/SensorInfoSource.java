package com.cyrarix.sdk.monitors.environment.sources;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyrarix.sdk.monitors.environment.InfoProvider;
import com.cyrarix.sdk.monitors.environment.info.SensorsInfo;

/**
 * Which sensors and radios the device declares, from the package manager's system features.
 */
public class SensorInfoSource implements InfoProvider<Void, SensorsInfo> {

    public final Context context;

    public SensorInfoSource(Context context) {
        this.context = context;
    }

    @Override
    public SensorsInfo provide() {
        PackageManager pm = context.getPackageManager();
        return new SensorsInfo.SensorsInfoBuilder()
                .setHasNfc(pm.hasSystemFeature(PackageManager.FEATURE_NFC))
                .setHasBluetooth(pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH))
                .setHasAccelerometer(pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER))
                .setHasBarometer(pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER))
                .setHasCompass(pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS))
                .setHasGyroscope(pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE))
                .setHasCamera(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA))
                .setHasFlash(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                .setHasFrontCamera(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT))
                .setHasGps(pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS))
                .setHasNetworkLoc(pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK))
                .build();
    }
}
