package com.cyrarix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.cyrarix.sdk.compression.Codec;
import com.cyrarix.sdk.compression.Lz4Codec;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.cyrarix.CyrarixServerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CyraRixTest {

    @Test
    public void runStartsASessionWithTheDefaultMonitorsOnTheHostItsSettingNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CyrarixServerStandIn server = CyrarixServerStandIn.start(Collections.<Codec>singletonList(new Lz4Codec()));
        CyraRix sdk = CyraRix.build(app).withDefaultMonitors().addMetadata("CYRARIX_API_HOST", server.host()).run("start-key");
        try {
            long end = System.currentTimeMillis() + 15_000;
            while (sdk.sdkCore.stateMachine.state.status != SdkStatus.SOCKET_CONNECTED && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(SdkStatus.SOCKET_CONNECTED, sdk.sdkCore.stateMachine.state.status);
            JsonNode session = server.sessionRequests.get(0);
            assertEquals("start-key", session.path("apiKey").asText());
            List<String> monitors = new ArrayList<>();
            for (JsonNode monitor : session.path("monitors")) {
                monitors.add(monitor.asText());
            }
            assertTrue(monitors.toString(), monitors.containsAll(Arrays.asList("environment", "performance", "shared-prefs",
                    "file-system", "logs", "http", "sqlite", "screenshot", "commands", "location", "custom-events")));
            // the client may count itself connected before the server has taken the socket
            assertTrue(server.awaitSocket(10_000));
            assertEquals(true, ((Map) server.request("sqlite.list-databases", Collections.emptyMap(), 2, 10_000).payload).get("ok"));
        } finally {
            sdk.destroy();
            server.stop();
        }
    }
}
