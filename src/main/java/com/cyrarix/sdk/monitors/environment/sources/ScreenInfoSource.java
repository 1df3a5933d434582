package com.cyrarix.sdk.monitors.environment.sources;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.cyrarix.sdk.R;
import com.cyrarix.sdk.monitors.environment.InfoProvider;
import com.cyrarix.sdk.monitors.environment.info.ScreenInfo;

/**
 * Screen size and density; the qualifier strings come from the resource folders the system chose
 * for this screen.
 */
public class ScreenInfoSource implements InfoProvider<Void, ScreenInfo> {

    public final Context context;

    public ScreenInfoSource(Context context) {
        this.context = context;
    }

    @Override
    public ScreenInfo provide() {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        double widthInches = metrics.widthPixels / (double) metrics.xdpi;
        double heightInches = metrics.heightPixels / (double) metrics.ydpi;
        return new ScreenInfo(metrics.densityDpi,
                (int) metrics.xdpi,
                (int) metrics.ydpi,
                metrics.widthPixels,
                metrics.heightPixels,
                resources.getString(R.string.size_qualifier),
                resources.getString(R.string.dpi_qualifier),
                resources.getString(R.string.screen_width_class),
                Math.sqrt(widthInches * widthInches + heightInches * heightInches));
    }
}
