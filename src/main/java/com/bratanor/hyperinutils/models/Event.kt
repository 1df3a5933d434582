/*
 * Stores one news event as a row in the Room "events" table, keyed by its long id. The Converters
 * classes store the publish date and the image list.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.bratanor.hyperinutils.db.Converters
import java.io.Serializable
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * Keep stops code shrinking from renaming the class, and Parcelize generates its Parcelable code.
 */
@Keep
@Entity(tableName = "events")
@TypeConverters(Converters.DateConverter::class, Converters.StringList::class)
@Parcelize
data class Event(
    @PrimaryKey
    val id: Long,
    val content: String,
    val publishDate: Date,
    val title: String,
    val priority: Int,
    val additionalHeading: String,
    val images: List<String>,
    val introduction: String
) : Parcelable, Serializable
