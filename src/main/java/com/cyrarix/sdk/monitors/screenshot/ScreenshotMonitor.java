/*
 * Registers a handler for screenshot requests and passes each one to a ScreenshotFactory, which
 * reports back through a ScreenshotResponder wrapping that request's responder. The factory is
 * fixed at construction and defaults to ActivityScreenshotFactory. Requests reach it only after
 * setup has run.
 */
package com.cyrarix.sdk.monitors.screenshot;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.screenshot.capture.ActivityScreenshotFactory;

import app.monitor.screenshot.ScreenshotResponder;

/**
 * The class is used for creating a screenshot of a current Activity.
 */
public class ScreenshotMonitor extends Monitor {
    private static final String MONITOR_ID = "screenshot";

    /**
     * Every capture is scaled to this width in pixels, with the height following the aspect ratio.
     * It is then encoded at this quality; the factory receives the two values as targetWidth and
     * compression.
     */
    private static final int TARGET_IMAGE_SIZE = 640;
    private static final int IMAGE_COMPRESSION = 85;

    public final ScreenshotFactory factory;

    /**
     * The constructor creates new object with default implementation of {@link ScreenshotFactory}
     */
    public ScreenshotMonitor() {
        this(new ActivityScreenshotFactory());
    }

    public ScreenshotMonitor(@NonNull ScreenshotFactory factory) {
        this.factory = factory;
    }

    @Override
    public String getId() {
        return MONITOR_ID;
    }

    @Override
    public void setup() {
        // Redirect request
        on(ScreenshotRequest.class, new AnsRequestHandler<ScreenshotRequest, ScreenshotRequest.ScreenshotResponse>() {
            @Override
            public void handle(int id, @NonNull ScreenshotRequest request, @NonNull final AnsRequestResponder<ScreenshotRequest.ScreenshotResponse> responder) {
                factory.takeScreenshot(TARGET_IMAGE_SIZE, IMAGE_COMPRESSION, new ScreenshotResponder(responder));
            }
        });
    }
}
