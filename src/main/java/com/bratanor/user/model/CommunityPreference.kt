/*
 * Preference item whose only Gson-serialized field is key, written as "name".
 */
package com.bratanor.user.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CommunityPreference @JvmOverloads constructor(
    @Transient var name: String?,
    @Transient var type: Int?,
    @SerializedName("name") var key: String?,
    @Transient var marked: Boolean? = null
) : Parcelable {

    /**
     * No-argument constructor leaves every field null.
     */
    constructor() : this(null, null, null, null)

    object Constants {
        // Values compared against the type field.
        object ItemTypes {
            const val HEADER = 1
            const val ITEM = 2
        }

        object Types {
            const val GENDER = "gender"
            const val CONTENT_PREFERENCE = "content_preference"
        }
    }
}
