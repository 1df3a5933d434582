package com.bratanor.hyperinutils.interfaces

/**
 * Abstract class for settings related to Bratanor.
 */
abstract class BratanorSettings {

    /**
     * Subclasses override this to change the base path of the footfall endpoints.
     */
    open val PATH: String = "/"
    /**
     * Not open, so every subclass gets the same legacy path.
     */
    val LEGACYPATH: String = "/bratanor-portal/mobile/"

    // Indoor positioning SDK access keys
    open val INDOOR_POSITIONING_SDK_API_KEY: String = ""
    /**
     * Both indoor positioning keys are empty unless a subclass overrides them.
     */
    open val INDOOR_POSITIONING_SDK_API_SECRET: String = ""

    // Footfall analysis endpoints
    val FOOTFALL_DATA_COLLECTION_USER_ID_ENDPOINT get() = "$PATH" + "footfall-analysis/user-id"
    /**
     * The footfall endpoints are built from PATH on every access, so a subclass's PATH is used.
     * With the default path this one is "/footfall-analysis/session-id".
     */
    val FOOTFALL_DATA_COLLECTION_SESSION_ID_ENDPOINT get() = "$PATH" + "footfall-analysis/session-id"
    val FOOTFALL_DATA_COLLECTION_STORE_DATA_ENDPOINT get() = "$PATH" + "footfall-analysis/store-coordinates-batch"

    /**
     * Empty by default, and read again on every access.
     */
    open val FOOTFALL_DATA_COLLECTION_API_KEY: String
        get() = ""

    /**
     * Alias that always delegates to HOST_API_KEY, so override that one instead.
     */
    val API_KEY: String
        get() = HOST_API_KEY

    open val CREDENTIAL_API_KEY: String = ""

    open val HOST_API_KEY: String
        get() = ""

    /**
     * Alias that always delegates to SHOPPING_CENTER_ID.
     */
    val SCID: String
        get() = SHOPPING_CENTER_ID

    open val SHOPPING_CENTER_ID: String
        get() = ""

    /**
     * Alias that always delegates to HOST_URL.
     */
    val BASE_URL: String
        get() = HOST_URL

    open val HOST_URL: String
        get() = ""

    // App Spector
    open val APP_SPECTOR_API_KEY: String?
        get() = null

}
