/*
 * Builds the drawer menu entry for coupons. The result is a single styled item when the shopping
 * center has coupons enabled, and an empty list otherwise.
 */
package com.bratanor.calveLin.menu

import android.app.Activity
import android.content.Context
import app.community.benefits.BenefitsActivityLauncher
import com.bratanor.calveLin.R
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.menu.StyledMenuItemCreator
import com.bratanor.hyperinutils.models.ShoppingCenter

object MobileBenefitsMenuItemCreator : StyledMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        // listOfNotNull drops the null branch, so a center without coupons produces an empty list
        // instead of a list holding null.
        return listOfNotNull(
                if (shoppingCenter.isCouponsEnabled) DrawerListItem.Builder.create(DrawerListItem.LEGACY)
                        .icon(R.drawable.ic_coupons)
                        .tintedIconColor(R.color.tint_color)
                        .text(applicationContext.getString(R.string.menu_coupons))
                        // through the proxy's wrapper, so that a visitor logs in first
                        .closure { input ->
                            val activity = input["progress_aware"] as Activity
                            // The trailing parentheses invoke the launcher object straight after
                            // it is built.
                            BenefitsActivityLauncher(activity, (activity.applicationContext as CommunicatorInterface).shoppingCenterProxy)()
                        }
                else null
        )
    }
}
