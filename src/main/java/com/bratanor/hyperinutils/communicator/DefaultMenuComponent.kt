/*
 * Builds the drawer menu for a shopping center by asking each menu item creator, in list order,
 * for its items and joining them. getOrderedMenuItemCreators supplies a default order that a
 * caller can pass as the creator list, with the map entry built around the given map proxy. Every
 * creator receives the same context, shopping center, bold flag and icon-hiding flag, so each
 * creator decides how many items it adds.
 */
package com.bratanor.hyperinutils.communicator

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.menu.DefaultMenuItemCreator
import com.bratanor.hyperinutils.menu.EventsMenuItemCreator
import com.bratanor.hyperinutils.menu.FacebookMenuItemCreator
import com.bratanor.hyperinutils.menu.FeedbackMenuItemCreator
import com.bratanor.hyperinutils.menu.InstagramMenuItemCreator
import com.bratanor.hyperinutils.menu.LanguagesMenuItemCreator
import com.bratanor.hyperinutils.menu.LinksMenuItemCreator
import com.bratanor.hyperinutils.menu.LunchMenuItemCreator
import com.bratanor.hyperinutils.menu.MapMenuItemCreator
import com.bratanor.hyperinutils.menu.NewsletterMenuItemCreator
import com.bratanor.hyperinutils.menu.OffersMenuItemCreator
import com.bratanor.hyperinutils.menu.OpeningHoursMenuItemCreator
import com.bratanor.hyperinutils.menu.SeparatorMenuItemCreator
import com.bratanor.hyperinutils.menu.StoresMenuItemCreator
import com.bratanor.hyperinutils.models.ShoppingCenter

/**
 * A default implementation of [MenuProxyInterface] that builds the menu items
 * from the given creators, in their order.
 */
class DefaultMenuComponent @JvmOverloads constructor(
    private val applicationContext : Context,
    private val orderedMenuItemCreators : List<DefaultMenuItemCreator>,
    private val boldMenu: Boolean = false
) : MenuProxyInterface {
    companion object {
        /**
         * A list of default menu items in the preferred order
         */
        @JvmStatic
        fun getOrderedMenuItemCreators(
            mapProxy: MapProxyInterface
        ): List<DefaultMenuItemCreator> {
            // Returns a new list on each call. The map, separator and languages creators are
            // constructed here, while the others are used as they stand. The follow-us separator
            // sits just before the feedback and social entries.
            return listOf(
                OpeningHoursMenuItemCreator,
                StoresMenuItemCreator,
                OffersMenuItemCreator,
                EventsMenuItemCreator,
                LunchMenuItemCreator,
                MapMenuItemCreator(mapProxy),
                LinksMenuItemCreator,
                SeparatorMenuItemCreator(R.string.menu_follow_us),
                FeedbackMenuItemCreator,
                FacebookMenuItemCreator,
                InstagramMenuItemCreator,
                NewsletterMenuItemCreator,
                LanguagesMenuItemCreator()
            )
        }
    }

    override fun getMenuItems(shoppingCenter : ShoppingCenter) : MutableList<DrawerListItem> {
        // Read from resources on every call and passed to every creator, so all items hide or show
        // their icons together.
        val hideIcons = applicationContext.resources.getBoolean(R.bool.menuIconsHidden)

        val items = mutableListOf<DrawerListItem>()

        // The output keeps the creators' order, and an empty creator list gives an empty menu.
        orderedMenuItemCreators.forEach {
            items.addAll(it.createItems(applicationContext, shoppingCenter, boldMenu, hideIcons))
        }

        return items
    }
}
