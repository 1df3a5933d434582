package com.cyrarix.sdk.monitors.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyrarix.sdk.monitors.MonitorHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PerformanceMonitorTest {

    @Test
    public void sendsCpuSamplesEverySecondWhileStarted() throws Exception {
        // the host's own /proc/<pid>/stat stands for the app process's
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        PerformanceMonitor monitor = new PerformanceMonitor(RuntimeEnvironment.getApplication());
        MonitorHarness sdk = new MonitorHarness(monitor);
        Thread.sleep(2600);
        monitor.stop();
        List<Object> samples = sdk.events("performance.performance");
        System.out.println("events: " + samples);
        assertEquals(2, samples.size());
        Map second = (Map) samples.get(1);
        assertTrue(((Number) second.get("coresCount")).intValue() > 0);
        float cpu = ((Number) second.get("cpuUsage")).floatValue();
        assertTrue(cpu >= 0 && cpu <= 100);
    }
}
