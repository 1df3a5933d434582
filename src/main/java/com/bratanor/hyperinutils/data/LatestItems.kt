/*
 * Wraps a list of latest items, which starts as an empty list when none is passed in.
 */
package com.bratanor.hyperinutils.data

import com.bratanor.hyperinutils.models.LatestItem

class LatestItems (var latestItems : @JvmSuppressWildcards List<LatestItem> = arrayListOf()) {
}
