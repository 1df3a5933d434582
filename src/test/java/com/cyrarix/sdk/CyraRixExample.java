package com.cyrarix.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.cyrarix.sdk.compression.AssetDictionaryProvider;
import com.cyrarix.sdk.compression.Codec;
import com.cyrarix.sdk.compression.Lz4Codec;
import com.cyrarix.sdk.compression.ZstdCodec;
import com.cyrarix.sdk.instrumentation.CyraRixOkHttp3Interceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.cyrarix.CyrarixServerStandIn;

/**
 * Example: starts the monitor SDK with an Application and its default monitors against the server
 * stand-in, asks some of the monitors through the session's socket and prints what the server
 * saw. Run it with {@code mvn -B test -Dtest=CyraRixExample}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CyraRixExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // with a location permission the default monitors include the location monitor
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CyrarixServerStandIn server = CyrarixServerStandIn.start(Arrays.<Codec>asList(new Lz4Codec(), new ZstdCodec(new AssetDictionaryProvider(app))));
        CyraRix sdk = CyraRix.build(app)
                .withDefaultMonitors()
                .addMetadata("CYRARIX_API_HOST", server.host())
                .run("example-key");
        sdk.setSessionUrlListener(new SessionUrlListener() {
            @Override
            public void onReceived(String url) {
                System.out.println("session url: " + url);
            }
        });
        long end = System.currentTimeMillis() + 15_000;
        while (sdk.sdkCore.stateMachine.state.status != SdkStatus.SOCKET_CONNECTED && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        System.out.println("status: " + sdk.sdkCore.stateMachine.state.status);
        System.out.println("session request: " + server.sessionRequests.get(0));
        for (String request : Arrays.asList("commands.get-available-commands", "file-system.list-items",
                "shared-prefs.get-files", "sqlite.list-databases", "location-monitor.get-auth-status")) {
            System.out.println(request + ": " + server.request(request, Collections.singletonMap("path", ""), 1, 10_000).payload);
        }
        new OkHttpClient.Builder().addInterceptor(new CyraRixOkHttp3Interceptor()).build()
                .newCall(new Request.Builder().url(server.host() + "/shop").build()).execute().close();
        System.out.println("http.http-response: " + server.awaitEvent("http.http-response", 10_000).payload);
        sdk.destroy();
        server.stop();
    }
}
