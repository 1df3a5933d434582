@file:JvmName("CardDataKt")

package com.bratanor.hyperinutils.models

fun LatestItem.toCardData(addedText: String? = null) = CardData(
    mediaDisplayImageUrl = this.displayImageUrl,
    mediaId = this.offerItemId,
    mediaPlaceHolderDrawable = this.placeHolderDrawable,
    primaryText = this.displayName,
    supportingText = this.title,
    captionText = this.endDate?.let {
        // Only built when endDate is non-null. A null addedText is left out, so
        // the caption reads just "<endDate>".
        StringBuilder(addedText?.let { "$it " } ?: "").append(this.endDate).toString()
    }
)
