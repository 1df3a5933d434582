/*
 * Contributes a single legacy drawer entry, with the events icon and localized label, that
 * navigates to EventsView; the list does not vary with the shopping center given.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.models.ShoppingCenter

object EventsMenuItemCreator : StyledMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        return listOf(DrawerListItem.Builder.create(DrawerListItem.LEGACY).icon(R.drawable.ic_news_et_events).text(applicationContext.getString(R.string.menu_events)).destination(EventsView::class.java))
    }
}
