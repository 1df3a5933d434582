/*
 * Maps each TimeUnit to a short unit label, for example MICROSECONDS to "us". The when covers
 * every enum constant, so it needs no else branch.
 */
package app.time

import java.util.concurrent.TimeUnit
import kotlin.time.ExperimentalTime

open class TimeUnitFormatter : TimeUnitBase() {

    companion object {
        /** Returns the short name of the given time unit */
        @SinceKotlin("1.3")
        @ExperimentalTime
        @JvmStatic
        fun TimeUnit.shortName(): String = when(this) {
            TimeUnit.NANOSECONDS -> "ns"
            TimeUnit.MICROSECONDS -> "us"
            TimeUnit.MILLISECONDS -> "ms"
            TimeUnit.SECONDS -> "s"
            TimeUnit.MINUTES -> "m"
            TimeUnit.HOURS -> "h"
            TimeUnit.DAYS -> "d"
        }
    }
}
