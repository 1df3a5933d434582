package com.bratanor.lannorio.data

import androidx.annotation.DrawableRes
import com.bratanor.lannorio.R

/**
 * One entry of the main menu carousel. CityconMenuItemBindingImpl reads the sizes (dp), the
 * elevation (dp), the background drawable and the icon tint colour resource, which follow
 * whether the item is the selected one. Every row keeps the same full width so the carousel can
 * center an item by its position.
 */
class MenuItem(@DrawableRes val iconRes: Int, val text: String) {

    var selected = false

    fun size(): Int = if (selected) 64 else 40

    fun fullWidth(): Int = 94

    fun elevation(): Int = if (selected) 6 else 0

    fun bgRes(): Int = if (selected) R.drawable.citycon_menu_item_selected_bg else R.drawable.citycon_menu_item_bg

    fun iconTintColor(): Int = if (selected) R.color.citycon_menu_icon_selected else R.color.citycon_menu_icon
}
