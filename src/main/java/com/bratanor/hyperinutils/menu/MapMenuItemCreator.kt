/*
 * Builds at most one LEGACY drawer entry for the floor map. The entry appears only when a boolean
 * resource enables it and the map proxy has info to give.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.communicator.MapProxyInterface
import com.bratanor.hyperinutils.models.ShoppingCenter

class MapMenuItemCreator(private val mapProxy: MapProxyInterface) : StyledMenuItemCreator {

    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        return if (applicationContext.resources.getBoolean(R.bool.floor_map_visible)) {
            // A null from getMapInfo gives an empty list; otherwise the pair's first value becomes
            // the label and its second the destination.
            listOfNotNull(mapProxy.getMapInfo()?.let {
                DrawerListItem.Builder.create(DrawerListItem.LEGACY).icon(R.drawable.ic_map).text(it.first).destination(it.second)
            })
        } else {
            emptyList()
        }
    }
}
