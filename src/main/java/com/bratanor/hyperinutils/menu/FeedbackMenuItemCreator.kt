/*
 * Contributes one legacy drawer entry that opens FeedbackView, with the feedback icon and
 * localized label.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.FeedbackView
import com.bratanor.hyperinutils.models.ShoppingCenter

object FeedbackMenuItemCreator : DefaultMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, hiddenIcon: Boolean): List<DrawerListItem.Builder> {
        // bold is the last call in the chain and the only caller flag that changes the entry;
        // hiddenIcon is not applied.
        return listOf(DrawerListItem.Builder.create(DrawerListItem.LEGACY).icon(R.drawable.ic_feedback).text(applicationContext.getString(R.string.menu_feedback)).destination(FeedbackView::class.java).bold(bold))
    }
}
