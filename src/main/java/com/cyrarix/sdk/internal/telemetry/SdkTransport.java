package com.cyrarix.sdk.internal.telemetry;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.NamedThreadFactory;
import com.cyrarix.sdk.core.util.device.AndroidDeviceInfo;
import com.cyrarix.sdk.sentry.AndroidEventFactory;
import com.cyrarix.sdk.sentry.Event2;
import com.cyrarix.sdk.sentry.EventFactory;
import com.cyrarix.sdk.internal.api.OkHttpClientAdapter;
import com.cyrarix.sdk.internal.telemetry.info.SdkInfoRegistry;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

/**
 * Sends reports of the SDK's own errors, built by the event factory, to the API
 * (POST /api/v1/sdk-errors), off the caller's thread.
 */
public final class SdkTransport {
    public final OkHttpClientAdapter client;
    public final SdkInfoRegistry sdkInfoRegistry;
    public final ObjectMapper mapper;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("cyrarix.telemetry"));
    public final EventFactory eventFactory;

    public SdkTransport(OkHttpClientAdapter client, SdkInfoRegistry sdkInfoRegistry, ObjectMapper mapper) {
        this.client = client;
        this.sdkInfoRegistry = sdkInfoRegistry;
        this.mapper = mapper;
        this.eventFactory = new AndroidEventFactory(sdkInfoRegistry.application, new AndroidDeviceInfo(sdkInfoRegistry.application));
    }

    public void report(Throwable error) {
        SdkInfo info = sdkInfoRegistry.current();
        if (info == null) {
            CyrarixLogger.d(error);
            return;
        }
        final Event2 report;
        synchronized (eventFactory) {
            eventFactory.setSdkInfo(info);
            report = eventFactory.warningEvent(error);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (Response response = client.post("/api/v1/sdk-errors", mapper.writeValueAsBytes(report))) {
                    CyrarixLogger.d("error report sent: %s", response.code());
                } catch (Exception e) {
                    CyrarixLogger.d(e);
                }
            }
        });
    }
}
