package com.bratanor.hyperinutils.architecture

import androidx.lifecycle.Observer

/**
 * An [Observer] for [ArchitectureEvent]s, simplifying the pattern of checking if the [ArchitectureEvent]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [ArchitectureEvent]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<ArchitectureEvent<T>> {
    /**
     * Null events and already handled events are ignored, so each event reaches the callback at
     * most once across all observers using getContentIfNotHandled.
     */
    override fun onChanged(event: ArchitectureEvent<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent.invoke(it)
        }
    }
}
