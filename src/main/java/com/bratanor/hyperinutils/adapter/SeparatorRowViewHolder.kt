/*
 * Binds a SeparatorRow to its layout's separator variable and applies the binding immediately, not
 * on the next frame.
 */
package com.bratanor.hyperinutils.adapter

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR

class SeparatorRowViewHolder(private val binding: ViewDataBinding): StoreListViewHolder(binding){
    fun bind(separator: SeparatorRow){
        binding.setVariable(BR.separator, separator)
        binding.executePendingBindings()
    }
}
