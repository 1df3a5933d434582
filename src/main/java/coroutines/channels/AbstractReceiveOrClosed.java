/*
 * Base for receivers that are kept as nodes in a lock-free linked list. It reports the library's
 * offer-success marker as its offer result and leaves close handling to subclasses.
 */
package coroutines.channels;

import kotlinx.coroutines.channels.AbstractChannelKt;
import kotlinx.coroutines.channels.Closed;
import kotlinx.coroutines.channels.ReceiveOrClosed;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractReceiveOrClosed<E> extends LockFreeLinkedListNode implements ReceiveOrClosed<E> {


    @Override
    @NotNull
    public Object getOfferResult() {
        return AbstractChannelKt.OFFER_SUCCESS;
    }

    /**
     * Subclasses decide how to react when the channel closes with the given closed marker.
     */
    public abstract void onClosed(@NotNull Closed<?> closed);
}
