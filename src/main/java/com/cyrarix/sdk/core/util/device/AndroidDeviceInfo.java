/*
 * Gathers device facts on Android for the DeviceInfo contract. The device id and kernel version
 * are computed on first request and cached in fields, and synchronized getters keep concurrent
 * first calls from computing them twice. Device type comes from the UI mode, refined by screen
 * size. Emulator detection checks several Build fields. The device name prefers the Bluetooth
 * adapter name and falls back to manufacturer and model.
 */
package com.cyrarix.sdk.core.util.device;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.connection.protocol.model.DeviceType;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.DeviceIdProvider;
import com.cyrarix.sdk.core.util.StringSanitizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class AndroidDeviceInfo implements DeviceInfo {

    public final Context context;
    @Nullable
    public String kernelVersion;
    @Nullable
    public String deviceId;

    public AndroidDeviceInfo(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public synchronized String getDeviceId() {
        if (this.deviceId == null) {
            // The assignment expression stores and returns the id in one step, and the method's
            // lock keeps two first calls from both computing it.
            return this.deviceId = DeviceIdProvider.getDeviceId(context);
        }
        return deviceId;
    }

    @NonNull
    @Override
    public DeviceType getDeviceType() {
        UiModeManager modeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);

        @SuppressLint("WrongConstant")
        int type = modeManager != null ? modeManager.getCurrentModeType() : Configuration.UI_MODE_TYPE_UNDEFINED;

        switch (type) {
            case Configuration.UI_MODE_TYPE_NORMAL:
                // Large and bigger screens in normal UI mode are treated as tablets
                boolean isTabletResolution = (context.getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
                // Example: a screenLayout size of SCREENLAYOUT_SIZE_XLARGE passes the test against
                // LARGE and yields TABLET, while NORMAL or SMALL yields PHONE.
                return isTabletResolution ? DeviceType.TABLET : DeviceType.PHONE;
            case Configuration.UI_MODE_TYPE_DESK:
                // Desk mode is reported as PHONE, the same as any mode type not listed here.
                return DeviceType.PHONE;
            case Configuration.UI_MODE_TYPE_CAR:
                return DeviceType.CAR;
            case Configuration.UI_MODE_TYPE_WATCH:
                return DeviceType.WATCH;
            case Configuration.UI_MODE_TYPE_TELEVISION:
                return DeviceType.TV;
            case Configuration.UI_MODE_TYPE_UNDEFINED:
                return DeviceType.UNKNOWN;
            default:
                return DeviceType.PHONE;
        }

    }

    @Nullable
    @Override
    public synchronized String getKernelVersion() {
        if (this.kernelVersion == null) {
            return this.kernelVersion = readKernelVersion();
        }
        return kernelVersion;
    }

    @Override
    public boolean isEmulator() {
        try {
            // Any single match means emulator, except the generic brand test, which needs the
            // device prefix to match as well.
            return Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT);
        } catch (Exception ignore) { return false; }
    }

    @SuppressLint("NewApi")
    @NonNull
    @Override
    public String getDeviceName() {
        // The user-visible Bluetooth name is preferred; without an adapter, a name is built from
        // manufacturer and model.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            String manufacturer = StringSanitizer.sanitize(Build.MANUFACTURER);
            String model = StringSanitizer.sanitize(Build.MODEL);

            // This avoids repeating the maker, comparing the sanitized values. Example:
            // manufacturer "abc" with model "abc 5" gives "abc 5", and model "5" gives "abc 5"
            // through the format below.
            if (model.startsWith(manufacturer)) {
                return model;
            } else {
                return String.format(Locale.US, "%s %s", manufacturer, model);
            }
        } else {
            return StringSanitizer.sanitize(bluetoothAdapter.getName());
        }
    }

    @Nullable
    public final String readKernelVersion() {
        // The os.version property is the fallback. It is returned if the file is unreadable, or if
        // reading fails before readLine assigns a value.
        String procVersionStr = System.getProperty("os.version");

        BufferedReader bufferedReader = null;

        try {
            final String PROC_VERSION_FILE = "/proc/version";

            File file = new File(PROC_VERSION_FILE);
            // An unreadable file returns early; the finally block still runs, but the reader is
            // null at that point.
            if (!file.canRead()) {
                return procVersionStr;
            }

            bufferedReader = new BufferedReader(new FileReader(file));
            // Only the first line of /proc/version is kept; for an empty file readLine returns
            // null, and that null is returned.
            procVersionStr = bufferedReader.readLine();
        } catch (Exception ex) {
            CyrarixLogger.e("b", "Exception while attempting to read kernel information", ex);
        } finally {
            // Closing in finally releases the reader even when readLine throws; errors on close
            // are logged, not thrown.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ioEx) {
                    CyrarixLogger.e("b", "Exception while attempting to read kernel information", ioEx);
                }
            }
        }

        return procVersionStr;
    }
}
