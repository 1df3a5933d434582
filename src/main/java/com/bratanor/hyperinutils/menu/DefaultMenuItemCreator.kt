/*
 * Declares how drawer menu entries are produced: an implementer returns builders, and createItems
 * calls build on each one, keeping their order.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.models.ShoppingCenter

interface DefaultMenuItemCreator {
    /**
     * Both flags default to false so callers can leave out styling, and they are passed to
     * createItemsBuilders unchanged.
     */
    fun createItems(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean = false, hiddenIcon: Boolean = false): List<DrawerListItem> {
        return createItemsBuilders(applicationContext, shoppingCenter, bold, hiddenIcon).map(DrawerListItem.Builder::build)
    }

    fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean = false, hiddenIcon: Boolean = false): List<DrawerListItem.Builder>
}
