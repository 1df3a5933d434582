package app.main

import com.bratanor.hyperinutils.activity.StoreDetailsView

/**
 * A callback created inside a [StoreDetailsView] that hands its screen to deferred actions such
 * as [StoreDetailsLoadAction].
 */
interface StoreDetailsOwner {
    val outer: StoreDetailsView
}
