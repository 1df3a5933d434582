/*
 * Sets a HeaderData item as the row's headerItem binding variable. The binding is applied at once,
 * so a recycled row shows the new item right away.
 */
package com.bratanor.hyperinutils.holder

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.models.HeaderData

class HeaderRowViewHolder(val binding: ViewDataBinding) : ListViewHolder(binding) {
    fun bind(item: HeaderData) {
        binding.setVariable(BR.headerItem, item)
        binding.executePendingBindings()
    }
}
