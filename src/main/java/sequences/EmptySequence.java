/*
 * Shared empty sequence: iterating it yields no elements. Drop or take with any count returns the
 * same empty instance rather than building a new sequence.
 */
package sequences;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, DropTakeSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override // kotlin.sequences.DropTakeSequence
    public Sequence drop(int n) {
        // Dropping from nothing still leaves nothing, so n is ignored, even when it is negative.
        return this.EMPTY;
    }

    @Override // kotlin.sequences.Sequence
    @NotNull
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override // kotlin.sequences.DropTakeSequence
    public Sequence take(int n) {
        return this.EMPTY;
    }
}
