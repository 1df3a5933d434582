package com.cyrarix.sdk.monitors.location.tracker;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stores the result, possibly null, and releases the thread waiting on the latch.
 */
public class LatchSuccessListener implements OnSuccessListener<Location> {
    public final AtomicReference<Location> reference;
    public final CountDownLatch latch;

    public LatchSuccessListener(AtomicReference<Location> reference, CountDownLatch latch) {
        this.reference = reference;
        this.latch = latch;
    }

    @Override
    public void onSuccess(Location location) {
        reference.set(location);
        // Set before countDown so the waiting thread sees the value.
        latch.countDown();
    }
}
