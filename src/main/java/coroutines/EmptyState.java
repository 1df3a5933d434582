/*
 * Incomplete state that carries only an active flag and holds no node list. Its toString prints
 * Empty{Active} or Empty{New}, depending on the flag.
 */
package coroutines;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.text.StringHelper;

public final class EmptyState implements Incomplete {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }


    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    @Nullable
    public NodeList getList() {
        // Always null, because this state has no attached list of nodes.
        return null;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("Empty{");
        builder.append(this.active ? "Active" : "New");
        builder.append('}');
        return builder.toString();
    }
}
