package app.monitor.screenshot.capture;

import android.view.PixelCopy;

/**
 * Surface copies are fired without waiting for or checking their result.
 */
public class IgnoringPixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    @Override
    public void onPixelCopyFinished(int copyResult) {
        // ignored
    }
}
