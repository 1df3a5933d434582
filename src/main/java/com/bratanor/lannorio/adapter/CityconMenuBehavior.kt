/*
 * Animates a menu header as the app bar collapses, as a CoordinatorLayout behavior on an ImageView
 * that depends on an AppBarLayout. Each time the app bar moves, it turns the bar's offset into a
 * collapse progress from 0 to 1. It fades the unselected RecyclerView items and shrinks and slides
 * the selected item's icon toward the header, while a toolbar image fades in. If the selected item
 * is not laid out, only the toolbar image grows in at the header's position. Geometry is captured
 * once and reused until the target item moves horizontally, and the companion flag suspends all
 * updates.
 */
package com.bratanor.lannorio.adapter

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bratanor.lannorio.R
import kotlin.math.max
import kotlin.math.min

class CityconMenuBehavior(context: Context, attributeSet: AttributeSet): CoordinatorLayout.Behavior<ImageView>(context, attributeSet) {
    companion object {
        /**
         * Shared by every instance; while true, onDependentViewChanged skips all work and returns
         * false.
         */
        var behaviourBlocked = false
    }

    private var imageHeight = 0
    private var startY = 0
    private var deltaX = 0.0f
    private var deltaY = 0.0f
    /**
     * The app bar height is read only on the first callback, so later changes to its height are
     * not picked up.
     */
    private var appBarMeasured = false
    private var appBarHeight = 0
    private val fadeStart = 0.3f
    private val fadeEnd = 0.5f
    val density = Resources.getSystem().displayMetrics.density
    /**
     * Collapsed height in pixels; at density 2 this is 120 px.
     */
    private val collapsedHeight = 60 * density
    private var scrollRange = 0.0f
    private var lastX = 0
    private var collapsedCaptured = false
    /**
     * Splits progress into two phases: the first 0.3 drives vertical motion and the remaining 0.7
     * drives horizontal motion and toolbar alignment.
     */
    private val movefraction = 0.3f
    private var positionCaptured = false
    private var childHeight = 0
    private var startX = 0
    private val minImageSize = 40 * density
    private var imageShrink = 0.0f
    private var toolbarDeltaY = 0.0f
    private var toolbarX = 0.0f
    private var toolbarY = 0.0f
    private val iconFadeStart = 0.1f
    private val iconFadeEnd = 0.6f
    private val collapseStart = 0.3f
    private val scaleThreshold = 0.9f
    private val maxPadding = 10 * density
    private var toolbarOffsetX = 0
    private var toolbarOffsetY = 0

    /**
     * Height defaults to width, giving a square, and reassigning layoutParams makes the view lay
     * out again at the new size.
     */
    private fun resize(view: View, width: Int, height: Int = width) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ImageView,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ImageView,
        dependency: View
    ): Boolean {
        if(!behaviourBlocked) {
        val menuRecyclerView = parent.findViewById<RecyclerView>(R.id.menuItemsView)
        val toolbarImage = parent.findViewById<ImageView>(R.id.other_toolbar_image)

        val linearLayoutManager: LinearLayoutManager = menuRecyclerView.layoutManager as LinearLayoutManager
        // Halts a fling, but not a smooth scroll, so item positions hold still while geometry is
        // read.
        if (!linearLayoutManager.isSmoothScrolling) menuRecyclerView.stopScroll()
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

        val cityconMenuAdapter = menuRecyclerView.adapter as CityconMenuAdapter
        val updatedPosition = cityconMenuAdapter.selectedItemPosition
        val mod = cityconMenuAdapter.realItemsSize

        // Adapter positions wrap modulo realItemsSize, and targetIndex is the first position at or
        // after the first visible one that maps to the selected item. With mod 5, first visible 12
        // and selected 1: startOfItems is 2, giving 1+5-2+12 = 16.
        val startOfItems = firstVisibleItemPosition % mod
        val targetIndex = if (updatedPosition >= startOfItems) {
            updatedPosition - startOfItems + firstVisibleItemPosition
        } else {
            updatedPosition + mod - startOfItems + firstVisibleItemPosition
        }

        // Null when targetIndex is past the views that are laid out.
        val targetItem = linearLayoutManager.findViewByPosition(targetIndex)

        if (!appBarMeasured) {
            appBarHeight = dependency.height
            scrollRange = appBarHeight - collapsedHeight
            appBarMeasured = true
        }

        // dependency.y goes negative as the bar scrolls up. With appBarHeight 600, collapsedHeight
        // 120 and y -240, height is 360 and progress is (600-360)/480 = 0.5.
        val currentHeight = dependency.y + appBarHeight
        val clamped = if (currentHeight < collapsedHeight) collapsedHeight else currentHeight
        val progress = (appBarHeight - clamped) / scrollRange
        val fadeProgress = fraction(progress, fadeStart, fadeEnd)
        // Other items fade as whole views, but the target fades only its text, so its icon stays
        // visible for the move.
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            if (i != targetIndex) linearLayoutManager.findViewByPosition(i)?.alpha =
                 (1 - fadeProgress)
            else {
                targetItem?.let {
                    val targetItemTextView = it.findViewById<TextView>(R.id.text)
                    targetItemTextView.alpha = (1 - fadeProgress)
                }
            }
        }
        if (targetIndex <= lastVisibleItemPosition && targetItem != null) {
            targetItem.let {
                val targetIconImageView = it.findViewById<ImageView>(R.id.icon)


                val xy =  IntArray(2)
                targetItem.getLocationInWindow(xy)
                // Recaptures on the first pass or when the target's window x changes, such as
                // after a horizontal scroll. The deltas depend on the app bar offset at the moment
                // of capture.
                if (!positionCaptured || lastX != xy[0]) {
                    lastX = xy[0]

                    var v: ViewParent? = targetIconImageView.parent  // allow view to draw over pagger when translated upwards
                    while (v is ViewGroup) {
                        v.clipChildren = false
                        v.clipToPadding = false
                        v = v.parent
                    }

                    val toolBarXY = IntArray(2)
                    targetIconImageView.getLocationInWindow(toolBarXY)

                    val headerXY = IntArray(2)
                    child.getLocationInWindow(headerXY)

                    imageHeight = targetIconImageView.height
                    startX = targetIconImageView.x.toInt()
                    startY = targetIconImageView.y.toInt()
                    // Pixels lost by full collapse: a 120 px icon at density 2 shrinks by 120-80 =
                    // 40.
                    imageShrink = imageHeight - minImageSize
                    deltaY = toolBarXY[1] - dependency.y - headerXY[1] - (appBarHeight - collapsedHeight) * movefraction
                    deltaX = (toolBarXY[0] - headerXY[0]).toFloat()
                    toolbarDeltaY = toolBarXY[1] - dependency.y - headerXY[1] - ((appBarHeight - collapsedHeight) + deltaY)  // final adjustment once image reduced to toolbar size
                    toolbarX = (toolBarXY[0] - headerXY[0] + child.x.toInt()).toFloat()
                    toolbarY = toolBarXY[1] - dependency.y - headerXY[1] + child.y.toInt()
                    toolbarOffsetX = (toolbarX - headerXY[0]).toInt()
                    toolbarOffsetY = (toolbarY - child.y).toInt()
                    positionCaptured = true
                    // Makes the off-screen branch re-read the header the next time the target is
                    // not laid out.
                    collapsedCaptured = false
                }

                // Size shrinks linearly with progress: 120 px at 0.5 becomes 100 px.
                val scalefraction = imageShrink * progress
                val actualHeight = (imageHeight - scalefraction).toInt()
                resize(
                    targetIconImageView,
                    actualHeight
                )
                resize(
                    toolbarImage,
                    actualHeight
                )

                // At progress 0.65, frac1 is 1 because vertical travel is done, and frac2 is
                // (0.65-0.3)/0.7 = 0.5.
                val frac1 = fraction(progress, 0.0f, movefraction)
                val frac2 = fraction(progress, movefraction, 1.0f)
                val adjustFactor = frac2
                val fadeFactor = fraction(progress, iconFadeStart, iconFadeEnd)
                targetIconImageView.x = startX - (deltaX * adjustFactor)
                targetIconImageView.y = startY - ((deltaY * frac1) + (toolbarDeltaY * frac2))
                toolbarImage.x = toolbarX - (toolbarOffsetX * frac2)
                toolbarImage.y = toolbarY - (toolbarOffsetY * frac1)
                toolbarImage.alpha = (fadeFactor)

                // Padding goes from maxPadding when expanded to 0 when collapsed, so 20 px at
                // density 2 and progress 0.
                val padding = ((1 - progress) * maxPadding).toInt()
                toolbarImage.setPadding(padding,padding,padding,padding)
                targetIconImageView.setPadding(padding,padding,padding,padding)
                // The icon hides once frac2 passes 0.9, that is progress above 0.93, and the
                // toolbar image remains.
                targetIconImageView.alpha = if (frac2 > 0.9) 0.0f else 1.0f
            }
        } else {
            // Ramps from 0 at progress 0.3 to 1 at 0.9. With childHeight 100 and progress 0.6, chf
            // is 0.5 and the size is 50 px.
            val chf = fraction(progress, collapseStart, scaleThreshold)
            val newSize = (childHeight * chf).toInt()
            if (!collapsedCaptured) {
                val headerXY = IntArray(2)
                child.getLocationInWindow(headerXY)
                toolbarX = headerXY[0].toFloat()
                toolbarY = child.y
                childHeight = child.height
                collapsedCaptured = true
            }
            resize(toolbarImage, newSize)
            toolbarImage.x = toolbarX
            toolbarImage.y = toolbarY
            toolbarImage.setPadding(0,0,0,0)
            toolbarImage.alpha = chf
        }

        // False tells CoordinatorLayout that the child's own size and position were not changed.
        return false
    }
        return false
    }

    /**
     * Linearly maps point onto start..end and clamps the result to 0..1, so (0.4, 0.3, 0.5) gives
     * 0.5.
     */
    fun fraction(point: Float, start: Float, end: Float): Float {
        return max(0.0f, min(1.0f, (point - start) / (end - start)))
    }
}
