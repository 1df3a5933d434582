package com.bratanor.bratanor_network

import android.os.SystemClock

/**
 * Helper for time-boxed API calls: a call is only needed if nothing was fetched yet
 * or if more than the given time limit has passed since the last fetch.
 */
object TimeBoxedAPICallHelper {
    fun callNeeded(lastContentFetched: Long?, millisLimit: Long): Boolean {
        // Uses elapsedRealtime, so lastContentFetched must come from the same clock; e.g. fetched
        // at 10000 with limit 5000 needs a call only after 15000.
        return lastContentFetched == null || SystemClock.elapsedRealtime() > lastContentFetched + millisLimit
    }
}
