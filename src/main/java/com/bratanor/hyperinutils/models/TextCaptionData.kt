/*
 * Row model pairing a label with a caption; captionTextColor holds a color resource id.
 */
package com.bratanor.hyperinutils.models

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.viewmodels.RowViewModel

data class TextCaptionData(
        val label: String,
        val caption: String,
        val captionTextColor: Int = R.color.text_caption_component_text_color
): RowViewModel()
