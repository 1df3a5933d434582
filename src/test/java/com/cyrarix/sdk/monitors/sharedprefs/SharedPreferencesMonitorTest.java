package com.cyrarix.sdk.monitors.sharedprefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cyrarix.sdk.monitors.MonitorHarness;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferencesMonitorTest {

    private static Map<String, Object> request(String file, String key, Object value) {
        Map<String, Object> request = new HashMap<>();
        request.put("fileName", file);
        request.put("key", key);
        if (value != null) {
            request.put("value", value);
        }
        return request;
    }

    private static Map<String, Object> value(String type, Object data) {
        Map<String, Object> value = new HashMap<>();
        value.put("type", type);
        value.put("data", data);
        return value;
    }

    private static Map data(Object answer) {
        assertEquals(answer.toString(), true, ((Map) answer).get("ok"));
        return (Map) ((Map) answer).get("data");
    }

    /** Waits for an event with this id that reads with this text (the file watcher may send several). */
    private static Map awaitEvent(MonitorHarness sdk, String id, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : sdk.events(id)) {
                if (event.toString().contains(text)) {
                    return (Map) event;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + id + " with " + text);
    }

    /**
     * Waits until the file watcher is quiet: Robolectric's watcher reports a rewritten file as
     * deleted and created again, and the monitor listens to it again only after both.
     */
    private static void awaitWatcherQuiet(MonitorHarness sdk) throws InterruptedException {
        int seen = -1;
        long quietSince = System.currentTimeMillis(), end = quietSince + 5_000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = sdk.events("shared-prefs.content-updated").size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void readsEditsAndDeletesPreferencesAndReportsChanges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("basket", Context.MODE_PRIVATE).edit().putString("owner", "ann").putInt("count", 2).commit();
        MonitorHarness sdk = new MonitorHarness(new SharedPreferencesMonitor(SharedPreferencesSourceFactory.all(),
                new SharedPreferencesMonitor.DefaultFilter()));

        Map file = (Map) ((List) ((Map) sdk.events("shared-prefs.content-updated").get(0)).get("files")).get(0);
        System.out.println("shared-prefs.content-updated: " + file);
        assertEquals("basket", file.get("fileName"));
        assertEquals(2, ((List) file.get("preferences")).size());

        Map count = (Map) data(sdk.request("shared-prefs.get-value", request("basket", "count", null))).get("value");
        assertEquals("INTEGER", count.get("type"));
        assertEquals(2, ((Number) count.get("data")).intValue());
        data(sdk.request("shared-prefs.set-value", request("basket", "owner", value("STRING", "bob"))));
        assertEquals("bob", ((Map) awaitEvent(sdk, "shared-prefs.update-value", "key=owner").get("value")).get("data"));
        awaitWatcherQuiet(sdk);
        data(sdk.request("shared-prefs.delete-value", request("basket", "count", null)));
        assertEquals("basket", awaitEvent(sdk, "shared-prefs.delete-value", "key=count").get("fileName"));

        // a file the app creates while the monitor runs is watched too
        app.getSharedPreferences("coupons", Context.MODE_PRIVATE).edit().putBoolean("shown", true).commit();
        awaitEvent(sdk, "shared-prefs.content-updated", "fileName=coupons");
        app.getSharedPreferences("coupons", Context.MODE_PRIVATE).edit().putBoolean("shown", false).commit();
        Map coupons = awaitEvent(sdk, "shared-prefs.update-value", "fileName=coupons");
        System.out.println("shared-prefs.update-value: " + coupons);

        data(sdk.request("shared-prefs.delete-file", request("coupons", null, null)));
        assertFalse(new File(app.getApplicationInfo().dataDir, "shared_prefs/coupons.xml").exists());
        assertEquals(false, ((Map) sdk.request("shared-prefs.delete-file", request("coupons", null, null))).get("ok"));
    }

    @Test
    public void aKeyTheFilterHidesIsNotSentWhenItChanges() throws Exception {
        SharedPreferences account = RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE);
        account.edit().putString("owner", "ann").putString("token", "t1").commit();
        MonitorHarness sdk = new MonitorHarness(new SharedPreferencesMonitor(SharedPreferencesSourceFactory.all(), (file, values) -> {
            values.remove("token");
            return values;
        }));

        account.edit().putString("owner", "bob").putString("token", "t2").commit();
        awaitEvent(sdk, "shared-prefs.update-value", "key=owner");
        String updates = sdk.events("shared-prefs.update-value").toString();
        assertFalse(updates, updates.contains("key=token"));
    }

    @Test
    public void valuesAreStoredUnderTheTypeTheRequestNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MonitorHarness sdk = new MonitorHarness(new SharedPreferencesMonitor(SharedPreferencesSourceFactory.all(),
                new SharedPreferencesMonitor.DefaultFilter()));

        data(sdk.request("shared-prefs.set-value", request("limits", "max", value("LONG", 7))));
        data(sdk.request("shared-prefs.set-value", request("limits", "ratio", value("FLOAT", 2.5))));
        data(sdk.request("shared-prefs.set-value", request("limits", "tags", value("STRING_SET", new String[]{"a", "a", "b"}))));
        SharedPreferences limits = app.getSharedPreferences("limits", Context.MODE_PRIVATE);
        assertEquals(7L, limits.getLong("max", 0));
        assertEquals(2.5f, limits.getFloat("ratio", 0), 0);
        assertEquals(2, limits.getStringSet("tags", null).size());
        assertEquals("LONG", ((Map) data(sdk.request("shared-prefs.get-value", request("limits", "max", null))).get("value")).get("type"));
        assertEquals(false, ((Map) sdk.request("shared-prefs.set-value", request("limits", "max", value("STRING", 7)))).get("ok"));
        assertEquals(false, ((Map) sdk.request("shared-prefs.get-value", request("limits", "none", null))).get("ok"));
    }
}
