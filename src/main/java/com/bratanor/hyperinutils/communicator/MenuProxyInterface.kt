package com.bratanor.hyperinutils.communicator

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.models.ShoppingCenter

/**
 * Interface representing the menu component interface.
 */
interface MenuProxyInterface {

    /** returns the menu items to show for the given shopping center */
    fun getMenuItems(shoppingCenter : ShoppingCenter) : MutableList<DrawerListItem>
}
