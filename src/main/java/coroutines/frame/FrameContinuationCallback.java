/*
 * Bridges a Choreographer frame callback to a waiting coroutine: when the next frame arrives, the
 * held continuation resumes with that frame's timestamp in nanoseconds.
 */
package coroutines.frame;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;

public final class FrameContinuationCallback implements Choreographer.FrameCallback {
    public final CancellableContinuation continuation;

    public FrameContinuationCallback(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }


    @Override
    public final void doFrame(long frameTimeNanos) {
        // Resumes undispatched on the main dispatcher, so the coroutine continues inside this
        // frame callback instead of being queued again. The timestamp is boxed as a Long.
        this.continuation.resumeUndispatched(Dispatchers.getMain(), Long.valueOf(frameTimeNanos));
    }
}
