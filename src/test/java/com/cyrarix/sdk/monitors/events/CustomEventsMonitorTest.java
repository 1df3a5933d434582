package com.cyrarix.sdk.monitors.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyrarix.sdk.monitors.MonitorHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomEventsMonitorTest {

    @Test
    public void appEventsReachTheServerWithTheirParameters() {
        CustomEventsMonitor monitor = new CustomEventsMonitor();
        MonitorHarness sdk = new MonitorHarness(monitor);
        monitor.send("basket-opened", Collections.<String, Object>singletonMap("items", 2));
        Map event = (Map) sdk.events("custom-events.custom-event").get(0);
        assertEquals("basket-opened", event.get("name"));
        assertEquals(2, ((Number) ((Map) event.get("parameters")).get("items")).intValue());
    }
}
