/*
 * Parcelable form of a URL with its language code.
 */
package com.bratanor.user.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class UrlEntity(val lang: String, val url: String) : Parcelable
