/*
 * Sets a TextCaptionData item as the row's textCaptionDataItem binding variable. The binding is
 * applied at once, so a recycled row shows the new item right away.
 */
package com.bratanor.hyperinutils.holder

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.models.TextCaptionData

class TextCaptionRowViewHolder(val binding: ViewDataBinding) : ListViewHolder(binding) {
    fun bind(item: TextCaptionData) {
        binding.setVariable(BR.textCaptionDataItem, item)
        binding.executePendingBindings()
    }
}
