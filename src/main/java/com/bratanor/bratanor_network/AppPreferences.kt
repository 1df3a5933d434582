/*
 * Wraps one SharedPreferences store in a single lazily created instance. It saves objects as Gson
 * JSON strings and plain strings as they are, and each write is committed at once through the
 * shared editor.
 */
package com.bratanor.bratanor_network

import android.content.Context
import android.content.SharedPreferences
import app.network.providers.PreferencesEditorFactory
import app.network.providers.SharedPreferencesFactory
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class AppPreferences private constructor(val context: Context) {

    val sharedPreferences: SharedPreferences by lazy(SharedPreferencesFactory(this))
    private val editor: SharedPreferences.Editor by lazy(PreferencesEditorFactory(this))

    companion object {
        private var instance: AppPreferences? = null

        fun getInstance(context: Context): AppPreferences = instance ?: {
            AppPreferences(context.applicationContext).also {
                instance = it
            }
        }()
    }

    /**
     * Returns null when the key is missing or holds an empty string. It also returns null when the
     * stored JSON fails to parse; in that case the bad entry is removed, so the next read finds
     * nothing.
     */
    fun <T> getObject(clazz: Class<T>, key: String): T? {
        var objectReturned: T? = null
        val jsonString = sharedPreferences.getString(key, "")
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                objectReturned = Gson().fromJson<T>(jsonString, clazz)
            } catch (e: JsonSyntaxException) {
                editor.remove(key)
                editor.commit()
            }

        }

        return objectReturned
    }

    fun getString(key: String, defValue: String = ""): String? =
            sharedPreferences.getString(key, defValue)

    /**
     * Each call serializes with a new Gson, so a null value is stored as the text null.
     */
    fun <T> putObject(value: T, key: String) {
        editor.putString(key, Gson().toJson(value))
        editor.commit()
    }

    fun putString(key: String, value: String?) {
        editor.putString(key, value)
        editor.commit()
    }
}
