/*
 * Gives the map proxy the VisioWeb map's title and the activity class that shows it, and counts a
 * store as placed on the map only when its space code is neither null nor empty.
 */
package com.bratanor.app.visiowebmap

import android.app.Activity
import android.content.Context

import com.bratanor.app.R
import com.bratanor.hyperinutils.communicator.MapProxyInterface
import com.bratanor.hyperinutils.models.Store

class VisioWebMapComponent(private val context: Context) : MapProxyInterface {

    override fun getMapInfo(): Pair<String, Class<out Activity>>? {
        return Pair(context.getString(R.string.visioweb_map_title), VisioWebMapView::class.java)
    }

    override fun storeHasLocationInMap(store: Store): Boolean {
        return !store.spaceCode.isNullOrEmpty()
    }

}
