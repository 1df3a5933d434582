package com.cyrarix.sdk;

import android.app.Application;

import com.cyrarix.sdk.compression.AssetDictionaryProvider;
import com.cyrarix.sdk.compression.Codec;
import com.cyrarix.sdk.compression.Lz4Codec;
import com.cyrarix.sdk.compression.ZstdCodec;
import com.cyrarix.sdk.core.message.Message2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import stubs.cyrarix.CyrarixServerStandIn;

/**
 * Example: starts the monitor SDK with an Application against the server stand-in and prints what
 * the server saw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CyraRixExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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
        server.awaitSocket(15_000);
        System.out.println("status: " + sdk.sdkCore.stateMachine.state.status);
        System.out.println("session request: " + server.sessionRequests.get(0));
        Message2.ChannelMessage answer = server.request("commands.get-available-commands", Collections.emptyMap(), 1, 10_000);
        System.out.println("answer: " + answer.payload);
        sdk.destroy();
        server.stop();
    }
}
