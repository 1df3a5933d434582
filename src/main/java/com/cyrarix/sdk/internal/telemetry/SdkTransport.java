package com.cyrarix.sdk.internal.telemetry;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.NamedThreadFactory;
import com.cyrarix.sdk.internal.api.OkHttpClientAdapter;
import com.cyrarix.sdk.internal.telemetry.info.SdkInfoRegistry;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

/**
 * Sends reports of the SDK's own errors to the API (POST /api/v1/sdk-errors), off the caller's
 * thread.
 */
public final class SdkTransport {
    public final OkHttpClientAdapter client;
    public final SdkInfoRegistry sdkInfoRegistry;
    public final ObjectMapper mapper;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("cyrarix.telemetry"));
    public TelemetryDefaults defaults = new TelemetryDefaults();

    public SdkTransport(OkHttpClientAdapter client, SdkInfoRegistry sdkInfoRegistry, ObjectMapper mapper) {
        this.client = client;
        this.sdkInfoRegistry = sdkInfoRegistry;
        this.mapper = mapper;
    }

    public void report(Throwable error) {
        final Map<String, Object> report = new LinkedHashMap<>();
        report.put("platform", defaults.platform);
        report.put("logger", defaults.logger);
        SdkInfo info = sdkInfoRegistry.current();
        if (info != null) {
            report.put("version", info.version);
            report.put("status", String.valueOf(info.status));
            report.put("details", info.details);
        }
        report.put("app", sdkInfoRegistry.appInfo.getBundleId());
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        report.put("error", String.valueOf(error));
        report.put("stacktrace", trace.toString());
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
