/*
 * Always returns exactly one LEGACY drawer builder leading to the opening-hours screen, with its
 * icon and localized label. StyledMenuItemCreator's default four-argument method later applies the
 * caller's bold and hidden-icon flags.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.OpeningHoursView
import com.bratanor.hyperinutils.models.ShoppingCenter

object OpeningHoursMenuItemCreator : StyledMenuItemCreator {

    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        return listOf(DrawerListItem.Builder.create(DrawerListItem.LEGACY)
                .icon(R.drawable.ic_opening_hours)
                .text(applicationContext.getString(R.string.menu_opening_Hours))
                .destination(OpeningHoursView::class.java))
    }
}
