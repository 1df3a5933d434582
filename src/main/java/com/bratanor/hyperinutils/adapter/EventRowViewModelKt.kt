/*
 * Wraps an Event in a row view model; JvmName sets the class name Java callers use.
 */
@file:JvmName("EventRowViewModelKt")

package com.bratanor.hyperinutils.adapter

import com.bratanor.hyperinutils.models.Event

fun Event.toEventRowViewModel(): EventRowViewModel = EventRowViewModel(this)
