package com.bratanor.app.data

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.bratanor.hyperinutils.data.DefaultBratanorURL

/**
 * One instance per process; the constructor is private.
 */
class BratanorURL private constructor(context: Context) : DefaultBratanorURL(context) {

    fun search(searchWord: String): String {
        return baseUrl() + "search" + queryParams(true, listOf(Pair("query", Uri.encode(searchWord))), DefaultBratanorURL.Format.JSON)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: BratanorURL? = null

        /**
         * The first context passed is kept; later contexts are ignored.
         */
        fun getInstance(context: Context): BratanorURL {
            if (instance == null)
                instance = BratanorURL(context)
            return instance as BratanorURL
        }
    }
}
