package com.cyrarix.sdk;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.PermissionChecker;
import com.cyrarix.sdk.internal.remote.ConfigurationException;
import com.cyrarix.sdk.monitors.commands.CommandsMonitor;
import com.cyrarix.sdk.monitors.commands.CommandsRegistry;
import com.cyrarix.sdk.monitors.environment.EnvironmentMonitor;
import com.cyrarix.sdk.monitors.events.CustomEventsMonitor;
import com.cyrarix.sdk.monitors.file.FileSystemMonitor;
import com.cyrarix.sdk.monitors.http.HttpMonitor;
import com.cyrarix.sdk.monitors.http.filter.HTTPFilter;
import com.cyrarix.sdk.monitors.location.LocationMonitor;
import com.cyrarix.sdk.monitors.location.tracker.GmsLocationTracker;
import com.cyrarix.sdk.monitors.location.tracker.LocationManagerTracker;
import com.cyrarix.sdk.monitors.location.tracker.LocationTracker;
import com.cyrarix.sdk.monitors.log.LogMonitor;
import com.cyrarix.sdk.monitors.performance.PerformanceMonitor;
import com.cyrarix.sdk.monitors.screenshot.ScreenshotMonitor;
import com.cyrarix.sdk.monitors.sharedprefs.SharedPreferencesMonitor;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceFactory;
import com.cyrarix.sdk.monitors.sqlite.SQLiteMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.msgpack.core.Preconditions;

/**
 * Builder for CyraRix SDK
 */
public final class Builder {
    public final List<Monitor> monitors;
    public final Map<String, String> metadata;
    public final Context context;

    public boolean collectInBackground = true;

    public final Creator factory;
    public String encryptionKey;

    /**
     * A single registry is shared by CommandsMonitor and the SDK, which passes it to each
     * monitor's installDebugCommands.
     */
    public final CommandsRegistry commandsRegistry = new CommandsRegistry();

    public interface Creator {
        CyraRix create(Config config);
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Config {
        public List<Monitor> monitors;
        public Map<String, String> metadata;
        public Context context;
        public String key;
        public boolean collectInBackground;
        @Nullable
        public String encryptionKey;
        public CommandsRegistry commandsRegistry;
    }

    public Builder(@NonNull Context context, @NonNull Creator factory) {
        monitors = new ArrayList<>();
        this.context = context;
        this.factory = factory;
        this.metadata = new HashMap<>();
        // Every Builder replaces the global logger with the Android logger.
        CyrarixLogger.setLogger(new CyrarixLogger.AndroidLogger());
    }

    /**
     * Add network monitor
     *
     * @return {@link Builder} object
     */
    public Builder addHttpMonitor() {
        return addMonitor(new HttpMonitor());
    }

    /**
     * Add network monitor
     *
     * @return {@link Builder} object
     */
    public Builder addHttpMonitor(HTTPFilter filter) {
        return addMonitor(new HttpMonitor(filter));
    }

    /**
     * Add filesystem monitor
     *
     * @return {@link Builder} object
     */
    public Builder addFileSystemMonitor() {
        return addMonitor(new FileSystemMonitor());
    }

    /**
     * Add environment monitor
     *
     * @return {@link Builder} object
     */
    public Builder addEnvironmentMonitor() {
        return addMonitor(new EnvironmentMonitor(context));
    }

    /**
     * Add performance monitor
     *
     * @return {@link Builder} object
     */
    public Builder addPerformanceMonitor() {
        return addMonitor(new PerformanceMonitor(context));
    }

    /**
     * Add location monitor for tracking user locations
     * IMPORTANT: don't forget to add ACCESS_COARSE_LOCATION permission to your AndroidManifest.xml
     *
     * @return {@link Builder} object
     */
    public Builder addLocationMonitor() {
        LocationTracker locationTracker;
        try {
            // The location class is probed without initialization to choose Google Play Services
            // tracking; if it is absent, the platform LocationManager is used instead.
            Class.forName("com.google.android.gms.location.LocationServices", false, getClass().getClassLoader());
            locationTracker = new GmsLocationTracker(context);
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            locationTracker = new LocationManagerTracker(context);
        }
        return addMonitor(new LocationMonitor(locationTracker));
    }

    /**
     * Add shared preferences monitor for all sources with the default filter
     *
     * @return {@link Builder} object
     */
    public Builder addSharedPreferenceMonitor() {
        return addSharedPreferenceMonitor(SharedPreferencesSourceFactory.all(), new SharedPreferencesMonitor.DefaultFilter());
    }

    /**
     * Add shared preferences monitor with the default filter
     *
     * @param sources shared prefs list
     * @return {@link Builder} object
     */
    public Builder addSharedPreferenceMonitor(@NonNull SharedPreferencesSourceFactory sources) {
        return addSharedPreferenceMonitor(sources, new SharedPreferencesMonitor.DefaultFilter());
    }

    /**
     * Add shared preferences monitor for all sources
     *
     * @param filter filter object to track only certain preferences
     * @return {@link Builder} object
     */
    public Builder addSharedPreferenceMonitor(@NonNull SharedPreferencesMonitor.Filter filter) {
        return addSharedPreferenceMonitor(SharedPreferencesSourceFactory.all(), filter);
    }

    /**
     * Add shared preferences monitor
     *
     * @param sources shared prefs list
     * @param filter filter object to track only certain preferences
     * @return {@link Builder} object
     */
    public Builder addSharedPreferenceMonitor(@NonNull SharedPreferencesSourceFactory sources, @NonNull SharedPreferencesMonitor.Filter filter) {
        return addMonitor(new SharedPreferencesMonitor(sources, filter));
    }

    /**
     * Add screenshot monitor
     *
     * @return {@link Builder} object
     */
    public Builder addScreenshotMonitor() {
        return addMonitor(new ScreenshotMonitor());
    }

    /**
     * Add SQLite monitor
     *
     * @return {@link Builder} object
     */
    public Builder addSQLMonitor() {
        return addMonitor(new SQLiteMonitor());
    }

    /**
     * Add SQLite monitor
     *
     * @param factory custom factory for creating database connections
     * @return {@link Builder} object
     */
    public Builder addSQLMonitor(@NonNull SQLiteMonitor.DatabaseConnectionFactory factory) {
        return addMonitor(new SQLiteMonitor(factory));
    }

    /**
     * Add log monitor
     *
     * @return {@link Builder}
     */
    public Builder addLogMonitor() {
        return addMonitor(new LogMonitor());
    }

    /**
     * Add log monitor
     *
     * @return {@link Builder}
     */
    public Builder addLogMonitor(@Nullable LogMonitor.Filter filter) {
        return addMonitor(new LogMonitor(filter));
    }

    /**
     * Add monitor to listen debug commands.
     *
     * @return {@link Builder}
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Builder addCustomCommandsMonitor() {
        return addMonitor(new CommandsMonitor(commandsRegistry));
    }

    /**
     * Add a {@link Monitor} to CyraRix session, replacing one of the same class
     *
     * @param monitor custom {@link Monitor} implementation
     * @return {@link Builder} object
     */
    @SuppressWarnings("unused")
    public Builder addMonitor(@NonNull Monitor monitor) {
        // At most one monitor per exact class is kept; the newest replaces any earlier one and
        // moves to the end of the list.
        removeMonitor(monitor.getClass());
        monitors.add(monitor);
        return this;
    }

    /**
     * Removes monitor with defined type
     *
     * @param monitorClass class object for {@link Monitor} class
     * @return {@link Builder} object
     */
    @SuppressWarnings("WeakerAccess")
    public Builder removeMonitor(@NonNull Class monitorClass) {
        // The comparison is on exact class, not subclass. If there were several matches, only the
        // last one found would be removed.
        int index = -1;
        for (Monitor monitor : monitors) {
            if (monitor.getClass() == monitorClass) {
                index = monitors.indexOf(monitor);
            }
        }
        if (index >= 0) {
            monitors.remove(index);
        }
        return this;
    }

    public Builder addMetadata(@NonNull String key, @NonNull String value) {
        // A null value is not checked here and is stored as given.
        Preconditions.checkNotNull(key, "key can't be null");
        this.metadata.put(key, value);
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public Builder withDefaultMonitors() {
        addEnvironmentMonitor();
        addPerformanceMonitor();
        addSharedPreferenceMonitor();
        addFileSystemMonitor();
        addLogMonitor();
        addHttpMonitor();
        addSQLMonitor();
        addScreenshotMonitor();
        addCustomCommandsMonitor();
        // The location monitor is added only when either coarse or fine location permission is
        // granted.
        if (!PermissionChecker.check(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            CyrarixLogger.d("Location permissions are not granted.");
        } else {
            addLocationMonitor();
        }
        // This constructs CustomEventsMonitor directly; the SDK then always has at least one
        // monitor.
        addMonitor(new CustomEventsMonitor());
        return this;
    }

    /**
     * Add all metadata key-value pairs to CyraRix session
     *
     * @param metadata list of metadata {@link #addMetadata(String, String)}
     * @return {@link Builder} object
     */
    public Builder addMetadata(@NonNull Map<String, String> metadata) {
        for (String key : metadata.keySet()) {
            addMetadata(key, metadata.get(key));
        }
        return this;
    }

    /**
     * Enable/disable collection in background. It means that Cyrarix will collect data when no
     * Activity is on the foreground.
     *
     * @param isEnabled true to enable collection; false to for the stop collection when there is no
     *                  activity on the screen
     * @return {@link Builder} object
     */
    public Builder collectDataInBackground(boolean isEnabled) {
        collectInBackground = isEnabled;
        return this;
    }

    /**
     * Enables data encryption.
     *
     * @param encryptionKey key for encryption
     * @return {@link Builder} object
     */
    public Builder enableEncryption(String encryptionKey) {
        this.encryptionKey = encryptionKey;
        return this;
    }

    /**
     * Run SDK with pre-defined configs
     *
     * @param key application key obtained from CyraRix Sites
     * @return {@link CyraRix} main SDK object
     */
    public CyraRix run(@NonNull String key) {
        // Both null and "" are rejected before any config is built.
        if (TextUtils.isEmpty(key)) {
            throw new ConfigurationException("Key must not be null or empty");
        }

        Config config = new Config();
        config.collectInBackground = collectInBackground;
        // The live list and map are handed over, not copies; createInstance removes keys from this
        // metadata map.
        config.monitors = monitors;
        config.context = context;
        config.key = key;
        config.metadata = metadata;
        config.encryptionKey = encryptionKey;
        config.commandsRegistry = commandsRegistry;
        return factory.create(config);
    }
}
