/*
 * Wraps a list of LunchMenu objects as one container.
 */
package com.bratanor.hyperinutils.models

data class LunchMenus(
    val lunchMenus: List<LunchMenu>
)
