/*
 * Builds crash-report events from a Throwable on Android. createEvent reads a ProGuard id from an
 * assets properties file. It then gathers device, OS and app facts into three nested maps and
 * bundles them with the exception's cause chain into an Event2. warningEvent and fatalEvent differ
 * only in the level string they pass. Each probe sits in its own try block, so a failing probe
 * leaves its key null or absent instead of aborting the event. setSdkInfo must run before any
 * event is built, because createEvent reads the SDK configuration from that field.
 */
package com.cyrarix.sdk.sentry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import com.cyrarix.sdk.connection.report.SdkConfig;
import com.cyrarix.sdk.internal.telemetry.SdkInfo;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.BatteryUtils;
import com.cyrarix.sdk.core.util.device.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;

public final class AndroidEventFactory implements EventFactory {

    /**
     * One formatter per thread, since SimpleDateFormat keeps mutable parse state and cannot be
     * shared between threads; the pattern carries no zone marker, so the zone is fixed to UTC to
     * make every timestamp comparable.
     */
    public static final ThreadLocal<DateFormat> isoDateFormat = new ThreadLocal<DateFormat>() {

        @Override
        public DateFormat initialValue() {
            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat;
        }
    };

    public SdkInfo sdkInfo;

    public final Context context;
    public final DeviceInfo deviceInfo;

    public AndroidEventFactory(final Context context, final DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
    }

    /**
     * True only when external storage is mounted and not emulated; emulated external storage is
     * backed by the internal data partition, so the external probes skip it.
     */
    public static boolean isExternalStorageMounted() {
        return android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                !Environment.isExternalStorageEmulated();
    }

    @Override
    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    /**
     * Builds one event with level copied as given, filling the debug meta, ids and timestamp
     * first, then the device, os and app contexts, then the exception chain.
     */
    public final Event2 createEvent(final Throwable exception, final String level) {
        // Stays empty if the asset is missing or unreadable; if the file loads but lacks the key,
        // getProperty returns null and the image uuid becomes null.
        String uid = "";
        try {
            final Properties debugMeta = new Properties();
            final InputStream stream = context.getResources().getAssets().open("sentry-debug-meta.properties");
            try {
                debugMeta.load(stream);
            } finally {
                stream.close();
            }
            uid = debugMeta.getProperty("io.sentry.ProguardUuids");
        } catch (IOException e) {
            // Ignore
        } finally {
            // Runs on both the success and the IOException path, so the uid is always logged.
            CyrarixLogger.d("Sentry uid %s", uid);
        }
        final DebugMeta.DebugImage image = new DebugMeta.DebugImage(uid);
        final DebugMeta debugMeta = new DebugMeta(image);
        // A random UUID with its four hyphens removed, so the 36-character form becomes 32 hex
        // digits.
        final String eventId = UUID.randomUUID().toString().replace("-", "");
        // Null when the throwable was created without a message.
        final String message = exception.getMessage();
        final String timestamp = isoDateFormat.get().format(new Date());
        final Map<String, Map<String, Object>> contexts = new HashMap<>();
        final Map<String, Object> device = new HashMap<>();
        final Map<String, Object> os = new HashMap<>();
        final Map<String, Object> app = new HashMap<>();

        // Putting the created maps to upper map
        contexts.put("os", os);
        // The three inner maps are linked before they are filled, so later puts show up through
        // these shared references.
        contexts.put("device", device);
        contexts.put("app", app);

        // Device
        device.put("manufacturer", android.os.Build.MANUFACTURER);
        device.put("brand", android.os.Build.BRAND);
        device.put("model", android.os.Build.MODEL);
        String family = null;
        try {
            // First space-separated word of the model, so "Pixel 4a" gives "Pixel"; a model with
            // no space yields the whole string.
            family = android.os.Build.MODEL.split(" ")[0];
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting device family.", e);
        }
        device.put("family", family);
        device.put("model_id", android.os.Build.ID);

        Float batteryLevel = null;
        try {
            // Registering a null receiver for the sticky battery broadcast just returns the last
            // battery intent without subscribing to updates.
            final Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryIntent != null) {
                int level_ = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // -1 is the default for an absent extra, so both extras must be present before
                // BatteryUtils combines them.
                if (level_ != -1 && scale != -1) {
                    batteryLevel = BatteryUtils.getBatteryLevel(level_, scale);
                }
            }
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting device battery level.", e);
        }
        device.put("battery_level", batteryLevel);

        String orientation = null;
        try {
            final int o = context.getResources().getConfiguration().orientation;
            // Any other orientation value, such as undefined, leaves the key null.
            if (o == Configuration.ORIENTATION_PORTRAIT) {
                orientation = "portrait";
            } else if (o == Configuration.ORIENTATION_LANDSCAPE) {
                orientation = "landscape";
            }
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting device orientation.", e);
        }
        device.put("orientation", orientation);
        device.put("simulator", deviceInfo.isEmulator());
        device.put("arch", Build.CPU_ABI);

        Long memSize = null;
        try {
            String path = Environment.getDataDirectory().getPath();
            StatFs stat1 = new StatFs(path);
            long blockSize1 = stat1.getBlockSize();
            long totalBlocks1 = stat1.getBlockCount();
            // Total bytes of the data partition as block size times block count, for example 4096
            // × 1,000,000 = 4,096,000,000.
            memSize = blockSize1 * totalBlocks1;
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting total internal storage amount.", e);
        }
        device.put("storage_size", memSize);

        Long freeSize = null;
        try {
            final String path = Environment.getDataDirectory().getPath();
            final StatFs stat2 = new StatFs(path);
            final long blockSize2 = stat2.getBlockSize();
            // Available blocks count only space usable by ordinary apps, so this can be lower than
            // the raw free block count.
            final long availableBlocks = stat2.getAvailableBlocks();
            freeSize = availableBlocks * blockSize2;
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting unused internal storage amount.", e);
        }
        device.put("free_storage", freeSize);

        Long externalMemSize = null;
        try {
            // When storage is unmounted or emulated, the key is still put but with a null value.
            if (isExternalStorageMounted()) {
                final String extPath = Environment.getExternalStorageDirectory().getPath();
                final StatFs stat3 = new StatFs(extPath);
                final long blockSize3 = stat3.getBlockSize();
                final long totalBlocks3 = stat3.getBlockCount();
                externalMemSize = blockSize3 * totalBlocks3;
            }
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting total external storage amount.", e);
        }
        device.put("external_storage_size", externalMemSize);

        Long externalFreeSize = null;
        try {
            if (isExternalStorageMounted()) {
                final String extPath = Environment.getExternalStorageDirectory().getPath();
                final StatFs stat4 = new StatFs(extPath);
                final long blockSize4 = stat4.getBlockSize();
                final long availableBlocks = stat4.getAvailableBlocks();
                externalFreeSize = availableBlocks * blockSize4;
            }
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting unused external storage amount.", e);
        }
        device.put("external_free_storage", externalFreeSize);

        Boolean battCharging = null;
        try {
            final Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryStatus != null) {
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // True only for AC or USB plug values; any other value, including -1 when the
                // extra is absent, yields false.
                battCharging = (status == BatteryManager.BATTERY_PLUGGED_AC || status == BatteryManager.BATTERY_PLUGGED_USB);
            }
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting device charging state.", e);
        }
        device.put("charging", battCharging);

        final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which reports offline.
        device.put("online", activeNetworkInfo != null && activeNetworkInfo.isConnected());

        DisplayMetrics displayMetrics = null;
        try {
            displayMetrics = context.getResources().getDisplayMetrics();
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting DisplayMetrics.", e);
        }
        if (displayMetrics != null) {
            int w = displayMetrics.widthPixels;
            int h = displayMetrics.heightPixels;
            // The larger side always comes first whatever the orientation, so a 1080 by 2340
            // portrait screen is reported as "2340x1080".
            int maxResolution = Math.max(w, h);
            int minResolution = Math.min(w, h);
            device.put("screen_resolution", Integer.toString(maxResolution) + "x" + Integer.toString(minResolution));
            device.put("screen_density", displayMetrics.density);
            device.put("screen_dpi", displayMetrics.densityDpi);
        }

        ActivityManager.MemoryInfo memInfo = null;
        try {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting MemoryInfo.", e);
            // Reset so that a partly failed probe adds none of the three memory keys.
            memInfo = null;
        }
        if (memInfo != null) {
            device.put("free_memory", memInfo.availMem);
            device.put("memory_size", memInfo.totalMem);
            device.put("low_memory", memInfo.lowMemory);
        }

        // OS
        os.put("name", "Android");
        os.put("version", Build.VERSION.RELEASE);
        os.put("build", Build.DISPLAY);
        String kernelVersion = deviceInfo.getKernelVersion();
        if (kernelVersion != null) {
            os.put("kernel_version", kernelVersion);
        }

        boolean rooted = false;
        final String buildTags = Build.TAGS;
        // Test-keys build tags alone mark the device rooted; the su path scan runs only when the
        // tags do not match.
        if (buildTags != null && buildTags.contains("test-keys")) {
            rooted = true;
        } else {
            final String[] paths = {"/data/local/bin/su", "/data/local/su", "/data/local/xbin/su",
                    "/sbin/su", "/su/bin", "/su/bin/su", "/system/app/SuperSU", "/system/app/SuperSU.apk",
                    "/system/app/Superuser", "/system/app/Superuser.apk", "/system/bin/failsafe/su",
                    "/system/bin/su", "/system/sd/xbin/su", "/system/xbin/daemonsu", "/system/xbin/su"};
            // Stops at the first listed path that exists; an exception on one path is logged and
            // the scan moves on to the next.
            for (String path: paths) {
                try {
                    if ((new File(path)).exists()) {
                        rooted = true;
                        break;
                    }
                } catch (Exception e) {
                    CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Exception while attempting to detect whether the device is rooted", e);
                }
            }
        }
        os.put("rooted", rooted);

        // App
        PackageInfo packageInfo = null;
        try {
            // Flags 0 request only the basic package fields read below.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting package info.", e);
        }
        if (packageInfo != null) {
            app.put("app_version", packageInfo.versionName);
            app.put("app_build", packageInfo.versionCode);
            app.put("app_identifier", packageInfo.packageName);
        }

        SdkConfig config = sdkInfo.getConfig();
        String applicationName = null;
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            final int stringId = applicationInfo.labelRes;
            // labelRes is 0 when the label is not a resource, so the literal label is used
            // instead; with neither set the name stays null.
            if (stringId != 0) {
                applicationName = context.getString(stringId);
            } else if (applicationInfo.nonLocalizedLabel != null) {
                applicationName = applicationInfo.nonLocalizedLabel.toString();
            }
        } catch (Exception e) {
            CyrarixLogger.e("com.cyrarix.sdk.e.h.h.d", "Error getting application name.", e);
        }
        app.put("app_name", applicationName);
        app.put("SDK host", config.host);
        app.put("SDK version", config.version);
        app.put("SDK api token", config.apiToken);
        // The enum constant's name, so the state appears as a plain string in the report.
        app.put("SDK state", config.state.name());
        app.put("Session ID", config.sessionId);

        // Exception data
        ExceptionData ex = new ExceptionData(exception);

        return new Event2(eventId, message, timestamp, level, contexts, ex, debugMeta);
    }

    @Override
    public Event2 warningEvent(Throwable exception) {
        return createEvent(exception, "warning");
    }

    @Override
    public Event2 fatalEvent(Throwable exception) {
        return createEvent(exception, "fatal");
    }
}
