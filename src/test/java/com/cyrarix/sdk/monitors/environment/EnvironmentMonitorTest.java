package com.cyrarix.sdk.monitors.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyrarix.sdk.monitors.MonitorHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w800dp-h1280dp-large-xhdpi")
public class EnvironmentMonitorTest {

    @Test
    public void sendsTheEnvironmentOnStartAndAnswersRequests() throws Exception {
        MonitorHarness sdk = new MonitorHarness(new EnvironmentMonitor(RuntimeEnvironment.getApplication()));
        Map info = (Map) ((Map) sdk.events("environment.env-info-updated").get(0)).get("info");
        Map screen = (Map) ((Map) info.get("hardwareInfo")).get("screenInfo");
        assertEquals("large", screen.get("sizeQualifier"));
        assertEquals("xhdpi", screen.get("dpiQualifier"));
        assertEquals("medium", screen.get("screenClass"));

        Map answer = (Map) ((Map) sdk.request("environment.get-info", Collections.emptyMap())).get("data");
        assertEquals("35", ((Map) answer.get("deviceInfo")).get("apiLevel"));
        assertTrue(((List) ((Map) ((Map) answer.get("securityInfo")).get("sslCipherInfo")).get("protocolsSupport")).contains("TLSv1.2"));
    }
}
