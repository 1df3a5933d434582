package com.cyrarix.sdk.monitors.screenshot;

/**
 * Takes a screenshot scaled to the target width and compressed as JPEG with the given quality.
 */
public interface ScreenshotFactory {
    void takeScreenshot(int targetWidth, int compression, ScreenshotCallback callback);
}
