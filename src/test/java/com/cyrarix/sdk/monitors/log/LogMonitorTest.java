package com.cyrarix.sdk.monitors.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyrarix.sdk.monitors.MonitorHarness;

import app.monitor.logcat.LogcatReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogMonitorTest {

    @Test
    public void loggerCallsAreSentAsUserLogEvents() {
        LogMonitor monitor = new LogMonitor();
        MonitorHarness sdk = new MonitorHarness(monitor);
        Logger.w("basket", "stock low");
        monitor.stop();
        Logger.w("basket", "after stop");
        List<Object> events = sdk.events("logs.log");
        assertEquals(1, events.size());
        Map event = (Map) events.get(0);
        assertEquals("WARN", event.get("level"));
        assertEquals("USER", event.get("sourceType"));
        assertEquals("basket", event.get("tag"));
        assertEquals("stock low", event.get("message"));
    }

    @Test
    public void logcatLinesAreSentAsTheFilterRewroteThem() {
        LogMonitor monitor = new LogMonitor(event -> event.withMessage(event.message.replace("ann@example.com", "***")));
        MonitorHarness sdk = new MonitorHarness(monitor);
        // the line as the logcat reader hands it to its listener
        LogcatReader reader = monitor.sessions.get(0).session;
        reader.listener.onEvent(reader.parser.parse("03-14 10:20:30.456  1234  1240 I Login   : signed in ann@example.com"));
        monitor.stop();
        List<Object> events = sdk.events("logs.log");
        assertEquals(1, events.size());
        assertEquals("signed in ***", ((Map) events.get(0)).get("message"));
    }
}
