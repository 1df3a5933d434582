// Stand-in for Firebase Crashlytics (a cloud service; the real SDK needs Google's servers): a
// plain stand-in that lets the code run. Recorded exceptions are written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "non-fatal exception recorded", throwable);
    }
}
