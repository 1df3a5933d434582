/*
 * Room row for one user document, keyed by id, with a type string and a list of URL entities that
 * Converters.UrlList turns into a storable column. Parcelize lets a row pass between Android
 * components.
 */
package com.bratanor.user.model

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.bratanor.user.db.Converters
import kotlinx.android.parcel.Parcelize

@Keep
@Entity(tableName = "userDocuments")
@TypeConverters(Converters.UrlList::class)
@Parcelize
data class UserDocumentEntity(@PrimaryKey
                              val id: Long,
                              val type: String,
                              val urls: List<UrlEntity>): Parcelable {
    /**
     * Known values for the type field.
     */
    companion object {
        const val MOBILE_LOYALTY_TERMS = "MOBILE_LOYALTY_TERMS"
        const val MOBILE_LOYALTY_PRIVACY_POLICY = "MOBILE_LOYALTY_PRIVACY_POLICY"
        const val MOBILE_LOYALTY_TERMS_AND_PRIVACY = "MOBILE_LOYALTY_TERMS_AND_PRIVACY"
    }
}
