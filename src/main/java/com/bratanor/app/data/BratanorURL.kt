package com.bratanor.app.data

import android.annotation.SuppressLint
import android.content.Context
import com.bratanor.hyperinutils.data.DefaultBratanorURL

/**
 * One instance per process; the constructor is private.
 */
class BratanorURL private constructor(context: Context) : DefaultBratanorURL(context) {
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
