package com.bratanor.hyperinutils.viewmodels

import com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface
import com.bratanor.hyperinutils.models.CallToActionData

/**
 * The viewModel for the Call To Action Rows.
 */
data class CallToActionRowViewModel(
    val callToActionData: CallToActionData,
    val callToActionHandler: CallToActionHandlerInterface
) : RowViewModel()
