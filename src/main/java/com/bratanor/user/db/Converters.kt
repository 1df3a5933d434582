/*
 * Lets Room store a List<UrlEntity> column as Gson JSON text and rebuild the list when it is read.
 */
package com.bratanor.user.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bratanor.user.model.UrlEntity

/**
 * Room type converters for lists of UrlEntity
 */

object Converters {

    class UrlList {

        @TypeConverter
        fun fromJson(value: String?): List<UrlEntity> {
            if (value != null) {
                val listType = object : TypeToken<List<UrlEntity>>() {}.type
                return Gson().fromJson(value, listType)
            }
            // A null column reads back as an empty list instead of null.
            return arrayListOf()
        }

        @TypeConverter
        fun toJson(urls: List<UrlEntity>): String {
            return Gson().toJson(urls)
        }
    }
}
