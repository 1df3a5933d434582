/*
 * Lets Room store List<CommunityPreference> and List<Child> columns as JSON text through Gson and
 * rebuild them on read. Both nested classes follow the same pattern, and a null column comes back
 * as an empty list.
 */
package com.bratanor.user.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bratanor.user.model.Child
import com.bratanor.user.model.CommunityPreference

object UserConverters {

    /**
     * Converters class for List<CommunityPreference>
     */

    class ContentPreferenceList {

        @TypeConverter
        fun fromJson(value: String?): List<CommunityPreference> {
            if (value != null) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds CommunityPreference objects rather than untyped maps.
                val listType = object : TypeToken<List<CommunityPreference>>() {}.type
                return Gson().fromJson(value, listType)
            }
            return arrayListOf()
        }

        @TypeConverter
        fun toJson(preferences: List<CommunityPreference>): String {
            return Gson().toJson(preferences)
        }
    }


    /**
     * Converters class for List<Child>
     */

    class ChildrenList {

        @TypeConverter
        fun fromJson(value: String?): List<Child> {
            if (value != null) {
                // Same TypeToken step as for preferences, here capturing Child as the element
                // type.
                val listType = object : TypeToken<List<Child>>() {}.type
                return Gson().fromJson(value, listType)
            }
            return arrayListOf()
        }

        @TypeConverter
        fun toJson(children: List<Child>): String {
            // An empty list is written as "[]", which reads back as an empty list.
            return Gson().toJson(children)
        }
    }
}
