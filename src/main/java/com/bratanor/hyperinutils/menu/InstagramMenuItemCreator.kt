/*
 * Contributes at most one legacy drawer entry that opens InstagramView, gated by the
 * isInstagramVisible boolean resource.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.InstagramView
import com.bratanor.hyperinutils.models.ShoppingCenter

object InstagramMenuItemCreator : DefaultMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, hiddenIcon: Boolean): List<DrawerListItem.Builder> {
        // When the resource is false, the if yields null, which listOfNotNull drops, so the result
        // is an empty list rather than a list holding null.
        return listOfNotNull(if (applicationContext.resources.getBoolean(R.bool.isInstagramVisible))
            DrawerListItem.Builder.create(DrawerListItem.LEGACY).icon(R.drawable.ic_instagram).text(applicationContext.getString(R.string.menu_instagram)).destination(InstagramView::class.java).bold(bold) else null)
    }
}
