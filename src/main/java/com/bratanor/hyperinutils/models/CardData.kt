package com.bratanor.hyperinutils.models

// Common card model so that different offer item types can be shown with the same card views.
data class CardData(
    val mediaDisplayImageUrl: String,
    val mediaId: Long,
    val mediaPlaceHolderDrawable: Int,
    val primaryText: String,
    val supportingText: String,
    val captionText: String? = null
)
