/*
 * Always returns exactly one LEGACY drawer builder for the offers screen, with its icon and
 * localized label. Bold and icon visibility are applied afterwards by StyledMenuItemCreator's
 * default four-argument method.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.models.ShoppingCenter

object OffersMenuItemCreator : StyledMenuItemCreator {

    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        return listOf(DrawerListItem.Builder.create(DrawerListItem.LEGACY)
                .icon(R.drawable.ic_tips_et_benefits)
                .text(applicationContext.getString(R.string.menu_offers))
                .destination(OffersView::class.java))
    }
}
