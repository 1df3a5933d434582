/*
 * Opens the VisioWeb map in a WebActivity with the menu hidden. Its URL is built from a string
 * resource plus query parameters: the current language, an optional poi taken from the "spaceId"
 * extra, and a show-instructions flag. When a page finishes loading, the flag is saved as false,
 * so later openings ask for no instructions.
 */
package com.bratanor.app.visiowebmap

import android.os.Bundle

import androidx.core.util.Pair

import com.bratanor.app.R
import com.bratanor.hyperinutils.activity.WebActivity
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.old.utilities.AppPreferences

class VisioWebMapView : WebActivity() {
    override fun initResources() {
        super.initResources()
        menuHidden = true
    }

    override fun initToolbar() {
        initToolbar(getString(R.string.visioweb_map_title), true, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUrl(getString(R.string.visio_web_map_url))
        val params = mutableListOf<Pair<String, String>>()
        val currentLang = BratanorLanguageHelper.getLanguageInUse(this)
        params.add(Pair("lang", currentLang))
        val poi = intent.getStringExtra("spaceId")
        if (poi != null) {
            params.add(Pair("poi", poi))
        }
        // The flag defaults to true, so instructions are requested until a page has finished
        // loading; it is sent as the text "true" or "false".
        params.add(Pair("show-instructions",
                mAppPreferences.getBoolean(AppPreferences.Keys.SHOW_INSTRUCTIONS, true).toString()))
        addUrlParams(params)

        loadUrl()
    }

    override fun onPageLoadFinished() {
        mAppPreferences.putBoolean(AppPreferences.Keys.SHOW_INSTRUCTIONS, false)
    }

}
