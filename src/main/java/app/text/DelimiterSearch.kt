/*
 * Finds the earliest match of any delimiter at or after currentIdx and returns its index and
 * length, or null when none occurs.
 */
package app.text

import kotlin.text.StringsKt__StringsKt

class DelimiterSearch(val delimiters: List<String>, val ignoreCase: Boolean) :
    (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(charSequence: CharSequence, currentIdx: Int): Pair<Int, Int>? {
        return StringsKt__StringsKt.findAnyOf(charSequence, delimiters, currentIdx, ignoreCase, false)
            ?.let { (index, str) -> index to str.length }
    }
}
