/*
 * Draws a row or column of equal-sized indicator dots, with one child View per item and at most
 * one child showing the selected drawable. XML attributes fill the fields once in the constructor,
 * which then builds the children. setChildViews rebuilds every child from the current fields,
 * while setSelectedChild only swaps backgrounds between the old and the new selected child.
 * selectedIndex and selectedView track the highlighted child and must stay in step with the
 * children that setChildViews creates.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bratanor.hyperinutils.R

class PageIndicatorView : LinearLayout {
    var numberOfItems = 0
    var selectedDrawable: Drawable? = null
    var unSelectedDrawable: Drawable? = null
    var selectedIndex = -1
    var spaceBetweenIndicators = 0
    var indicatorSize = 0
    var selectedView: View? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            // Attributes are read only when an AttributeSet is given; a view built from code keeps
            // the field defaults, with null drawables and an indicator size of 0, until the fields
            // are assigned.
            val attributesArray = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, defStyleAttr, 0)
            selectedIndex =
                attributesArray.getInt(R.styleable.PageIndicatorView_selectedIndex, -1)
            numberOfItems =
                attributesArray.getInt(R.styleable.PageIndicatorView_numberOfItems, 0)
            // A missing attribute falls back to the bundled default drawable, so after XML
            // inflation both drawables are non-null.
            selectedDrawable =
                attributesArray.getDrawable(R.styleable.PageIndicatorView_selectedLayout)
                    ?: resources.getDrawable(R.drawable.page_indicator_selected_default_drawable)
            unSelectedDrawable =
                attributesArray.getDrawable(R.styleable.PageIndicatorView_unSelectedLayout)
                    ?: resources.getDrawable(R.drawable.page_indicator_unselected_default_drawable)
            // The fallbacks 8 and 20 are returned as-is when the attribute is absent, so they are
            // raw pixels, not dp.
            spaceBetweenIndicators = attributesArray.getDimensionPixelSize(
                R.styleable.PageIndicatorView_spaceBetweenIndicators, 8
            )
            indicatorSize = attributesArray.getDimensionPixelSize(
                R.styleable.PageIndicatorView_indicatorSize, 20
            )
            // Recycling must come after the last read from the typed array.
            attributesArray.recycle()
        }
        setChildViews(numberOfItems)
    }

    fun setChildViews(numberOfItems: Int) {
        removeAllViews()
        val maxIndex = numberOfItems - 1
        // Clamps a stale selection to the last item: selectedIndex 5 with 3 items becomes 2, and
        // with 0 items it becomes -1, so nothing is highlighted.
        if (selectedIndex > maxIndex) {
            selectedIndex = maxIndex
        }
        for (i in 0 until numberOfItems) {
            val view = View(context)
            if (i == selectedIndex) {
                view.background = selectedDrawable
                selectedView = view
                selectedIndex = i
            } else {
                view.background = unSelectedDrawable
            }
            addView(view)
            // addView without params gives the child default LinearLayout.LayoutParams, so this
            // cast holds; the edited params are reassigned below.
            val params = view.layoutParams as LayoutParams
            params.width = indicatorSize
            params.height = indicatorSize
            // Only children after the first get a leading gap, so n items span n*indicatorSize +
            // (n-1)*spaceBetweenIndicators pixels along the axis, for example 3*20 + 2*8 = 76.
            if (i != 0 && orientation == HORIZONTAL) {
                params.setMargins(spaceBetweenIndicators, 0, 0, 0)
            } else if (i != 0 && orientation == VERTICAL) {
                params.setMargins(0, spaceBetweenIndicators, 0, 0)
            }
            view.layoutParams = params
        }
    }

    fun setSelectedChild(index: Int) {
        if (index != selectedIndex) {
            // No child is selected yet when selectedIndex is -1
            val currentView: View? = getChildAt(selectedIndex)
            // The ?. skips the reset when getChildAt finds no child at selectedIndex.
            currentView?.background = unSelectedDrawable
            val newView = getChildAt(index)
            newView.background = selectedDrawable
            selectedView = newView
            // Passing the current index does nothing; any other index must name an existing child.
            selectedIndex = index
        }
    }
}
