// Stand-in for Caffeine's MiscUtils (com.percolate:caffeine, not served by the registry):
// only the members the app calls, written from its callers.
package com.percolate.caffeine;

import android.content.Context;
import android.util.TypedValue;

public class MiscUtils {

    /**
     * Converts density-independent pixels to whole screen pixels for the context's display.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
