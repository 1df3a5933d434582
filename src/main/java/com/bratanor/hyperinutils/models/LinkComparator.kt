/*
 * Sorts LocalLink values by type string, and by order when the types are equal.
 */
package com.bratanor.hyperinutils.models

import java.util.Comparator

class LinkComparator : Comparator<LocalLink> {
    override fun compare(ll1: LocalLink, ll2: LocalLink): Int {
        var ll1LinkType = ll1.type
        var ll2LinkType = ll2.type
        // Types compare lexicographically, so GENERAL sorts before LINK.
        var result = ll1LinkType.compareTo(ll2LinkType)
        if (result == 0) {
            result = ll1.order.compareTo(ll2.order)
        }
        return result
    }
}
