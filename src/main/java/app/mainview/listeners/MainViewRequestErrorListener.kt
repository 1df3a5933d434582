package app.mainview.listeners

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.app.activity.MainView
import com.bratanor.hyperinutils.helpers.ErrorHelper.showGenericApiError

/**
 * Listener used to show a generic error dialog on Volley Request error
 */
class MainViewRequestErrorListener(private val mainView: MainView) : Response.ErrorListener {
    /**
     * Shows the generic API error for any Volley failure. The handling is the same as
     * MainViewNetworkErrorListener, but this class is public.
     */
    override fun onErrorResponse(volleyError: VolleyError) {
        showGenericApiError(volleyError, mainView)
    }
}
