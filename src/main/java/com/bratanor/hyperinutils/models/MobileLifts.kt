/*
 * Wraps a read-only list of MobileSpecificContent; @Keep keeps its names through shrinking.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep

@Keep
data class MobileLifts constructor (
        val mobileLifts: List<MobileSpecificContent>
)
