/*
 * String change detection that treats null and blank alike, plus helpers that read one property
 * from every element of a collection.
 */
package com.bratanor.hyperinutils.utils

import kotlin.reflect.KProperty1

infix fun String?.hasValueChangedIgnoreBlanks(newValue: String?): Boolean {
    if (newValue == this) {
        return false
    }
    // Values that differ but are both blank, e.g. null vs "  ", count as unchanged.
    return (!this.isNullOrBlank()) || (!newValue.isNullOrBlank())
}

inline fun <T, Y> Collection<T>.listOfField(property: KProperty1<T, Y>): List<Y> {
    return this.map { property.get(it) }
}

inline fun <T, Y, W> Collection<T>.listOfField(property: KProperty1<T, Y>, foo: (Y) -> W): ArrayList<W> {
    val destination = ArrayList<W>()
    this.forEach { destination.add(foo(property.get(it))) }
    return destination
}
