/*
 * Contributes one legacy drawer entry that opens FacebookView, with the Facebook icon and
 * localized label.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.FacebookView
import com.bratanor.hyperinutils.models.ShoppingCenter

object FacebookMenuItemCreator : DefaultMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, hiddenIcon: Boolean): List<DrawerListItem.Builder> {
        // Only the bold flag is applied to the builder; hiddenIcon and shoppingCenter leave the
        // entry as it is.
        return listOf(DrawerListItem.Builder.create(DrawerListItem.LEGACY).icon(R.drawable.ic_facebook).text(applicationContext.getString(R.string.menu_facebook)).destination(FacebookView::class.java).bold(bold))

    }
}
