package mocking.support.core.internal.util;

import android.content.Context;

/**
 * Hook the location trackers call before every mock location. Nothing in the callers says what
 * it prepared; on the platform this SDK is built for nothing needs preparing (a refused mock
 * surfaces as the tracker's SecurityException or failed task), so it does nothing.
 */
public final class MockSupport {

    public static void prepare(Context context) {
    }
}
