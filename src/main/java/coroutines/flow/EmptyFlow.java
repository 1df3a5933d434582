/*
 * Shared flow that emits nothing: collecting it returns Unit straight away without calling the
 * collector.
 */
package coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyFlow implements Flow<Object> {
    public static final EmptyFlow EMPTY = new EmptyFlow();

    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector<? super Object> flowCollector, @NotNull Continuation<? super Unit> continuation) {
        // Returning Unit rather than a suspension marker means the caller resumes at once, without
        // suspending.
        return Unit.INSTANCE;
    }
}
