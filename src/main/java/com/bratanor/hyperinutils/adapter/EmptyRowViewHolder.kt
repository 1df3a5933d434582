/*
 * Binds the info text of a NoStoresRow into its data-binding layout and applies it at once, so the
 * row is filled before it is drawn.
 */
package com.bratanor.hyperinutils.adapter

import androidx.databinding.ViewDataBinding

import com.bratanor.hyperinutils.BR

class EmptyRowViewHolder(private val binding: ViewDataBinding) : StoreListViewHolder(binding) {

    fun bind(noStoresRow: NoStoresRow) {
        binding.setVariable(BR.info, noStoresRow.info)
        binding.executePendingBindings()
    }
}
