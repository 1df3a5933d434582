package com.bratanor.hyperinutils.communicator

import android.app.Activity

import com.bratanor.hyperinutils.models.Store

/**
 * Interface representing the map component interface.
 */
interface MapProxyInterface {

    /**
     * Creates the map notification channels; does nothing by default
     */
    fun createNotificationChannels() {}

    /**
     * Prefetches the map data; does nothing by default
     */
    fun prefetchMapData() {}

    /** returns pair with title and the given activity responsible for showing the map with location */
    fun getMapInfo(): Pair<String, Class<out Activity>>?

    fun storeHasLocationInMap(store : Store) : Boolean {
        // Defaults to no location, so implementations without map data need not override this.
        return false
    }
}
