/*
 * Sets a DividerData item as the row's divider binding variable. The binding is applied at once,
 * so a recycled row shows the new item right away.
 */
package com.bratanor.hyperinutils.holder

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.models.DividerData

class DividerRowViewHolder(val binding: ViewDataBinding) : ListViewHolder(binding) {
    fun bind(item: DividerData) {
        binding.setVariable(BR.divider, item)
        binding.executePendingBindings()
    }
}
