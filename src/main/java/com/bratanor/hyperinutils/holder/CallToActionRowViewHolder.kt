/*
 * Fills a call-to-action row by setting the item's data and its handler as binding variables. The
 * bindings are then applied at once, so the row shows the new item right away.
 */
package com.bratanor.hyperinutils.holder

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.viewmodels.CallToActionRowViewModel

class CallToActionRowViewHolder(val binding: ViewDataBinding) : ListViewHolder(binding) {
    fun bind(item: CallToActionRowViewModel) {
        binding.setVariable(BR.callToActionItem, item.callToActionData)
        binding.setVariable(BR.callToActionHandler, item.callToActionHandler)
        binding.executePendingBindings()
    }
}
