/*
 * Volley error listener that forwards each error, possibly null, unchanged to the wrapped
 * listener.
 */
package com.bratanor.hyperinutils.helpers

import com.android.volley.Response
import com.android.volley.VolleyError

class ErrorListenerWrapper(private val listener: Response.ErrorListener): Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        listener.onErrorResponse(e)
    }
}
