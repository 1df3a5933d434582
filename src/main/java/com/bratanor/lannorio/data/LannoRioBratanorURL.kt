/*
 * Gives one shared DefaultBratanorURL subclass through a lazily created singleton.
 */
package com.bratanor.lannorio.data

import android.annotation.SuppressLint
import android.content.Context
import com.bratanor.hyperinutils.data.DefaultBratanorURL

class LannoRioBratanorURL private constructor(context: Context) : DefaultBratanorURL(context) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: LannoRioBratanorURL? = null


        /**
         * The first call's context builds the instance, and later calls ignore their context.
         */
        fun getInstance(context: Context): LannoRioBratanorURL {
            if (instance == null)
                instance = LannoRioBratanorURL(context)
            return instance as LannoRioBratanorURL
        }
    }
}
