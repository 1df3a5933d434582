/*
 * Lets creators implement only the two-argument builder method. The four-argument
 * DefaultMenuItemCreator method calls it and applies the caller's hiddenIcon and bold flags to
 * every returned builder.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.models.ShoppingCenter

interface StyledMenuItemCreator : DefaultMenuItemCreator {

    fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder>

    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, hiddenIcon: Boolean): List<DrawerListItem.Builder> {
        return createItemsBuilders(applicationContext, shoppingCenter).map {
            it.iconHidden(hiddenIcon).bold(bold)
        }
    }
}
