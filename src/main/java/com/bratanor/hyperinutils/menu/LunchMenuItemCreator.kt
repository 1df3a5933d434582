/*
 * Contributes at most one legacy drawer entry that opens LunchView, shown only when the
 * isLunchVisible boolean resource is true.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.models.ShoppingCenter

object LunchMenuItemCreator : StyledMenuItemCreator {

    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        // A false resource makes the if yield null, which listOfNotNull discards, giving an empty
        // list.
        return listOfNotNull(
            if (applicationContext.resources.getBoolean(R.bool.isLunchVisible)) {
                DrawerListItem.Builder.create(DrawerListItem.LEGACY)
                    .icon(R.drawable.ic_lunch)
                    .text(applicationContext.getString(R.string.lunch_menu))
                    .destination(LunchView::class.java)
            } else null
        )
    }
}
