/*
 * A no-op map component: there are no channels and no prefetch, getMapInfo returns null, and no
 * store has a map location.
 */
package com.bratanor.hyperinutils.communicator

import android.app.Activity

import com.bratanor.hyperinutils.models.Store

class DefaultMapComponent : MapProxyInterface {
    override fun createNotificationChannels() {}

    override fun getMapInfo(): Pair<String, Class<out Activity>>? {
        return null
    }

    override fun prefetchMapData() {}

    override fun storeHasLocationInMap(store: Store): Boolean {
        return false
    }
}
