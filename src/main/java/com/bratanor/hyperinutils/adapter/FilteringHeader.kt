/*
 * Drives a two-button filter header above a store list. One button opens a category picker and the
 * other a floor picker, each a child fragment of storesFragment that slides into
 * R.id.filtering_frame. Two flags record which panel is open and two fields record the chosen
 * category and floor; each toggle derives colours, arrow icons and button text from these four
 * values. At most one panel is open, because toggling either clears the other's flag. initStores
 * must run before any toggle, since it creates the picker fragments, and setup applies the font
 * and strips the icons that resources switch off.
 */
package com.bratanor.hyperinutils.adapter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.fragment.ByCategoryFragment
import com.bratanor.hyperinutils.fragment.ByFloorFragment
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.hyperinutils.interfaces.GenericFloor
import com.bratanor.hyperinutils.models.FieldOfBusiness
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.hyperinutils.models.Store

/**
 * Owns no views of its own: it styles the parent views and TextViews it is given and reads every
 * colour, flag and drawable from storesFragment's resources.
 */
class FilteringHeader(val categoryFilterParent: View, val categoryFilter: TextView, val floorFilterParent: View, val floorFilter: TextView, val storesFragment: StoresFragment) {

    /**
     * Created in initStores only when the matching resource flag is on, and null otherwise.
     */
    private var categoryFragment: ByCategoryFragment? = null
    private var floorFragment: ByFloorFragment? = null

    /**
     * True while the matching picker panel is shown; a toggle of either panel leaves at most one
     * of these flags true.
     */
    private var categorySelected = false
    private var floorSelected = false

    /**
     * The last value chosen in the picker, or null if nothing has been chosen yet. A floor whose
     * orderInt is -1 is styled the same as no floor.
     */
    private var selectedCategory: FieldOfBusiness? = null
    private var selectedFloor: GenericFloor? = null

    /**
     * These are read in field initializers, so storesFragment must already be attached when this
     * object is built, or reading its resources throws.
     */
    private val selectingBackgroundColor: Int = storesFragment.resources.getColor(R.color.ordering_item_selecting_background)
    private val backgroundColor: Int = storesFragment.resources.getColor(R.color.ordering_item_background)
    private val textColor: Int = storesFragment.resources.getColor(R.color.ordering_item_text_color)
    private val selectedTextColor: Int = storesFragment.resources.getColor(R.color.ordering_item_selected_text_color)
    private val activeSelectTextColor: Int = storesFragment.resources.getColor(R.color.ordering_item_active_select_text_color)
    private val activeSelectedTextColor: Int = storesFragment.resources.getColor(R.color.ordering_item_active_selected_text_color)

    /**
     * Opens the category panel if it is closed and closes it if it is open. If the floor panel was
     * open, its button first goes back to resting colours: the plain text colour unless a floor
     * other than orderInt -1 is chosen.
     */
    private fun toggleCategoryFilter() {
        categorySelected = !categorySelected
        if (floorSelected) {
            floorFilterParent.setBackgroundColor(backgroundColor)
            floorFilter.setTextColor(if (selectedFloor == null || selectedFloor?.orderInt == -1) textColor else selectedTextColor)
        }
        floorSelected = false
        updateArrowIcons()

        // Colours depend on whether the panel is open and whether a category has been chosen
        val (backgroundColorToSet, categoryFilterTextColorToSet) = when {
            // Example: opening the panel with no category chosen gives the selecting background
            // with activeSelectTextColor. After a category with an id is picked and the panel
            // closes, the button gets the plain background with selectedTextColor.
            !categorySelected && selectedCategory?.id == null -> Pair(backgroundColor, textColor)
            !categorySelected && selectedCategory?.id != null -> Pair(backgroundColor, selectedTextColor)
            categorySelected && selectedCategory?.id == null -> Pair(selectingBackgroundColor, activeSelectTextColor)
            else -> Pair(selectingBackgroundColor, activeSelectedTextColor)
        }
        categoryFilterParent.setBackgroundColor(backgroundColorToSet)

        categoryFilter.setTextColor(categoryFilterTextColorToSet)

        // The text is only overwritten once a category exists, so the button keeps its layout text
        // until then.
        selectedCategory?.let {
            categoryFilter.text = it.description
        }

        // Opening removes the floor picker and adds the category picker in the same animated
        // transaction, while closing only removes the category picker. The !! means initStores
        // must already have created categoryFragment.
        val transaction: FragmentTransaction = storesFragment.childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_up)
        if (categorySelected) {
            storesFragment.enableScrollView()
            floorFragment?.let { transaction.remove(it) }
            transaction.add(R.id.filtering_frame, categoryFragment!!)
        } else {
            storesFragment.disableScrollView()
            transaction.remove(categoryFragment!!)
        }
        // The transaction goes on the back stack, so a Back press reverses it.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Works like toggleCategoryFilter but for the floor panel. A previously open category button
     * returns to selectedTextColor only if the chosen category has an id.
     */
    private fun toggleFloorFilter() {
        floorSelected = !floorSelected
        if (categorySelected) {
            categoryFilterParent.setBackgroundColor(backgroundColor)
            categoryFilter.setTextColor(if (selectedCategory?.id == null) textColor else selectedTextColor)
        }
        categorySelected = false
        updateArrowIcons()

        val (backgroundColorToSet, floorFilterTextColorToSet) = when {
            !floorSelected && (selectedFloor != null && selectedFloor?.orderInt == -1 || selectedFloor == null) -> Pair(backgroundColor, textColor)
            !floorSelected && selectedFloor != null && selectedFloor?.orderInt != -1 -> Pair(backgroundColor, selectedTextColor)
            // && binds tighter than ||, so a null selectedFloor matches this branch whatever the
            // flag is. The first branch has already caught the closed-and-null case, so here that
            // only applies to an open panel. Example: an open panel with a floor whose orderInt is
            // -1 gets the selecting background with activeSelectTextColor.
            floorSelected && selectedFloor != null && selectedFloor?.orderInt == -1 || selectedFloor == null -> Pair(selectingBackgroundColor, activeSelectTextColor)
            else -> Pair(selectingBackgroundColor, activeSelectedTextColor)
        }
        floorFilterParent.setBackgroundColor(backgroundColorToSet)

        floorFilter.setTextColor(floorFilterTextColorToSet)

        selectedFloor?.let {
            floorFilter.text = it.description
        }

        // Same transaction shape as for categories, but this one is not put on the back stack.
        val transaction: FragmentTransaction = storesFragment.childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_up)
        if (floorSelected) {
            storesFragment.enableScrollView()
            categoryFragment?.let { transaction.remove(it) }
            transaction.add(R.id.filtering_frame, floorFragment!!)
        } else {
            storesFragment.disableScrollView()
            transaction.remove(floorFragment!!)
        }
        transaction.commit()
    }

    /**
     * setCompoundDrawables draws each drawable with its own bounds, so the bounds are set to the
     * intrinsic size here. lazy defers loading until the first arrow update needs it.
     */
    private val arrowUpIcon: Drawable by lazy {
        val icon = storesFragment.resources.getDrawable(R.drawable.icon_up, null)
        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        icon
    }

    private val arrowDownIcon: Drawable by lazy {
        val icon = storesFragment.resources.getDrawable(R.drawable.icon_down, null)
        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        icon
    }

    /**
     * Replaces only the right-hand compound drawable (index 2 of left, top, right, bottom): up
     * while the panel is open, down while it is closed. Other slots keep what the TextView already
     * had. Does nothing unless the arrow resource flag is on.
     */
    private fun updateArrowIcons() {
        if (storesFragment.resources.getBoolean(R.bool.ordering_arrow_icon_needed)) {
            if (storesFragment.resources.getBoolean(R.bool.ordering_header_by_category_needed)) {
                val compoundDrawables = categoryFilter.compoundDrawables
                if (categorySelected) {
                    categoryFilter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], arrowUpIcon, compoundDrawables[3])
                } else {
                    categoryFilter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], arrowDownIcon, compoundDrawables[3])
                }
            }
            if (storesFragment.resources.getBoolean(R.bool.ordering_header_by_floor_needed)) {
                val compoundDrawables = floorFilter.compoundDrawables
                if (floorSelected) {
                    floorFilter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], arrowUpIcon, compoundDrawables[3])
                } else {
                    floorFilter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], arrowDownIcon, compoundDrawables[3])
                }
            }
        }
    }

    /**
     * Each picker is built only when its resource flag is on. Otherwise its button is hidden and
     * gets no click listener, so its toggle never runs from a click.
     */
    fun initStores(stores: List<Store>, shoppingCenter: ShoppingCenter) {
        if (storesFragment.resources.getBoolean(R.bool.ordering_header_by_category_needed)) {
            // When a category is picked, it is stored and passed to storesFragment, and then the
            // toggle closes the open panel and shows the new description.
            categoryFragment = ByCategoryFragment.newInstance(stores) { category ->
                selectedCategory = category
                storesFragment.categorySelected(category)
                toggleCategoryFilter()
            }
            categoryFilterParent.setOnClickListener { toggleCategoryFilter() }
            categoryFilterParent.visibility = View.VISIBLE
        } else {
            categoryFilterParent.visibility = View.GONE
        }
        if (storesFragment.resources.getBoolean(R.bool.ordering_header_by_floor_needed)) {
            floorFragment = ByFloorFragment.newInstance(stores, shoppingCenter) { floor ->
                selectedFloor = floor
                storesFragment.floorSelected(floor)
                toggleFloorFilter()
            }
            floorFilterParent.setOnClickListener { toggleFloorFilter() }
            floorFilterParent.visibility = View.VISIBLE
        } else {
            floorFilterParent.visibility = View.GONE
        }
    }

    /**
     * Closes whichever panel is open, so the header is back at rest; each call commits its own
     * transaction.
     */
    fun onFragmentPause() {
        if (categorySelected) {
            toggleCategoryFilter()
        }
        if (floorSelected) {
            toggleFloorFilter()
        }
    }

    /**
     * Applies the bold font only to enabled buttons. The drawable clearing then acts on both
     * TextViews whatever their flags: the top slot when header icons are off, the right slot when
     * arrows are off, and the text is centred each time.
     */
    fun setup() {
        val typeface = Typeface.createFromAsset(storesFragment.context?.assets, storesFragment.resources.getString(R.string.bold_font))
        if (storesFragment.resources.getBoolean(R.bool.ordering_header_by_category_needed)) {
            categoryFilter.typeface = typeface
        }
        if (storesFragment.resources.getBoolean(R.bool.ordering_header_by_floor_needed)) {
            floorFilter.typeface = typeface
        }
        if (!storesFragment.resources.getBoolean(R.bool.ordering_header_icon_needed)) {
            val compoundDrawables = categoryFilter.compoundDrawables
            categoryFilter.gravity = Gravity.CENTER
            categoryFilter.setCompoundDrawables(compoundDrawables[0], null, compoundDrawables[2], compoundDrawables[3])

            val compoundDrawables1 = floorFilter.compoundDrawables
            floorFilter.gravity = Gravity.CENTER
            floorFilter.setCompoundDrawables(compoundDrawables1[0], null, compoundDrawables1[2], compoundDrawables1[3])
        }
        if (!storesFragment.resources.getBoolean(R.bool.ordering_arrow_icon_needed)) {
            val compoundDrawables = categoryFilter.compoundDrawables
            categoryFilter.gravity = Gravity.CENTER
            categoryFilter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3])

            val compoundDrawables1 = floorFilter.compoundDrawables
            floorFilter.gravity = Gravity.CENTER
            floorFilter.setCompoundDrawables(compoundDrawables1[0], compoundDrawables1[1], null, compoundDrawables1[3])
        }
    }
}
