/*
 * Language-tagged text value that Simple XML fills from two attributes and that Android can pass
 * in a Parcel.
 */
package com.bratanor.hyperinutils.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(strict = false)
@Keep
data class LocalizedString(
    @field:Attribute
    var languageCode: String? = null,
    @field:Attribute
    var value: String? = null
) :
    Parcelable {
    /**
     * Reads in the same order writeToParcel writes, languageCode then value; changing the order on
     * only one side mixes the two fields up.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageCode)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery finds it as the required static field.
     */
    companion object CREATOR : Parcelable.Creator<LocalizedString> {
        override fun createFromParcel(parcel: Parcel): LocalizedString {
            return LocalizedString(parcel)
        }

        override fun newArray(size: Int): Array<LocalizedString?> {
            return arrayOfNulls(size)
        }
    }
}
