package com.cyrarix.sdk.monitors.location.tracker;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps only a ResolutionException; any other failure is logged and leaves the reference empty.
 */
public class LatchFailureListener implements OnFailureListener {
    public final AtomicReference<ResolutionException> reference;
    public final CountDownLatch latch;

    public LatchFailureListener(AtomicReference<ResolutionException> reference, CountDownLatch latch) {
        this.reference = reference;
        this.latch = latch;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        CyrarixLogger.e(e);
        if (e instanceof ResolutionException) {
            reference.set((ResolutionException) e);
        }
        // Counts down on every failure so the waiting thread is never left blocked.
        latch.countDown();
    }
}
