package com.bratanor.lannorio.fragment

import androidx.recyclerview.widget.RecyclerView
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.lannorio.adapter.CityconMenuBehavior
import com.bratanor.lannorio.data.MenuItem

/**
 * Finishes a smooth-scrolled selection once the carousel comes to rest, as the jumping branch
 * of CityconMenuFragment does at once: toolbar and fragment for the item, UI and menu behaviour
 * unblocked, then onFinish. It removes itself so it runs once.
 */
class MenuScrollListener(
    private val fragment: CityconMenuFragment,
    private val menuItem: MenuItem,
    private val blockUi: Boolean,
    private val mainView: CityconMainView,
    private val onFinish: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeOnScrollListener(this)
            fragment.updateToolbar(menuItem)
            if (blockUi) {
                mainView.uiBlocked = false
            }
            fragment.isSelectingItem = false
            CityconMenuBehavior.behaviourBlocked = false
            onFinish()
        }
    }
}
