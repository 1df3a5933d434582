/*
 * Produces one NORMAL drawer entry that opens the generic web view activity on the newsletter
 * subscription link, or nothing when a boolean resource turns the link off.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import android.os.Bundle

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.models.ShoppingCenter

object NewsletterMenuItemCreator : DefaultMenuItemCreator {

    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, hiddenIcon: Boolean): List<DrawerListItem.Builder> {
        val builder = if (applicationContext.resources.getBoolean(R.bool.news_letter_subscription_link_visible)) {
            val title = applicationContext.getString(R.string.news_letter_subscription_link_menu_text)
            DrawerListItem.Builder.create(DrawerListItem.NORMAL)
                    .icon(R.drawable.ic_newsletter)
                    .extras(Bundle().apply {
                        putString("url", applicationContext.getString(R.string.news_letter_subscription_link))
                        putString("title", title)
                    })
                    .text(title)
                    .destination(GenericWebViewActivity::class.java)
                    .bold(bold)
        } else null
        // listOfNotNull turns the disabled case into an empty list.
        return listOfNotNull(builder)
    }
}
