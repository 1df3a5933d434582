/*
 * Builds the request URLs for the remote API. Each endpoint method joins the environment-resolved
 * base URL and path, a fixed endpoint segment, and a query string from queryParams that carries
 * the API key, version, shopping-center id, format and, if asked, the language. Store endpoints
 * also append a fields list. Settings come from the application context. A companion object keeps
 * the first instance created and returns it to every later caller.
 */
package com.bratanor.hyperinutils.data

import android.annotation.SuppressLint
import android.content.Context
import com.google.common.base.Preconditions
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.data.constants.ApiFieldsConstants
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.helpers.correctEnvironment
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.BratanorSettings
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import java.text.SimpleDateFormat

open class DefaultBratanorURL(val context: Context) {

    /**
     * The Application object must implement CommunicatorInterface, or this cast throws
     * ClassCastException during construction.
     */
    val settings: BratanorSettings = (context.applicationContext as CommunicatorInterface).settings

    private val apiVersion = "4.4"
    private val path = settings.PATH

    private val legacyPath = settings.LEGACYPATH
    val longFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Default field names for stores(), assigned once in init and never changed after
     * construction.
     */
    private val fields: List<String>

    // Base URL resolved against the testing framework's environment
    private val environmentBaseUrl: String
        get() = settings.BASE_URL.correctEnvironment(
            BratanorTestingFramework.BASE_URL(
                context.applicationContext
            )
        )

    /**
     * Like environmentBaseUrl and shoppingCenterId, this getter runs again on every access, so
     * each URL built picks up the current testing-framework value.
     */
    val apiKey: String
        get() = settings.API_KEY.correctEnvironment(
            BratanorTestingFramework.API_KEY(
                context.applicationContext
            )
        )

    val shoppingCenterId: String
        get() = settings.SCID.correctEnvironment(
            BratanorTestingFramework.SCID(
                context.applicationContext
            )
        )

    /**
     * Read on each access, so a language change shows up in the next URL that includes lang.
     */
    val languageCode: String
        get() = BratanorLanguageHelper.getLanguageInUse(context)

    init {
        val rawFields = context.resources.getStringArray(R.array.stores_url_fields).toList()
        // The raw resource entries are converted through getEnumName before being used as field
        // names.
        this.fields = ApiFieldsConstants.getEnumName(rawFields)
    }

    /**
     * No separator is inserted, so endpoint segments such as "lifts" are appended directly after
     * path.
     */
    fun baseUrl(): String {
        return environmentBaseUrl + path
    }

    fun legacyBaseURL(): String {
        return environmentBaseUrl + legacyPath
    }

    /**
     * JvmOverloads generates Java overloads for the default arguments.
     */
    @JvmOverloads
    fun queryParams(
        withLanguage: Boolean = false,
        params: List<Pair<String, String>> = emptyList(),
        format: Format = Format.XML
    ): String {
        // The string starts with '?' and is meant to follow an endpoint segment directly. Example:
        // withLanguage true, params [("storeid","7")], JSON gives
        // "?apikey=…&apiVersion=4.4&scid=…&format=json&lang=…&storeid=7".
        var queryParams = "?apikey=$apiKey&apiVersion=$apiVersion&scid=$shoppingCenterId&format=${format.value}"

        if (withLanguage) {
            queryParams += "&lang=$languageCode"
        }

        params.forEach {
            // Extra pairs are appended in list order after the fixed parameters.
            queryParams += "&${it.first}=${it.second}"
        }
        return queryParams
    }

    /**
     * Returns only a fragment starting with '&', for appending after a query string.
     */
    fun addParam(key: String, value: String): String {
        return "&$key=$value"
    }

    /**
     * This method and the content endpoints below it, through openingHours, request JSON and
     * include the language.
     */
    fun lifts(): String {
        return baseUrl() + "lifts" + queryParams(true, format = Format.JSON)
    }

    fun shoppingCenter(): String {
        return baseUrl() + "scdata" + queryParams(true, format = Format.JSON)
    }

    fun localizations(): String {
        return baseUrl() + "localizations" + queryParams(true, format = Format.JSON)
    }

    fun events(): String {
        return baseUrl() + "news" + queryParams(true, format = Format.JSON)
    }

    fun newsCount(): String {
        return baseUrl() + "newscount" + queryParams(true, format = Format.JSON)
    }

    fun offers(): String {
        return baseUrl() + "offers" + queryParams(true, format = Format.JSON)
    }

    fun offersCount(): String {
        return baseUrl() + "offercount" + queryParams(true, format = Format.JSON)
    }

    fun lunchMenus(): String {
        return baseUrl() + "lunch" + queryParams(true, format = Format.JSON)
    }

    fun openingHours(): String {
        return baseUrl() + "openinghours" + queryParams(true, format = Format.JSON)
    }

    /**
     * Callers may pass their own field names. The default is the list loaded from resources.
     */
    fun stores(fields: List<String> = this.fields): String {
        var url = baseUrl() + "stores" + queryParams(true, format = Format.JSON)
        url = addFieldParameters(fields, url)
        return url
    }

    fun images(): String {
        // The images, registertoken and feedback URLs omit the lang parameter.
        return baseUrl() + "mobile-images" + queryParams(format = Format.JSON)
    }

    fun registerDeviceToken(): String {
        return baseUrl() + "registertoken" + queryParams(format = Format.JSON)
    }

    fun feedback(): String {
        return baseUrl() + "feedback" + queryParams(format = Format.JSON)
    }

    fun store(id: Long?): String {
        // checkArgument throws IllegalArgumentException for a null id, so the storeid value below
        // is never the text "null".
        Preconditions.checkArgument(id != null, "Argument id is null")

        var url = baseUrl() + "store" +
                queryParams(true, listOf(Pair("storeid", id.toString())), Format.JSON)
        val fields = listOf(
            ApiFieldsConstants.IMAGES, ApiFieldsConstants.CONTACT, ApiFieldsConstants.DESCRIPTION,
            ApiFieldsConstants.SOCIAL_MEDIA, ApiFieldsConstants.LUNCH_MENU, ApiFieldsConstants.LOGO,
            ApiFieldsConstants.UNFORMATTED_OPENING_HOURS, ApiFieldsConstants.OPENING_HOURS
        )
        // The fixed constants are turned into their API names by getAllFieldName before being
        // joined.
        url = addFieldParameters(ApiFieldsConstants.getAllFieldName(fields), url)
        return url
    }

    fun storeOpeningHours(id: Long?): String {
        Preconditions.checkArgument(id != null, "Argument id is null")

        var url = baseUrl() + "store" +
                queryParams(true, listOf(Pair("storeid", id.toString())), Format.JSON)
        // Same store endpoint as store(), but it requests only the opening-hours field.
        url = addFieldParameters(listOf(ApiFieldsConstants.OPENING_HOURS.fieldName), url)
        return url
    }

    fun addFieldParameters(list: List<String>, url: String): String {
        // Names are comma-joined. An empty list yields a trailing "&fields=" with no value.
        return url + "&fields=" + list.joinToString(",")
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: DefaultBratanorURL? = null

        /**
         * The first call creates the instance. Later calls return it and ignore their context
         * argument.
         */
        fun getInstance(context: Context): DefaultBratanorURL {
            if (instance == null) {
                instance = DefaultBratanorURL(context)
            }
            return instance!!
        }
    }

    /**
     * value is the text placed in the format query parameter.
     */
    enum class Format(val value: String) {
        XML("xml"),
        JSON("json")
    }
}
