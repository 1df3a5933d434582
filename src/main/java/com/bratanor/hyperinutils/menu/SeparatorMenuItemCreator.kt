/*
 * Creates one SEPARATOR_WITH_TEXT drawer item whose caption comes from an optional string
 * resource, upper-cased with the device's default locale when requested.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.models.ShoppingCenter

import java.util.Locale

class SeparatorMenuItemCreator @JvmOverloads constructor(private val textResId: Int = -1,
                                                         private val upperCase: Boolean = false) : DefaultMenuItemCreator {

    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, hiddenIcon: Boolean): List<DrawerListItem.Builder> {
        return listOf(
                DrawerListItem.Builder.create(DrawerListItem.SEPARATOR_WITH_TEXT)
                        .text(if (textResId != -1) applicationContext.getString(textResId).run {
                            if (upperCase) {
                                uppercase(Locale.getDefault())
                            } else {
                                this
                            }
                        } else ""))
    }
}
