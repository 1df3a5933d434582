package com.cyrarix.sdk.monitors.environment.sources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.cyrarix.sdk.monitors.environment.InfoProvider;
import com.cyrarix.sdk.monitors.environment.info.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device's build details, its clock and its secure id.
 */
public class DeviceInfoSource implements InfoProvider<Void, DeviceInfo> {

    public final Context context;

    public DeviceInfoSource(Context context) {
        this.context = context;
    }

    @SuppressLint("HardwareIds")
    @Override
    public DeviceInfo provide() {
        return new DeviceInfo.DeviceInfoBuilder()
                .setDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date()))
                .setTimeZone(TimeZone.getDefault().getID())
                .setManufacturer(Build.MANUFACTURER)
                .setModel(Build.MODEL)
                .setProduct(Build.PRODUCT)
                .setApiLevel(String.valueOf(Build.VERSION.SDK_INT))
                .setOsVersion(Build.VERSION.RELEASE)
                .setSerialNumber(Build.SERIAL)
                .setSecureId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .build();
    }
}
