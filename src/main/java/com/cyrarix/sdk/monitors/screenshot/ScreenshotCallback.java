package com.cyrarix.sdk.monitors.screenshot;

import androidx.annotation.Nullable;

/**
 * Receives the outcome of one screenshot: the JPEG bytes, or why there are none.
 */
public interface ScreenshotCallback {
    void onSuccess(@Nullable byte[] data);

    void onError(String error);

    void onError(Throwable e);
}
