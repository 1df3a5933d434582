/*
 * Binds a StoreRow to its data-binding layout and makes a tap on the swipe layout's surface report
 * the row's Store through onStoreClick. The itemView must be a SwipeLayout, or the cast throws,
 * and taps are throttled to one per second.
 */
package com.bratanor.hyperinutils.adapter

import android.os.SystemClock
import android.view.View

import androidx.databinding.ViewDataBinding

import com.daimajia.swipe.SwipeLayout
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.models.Store

class StoreRowViewHolder(
    private val binding : ViewDataBinding
) : StoreListViewHolder(binding) {

    /**
     * This belongs to the holder, not to the row, so it carries over when the holder is rebound to
     * another store.
     */
    private var lastClickTime : Long = 0

    fun bind(
        store : StoreRow,
        onStoreClick : (Store) -> Unit
    ) {
        binding.setVariable(BR.store, store)
        binding.executePendingBindings()

        (itemView as SwipeLayout).surfaceView
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v : View) {
                    // Ignores clicks that come within a second of the last accepted one
                    if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                        lastClickTime = SystemClock.elapsedRealtime()
                        onStoreClick(store.store)
                    }
                }
            })
    }
}
