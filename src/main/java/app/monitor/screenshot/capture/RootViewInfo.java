package app.monitor.screenshot.capture;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

/**
 * One visible window root with its screen bounds and layout parameters used when drawing.
 */
public final class RootViewInfo {

    public final View view;
    public final Rect bounds;
    public final WindowManager.LayoutParams params;

    public RootViewInfo(View view, Rect bounds, WindowManager.LayoutParams params) {
        this.view = view;
        this.bounds = bounds;
        this.params = params;
    }
}
