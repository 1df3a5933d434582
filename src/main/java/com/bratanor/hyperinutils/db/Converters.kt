/*
 * Room type converters that store lists as Gson JSON text and dates as epoch-millisecond longs.
 * Each nested class pairs a reader and a writer for one column type, and Room calls the matching
 * pair when it reads or writes such a column. The list readers return an empty list for a null
 * column, and ConsentDocuments also returns one for an empty string.
 */
package com.bratanor.hyperinutils.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bratanor.hyperinutils.models.Store
import java.util.Date

object Converters {

    class StoreList {

        @TypeConverter
        fun fromJson(value: String?): List<Store> {
            if (value == null) {
                return arrayListOf()
            } else {
                // The anonymous TypeToken subclass keeps the generic List<Store> type at runtime,
                // so Gson can build Store objects instead of generic maps.
                val listType = object : TypeToken<List<Store>>() {}.type
                return Gson().fromJson(value, listType)
            }
        }

        @TypeConverter
        fun toJson(stores: List<Store>): String {
            return Gson().toJson(stores)
        }
    }

    class DateConverter {

        @TypeConverter
        fun dateToTimestamp(date: Date?): Long? {
            // A Date is stored as milliseconds since the epoch, and null maps to null in both
            // directions.
            return date?.time
        }

        @TypeConverter
        fun fromTimestamp(value: Long?): Date? {
            return value?.let { Date(it) }
        }
    }

    class ExcludedDates {

        @TypeConverter
        fun fromJson(value: String?): List<String> {
            if (value == null) {
                return arrayListOf()
            } else {
                val listType = object : TypeToken<List<String>>() {}.type
                return Gson().fromJson(value, listType)
            }
        }

        @TypeConverter
        fun toJson(date: List<String>): String {
            return Gson().toJson(date)
        }
    }

    class ConsentDocuments {

        @TypeConverter
        fun fromJson(value: String?): List<Long> {
            // Unlike the other list readers, this one also returns an empty list for an empty
            // string without passing it to Gson.
            if (value == null || value.isEmpty()) {
                return arrayListOf()
            } else {
                val listType = object : TypeToken<List<Long>>() {}.type
                return Gson().fromJson(value, listType)
            }
        }

        @TypeConverter
        fun toJson(ids: List<Long>): String {
            return Gson().toJson(ids)
        }
    }

    class StringList {

        @TypeConverter
        fun fromJson(value: String?): List<String> {
            if (value == null) {
                return arrayListOf()
            } else {
                val listType = object : TypeToken<List<String>>() {}.type
                return Gson().fromJson(value, listType)
            }
        }

        @TypeConverter
        fun toJson(ids: List<String>): String {
            return Gson().toJson(ids)
        }
    }

}
