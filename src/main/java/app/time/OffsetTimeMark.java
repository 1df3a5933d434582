/*
 * Wraps another time mark and shifts it by a fixed duration offset. Elapsed time reads the wrapped
 * mark minus the offset, and adding a duration builds a new wrapper with a larger offset.
 */
package app.time;

import kotlin.time.Duration;
import kotlin.time.ExperimentalTime;
import kotlin.time.TimeMark;

import org.jetbrains.annotations.NotNull;

import app.runtime.internal.DefaultConstructorMarker;

@ExperimentalTime
public final class OffsetTimeMark extends TimeMark {

    @NotNull
    public final TimeMark mark;

    public final double offset;

    public OffsetTimeMark(TimeMark mark, double d2, DefaultConstructorMarker marker) {
        this.mark = mark;
        this.offset = d2;
    }


    @Override // kotlin.time.TimeMark
    public double elapsedNow() {
        // Example: if the wrapped mark reports 10 s elapsed and the offset is 3 s, this returns 7
        // s.
        return Duration.minus_LRDsOJo(this.mark.elapsedNow(), this.offset);
    }

    @Override // kotlin.time.TimeMark
    @NotNull
    public TimeMark plus_LRDsOJo(double duration) {
        // Keeps the same wrapped mark rather than nesting wrappers, so repeated additions only
        // grow the offset.
        return new OffsetTimeMark(this.mark, Duration.plus_LRDsOJo(this.offset, duration), null);
    }
}
