/*
 * Parcelable child record ordered by year of birth.
 */
package com.bratanor.user.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Child(var yearOfBirth: Int? = null) : Comparable<Child>, Parcelable {
    override fun compareTo(other: Child): Int {
        // A null own year counts as equal to anything, while a null other year counts as 0: 2010
        // against null gives 2010.
        return yearOfBirth?.minus(other.yearOfBirth ?: 0) ?: 0
    }
}
