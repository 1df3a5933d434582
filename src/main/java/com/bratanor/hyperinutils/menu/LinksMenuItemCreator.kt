/*
 * Turns each of the shopping center's ordered links into a legacy drawer entry that opens
 * GenericWebViewActivity, in the same order; no links yields an empty list.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import android.os.Bundle

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.models.ShoppingCenter

object LinksMenuItemCreator : StyledMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        val items = shoppingCenter.orderedLinks.map {
            val builder = DrawerListItem.Builder.create(DrawerListItem.LEGACY)

            // The link's id is set on the builder only when it has a non-empty image URL.
            if (!it.imageURL.isNullOrEmpty()) {
                builder.id(it.id).icon(it.imageURL)
            }

            builder.icon(R.drawable.ic_external_content).text(it.title).destination(GenericWebViewActivity::class.java).extras(Bundle().apply {
                // The web view receives the link and its title under the keys url and title.
                putString("url", it.linkURL)
                putString("title", it.title)
            })

        }
        return items
    }
}
