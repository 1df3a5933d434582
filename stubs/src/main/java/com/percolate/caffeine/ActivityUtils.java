// Stand-in for Caffeine's ActivityUtils (com.percolate:caffeine, not served by the registry):
// only the members the app calls, written from its callers.
package com.percolate.caffeine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class ActivityUtils {

    /**
     * Starts the given activity; when closeCurrentActivity is set, the calling one finishes.
     */
    public static void launchActivity(Activity context, Class<? extends Activity> activity,
                                      boolean closeCurrentActivity) {
        launchActivity(context, activity, closeCurrentActivity, null);
    }

    /**
     * As above, with each entry of params passed as a string extra.
     */
    public static void launchActivity(Activity context, Class<? extends Activity> activity,
                                      boolean closeCurrentActivity, Map<String, String> params) {
        Intent intent = new Intent(context, activity);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
        }
        context.startActivity(intent);
        if (closeCurrentActivity) {
            context.finish();
        }
    }

    /**
     * The extra stored under key in the activity's intent, or null when there is none.
     */
    public static Object getExtraObject(Activity context, String key) {
        Bundle extras = context.getIntent().getExtras();
        return extras == null ? null : extras.get(key);
    }
}
