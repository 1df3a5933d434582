package app.monitor.screenshot;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.screenshot.ScreenshotCallback;
import com.cyrarix.sdk.monitors.screenshot.ScreenshotRequest;

/**
 * Forwards screenshot results to the request responder; a null image is only logged, so no reply
 * is sent for it.
 */
public class ScreenshotResponder implements ScreenshotCallback {

    public final AnsRequestResponder responder;

    public ScreenshotResponder(AnsRequestResponder responder) {
        this.responder = responder;
    }

    @Override
    public void onError(String error) {
        responder.error(error);
    }

    @Override
    public void onSuccess(@Nullable byte[] data) {
        if (data != null) {
            responder.respond(new ScreenshotRequest.ScreenshotResponse(data));
        } else {
            CyrarixLogger.e("ScreenshotMonitor :: Screenshot is unavailable");
        }
    }

    @Override
    public void onError(Throwable e) {
        responder.error(e);
    }
}
