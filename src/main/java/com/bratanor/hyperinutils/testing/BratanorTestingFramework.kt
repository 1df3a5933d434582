package com.bratanor.hyperinutils.testing

import android.app.Activity
import android.content.Context
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface

/**
 * The environment override of dev builds: base URL, API key and shopping centre id chosen for
 * testing, kept in the app's preferences. Until one is chosen, the app's settings apply.
 */
object BratanorTestingFramework {

    private const val PREFERENCES = "bratanor_testing_framework"
    private const val KEY_BASE_URL = "base_url"
    private const val KEY_API_KEY = "api_key"
    private const val KEY_SCID = "scid"

    @JvmStatic
    fun setEnvironment(context: Context, baseUrl: String, apiKey: String, scid: String) {
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(KEY_BASE_URL, baseUrl)
            .putString(KEY_API_KEY, apiKey)
            .putString(KEY_SCID, scid)
            .apply()
    }

    @JvmStatic
    fun BASE_URL(context: Context): String = stored(context, KEY_BASE_URL) ?: settings(context).BASE_URL

    @JvmStatic
    fun API_KEY(context: Context): String = stored(context, KEY_API_KEY) ?: settings(context).API_KEY

    @JvmStatic
    fun SCID(context: Context): String = stored(context, KEY_SCID) ?: settings(context).SCID

    /**
     * Returns true when it has started the testing view for result 4254. This build has no
     * testing view: the environment is set through setEnvironment, so the launch goes on.
     */
    @JvmStatic
    fun showTestingViewIfNeeded(activity: Activity): Boolean = false

    private fun stored(context: Context, key: String): String? =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null)

    private fun settings(context: Context) =
        (context.applicationContext as CommunicatorInterface).settings
}
