/*
 * One fixed-size segment of a semaphore's waiter queue. It holds an atomic array of SEGMENT_SIZE
 * slots and a count of cancelled slots, which is updated through a shared field updater. The
 * segment reports itself removed once the cancelled count reaches the slot count.
 */
package coroutines.semaphore;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.sync.SemaphoreKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.text.StringHelper;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    /**
     * The updater finds cancelledSlots by name, so renaming that field makes it fail when the
     * class loads.
     */
    public static final AtomicIntegerFieldUpdater cancelledSlotsUpdater = AtomicIntegerFieldUpdater.newUpdater(SemaphoreSegment.class, "cancelledSlots");

    @NotNull
    public AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreKt.SEGMENT_SIZE);

    /**
     * Must stay a volatile int, or the updater above refuses it.
     */
    public volatile int cancelledSlots = 0;

    public SemaphoreSegment(long j, @Nullable SemaphoreSegment semaphoreSegment) {
        super(j, semaphoreSegment);
    }


    @Override
    public boolean getRemoved() {
        // Example: with a segment size of 16, the segment counts as removed only after 16 slots
        // are cancelled.
        return this.cancelledSlots == SemaphoreKt.SEGMENT_SIZE;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder G = StringHelper.newBuilder("SemaphoreSegment[id=");
        G.append(getId());
        G.append(", hashCode=");
        G.append(hashCode());
        G.append(']');
        return G.toString();
    }
}
