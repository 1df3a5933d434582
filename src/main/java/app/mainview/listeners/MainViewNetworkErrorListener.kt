/*
 * Forwards each Volley request error, together with the MainView, to showGenericApiError and does
 * nothing else with it.
 */
package app.mainview.listeners

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.app.activity.MainView
import com.bratanor.hyperinutils.helpers.ErrorHelper.showGenericApiError

internal class MainViewNetworkErrorListener(private val mainView: MainView) : Response.ErrorListener {
    override fun onErrorResponse(volleyError: VolleyError) {
        showGenericApiError(volleyError, mainView)
    }
}
