package com.cyrarix.sdk.monitors.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.cyrarix.sdk.monitors.MonitorHarness;
import com.cyrarix.sdk.monitors.location.request.LocationStopRequest;
import com.cyrarix.sdk.monitors.location.tracker.GmsLocationTracker;
import com.cyrarix.sdk.monitors.location.tracker.LocationManagerTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationMonitorTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Map<String, Object> mock(String id) {
        Map<String, Object> mock = new HashMap<>();
        mock.put("latitude", 60.17f);
        mock.put("longitude", 24.94f);
        mock.put("timestamp", "2026-12-19 12:30:00 +0000");
        mock.put("mockID", id);
        return mock;
    }

    private static Map data(Object answer) {
        assertEquals(String.valueOf(answer), true, ((Map) answer).get("ok"));
        return (Map) ((Map) answer).get("data");
    }

    private static Map awaitUpdate(MonitorHarness sdk) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (sdk.events("location.location-updated").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<Object> updates = sdk.events("location.location-updated");
        assertFalse(updates.isEmpty());
        System.out.println("location.location-updated: " + updates.get(updates.size() - 1));
        return (Map) updates.get(updates.size() - 1);
    }

    @Test
    public void throughPlayServicesMockLocationsAreReportedAndAnswered() throws Exception {
        final LocationMonitor monitor = new LocationMonitor(new GmsLocationTracker(app));
        final MonitorHarness sdk = new MonitorHarness(monitor);
        assertEquals(true, data(sdk.request("location-monitor.get-auth-status", Collections.emptyMap())).get("location"));

        assertEquals(true, data(sdk.request("location-monitor.enable-mock", mock("m1"))).get("success"));
        Map update = awaitUpdate(sdk);
        assertEquals("m1", update.get("mockID"));
        assertEquals(true, update.get("mock"));
        assertEquals(60.17, ((Number) ((Map) ((Map) update.get("location")).get("coordinate")).get("latitude")).doubleValue(), 1e-4);

        // the tracker waits for Play services' answers on the main thread, so the request comes from another one
        Future<Object> answer = Executors.newSingleThreadExecutor().submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return sdk.request("location-monitor.update-location", Collections.emptyMap());
            }
        });
        while (!answer.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("m1", data(answer.get()).get("mockID"));
        assertEquals(true, data(sdk.request("location-monitor.stop-mocking", Collections.emptyMap())).get("success"));
        monitor.stop();
    }

    @Test
    public void throughLocationManagerFixesAreReportedAndAnswered() throws Exception {
        LocationMonitor monitor = new LocationMonitor(new LocationManagerTracker(app));
        MonitorHarness sdk = new MonitorHarness(monitor);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(60.2);
        fix.setLongitude(24.9);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        Map update = awaitUpdate(sdk);
        assertEquals(false, update.get("mock"));
        assertEquals(60.2, ((Number) ((Map) ((Map) update.get("location")).get("coordinate")).get("latitude")).doubleValue(), 1e-9);
        Map answer = data(sdk.request("location-monitor.update-location", Collections.emptyMap()));
        assertEquals(24.9, ((Number) ((Map) ((Map) answer.get("location")).get("coordinate")).get("longitude")).doubleValue(), 1e-9);
        // mock fixes go to LocationManager's test providers, which Robolectric accepts but doesn't deliver from
        assertEquals(true, data(sdk.request("location-monitor.enable-mock", mock("m2"))).get("success"));
        assertEquals(true, data(sdk.request("location-monitor.stop-mocking", Collections.emptyMap())).get("success"));
        monitor.stop();
    }

    @Test
    public void mockTimestampsAreReadOnA24HourClock() {
        LocationStopRequest request = new LocationStopRequest();
        request.timestamp = "2026-12-19 12:30:00 +0000";
        assertEquals(Instant.parse("2026-12-19T12:30:00Z").toEpochMilli(), request.toLocation("gps").getTime());
        request.timestamp = "2026-12-19 18:05:00 +0200";
        assertEquals(Instant.parse("2026-12-19T16:05:00Z").toEpochMilli(), request.toLocation("gps").getTime());
    }
}
