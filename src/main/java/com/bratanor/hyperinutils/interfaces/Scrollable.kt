/*
 * Lets callers stop an ongoing scroll through stopScroll.
 */
package com.bratanor.hyperinutils.interfaces

interface Scrollable {
    fun stopScroll()
}
