/*
 * Shared singleton that marks a not-completed state and prints itself as "Active".
 */
package coroutines;

import kotlinx.coroutines.NotCompleted;

import org.jetbrains.annotations.NotNull;

public final class ActiveState implements NotCompleted {
    public static final ActiveState ACTIVE = new ActiveState();

    @Override
    @NotNull
    public String toString() {
        return "Active";
    }
}
