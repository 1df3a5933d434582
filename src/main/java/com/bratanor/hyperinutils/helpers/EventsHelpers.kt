/*
 * Copies the first n events, kept in order, into a new list; shorter lists are copied whole.
 */
package com.bratanor.hyperinutils.helpers

import com.bratanor.hyperinutils.models.Event

class EventsHelpers{
    companion object{
        fun getTopNPriorityEvents(events: List<Event>, n : Int): List<Event> {
            val newEvents : ArrayList<Event> = arrayListOf()
            newEvents.addAll(events.take(n))
            return newEvents
        }
    }
}
