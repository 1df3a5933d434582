/*
 * Converts a Volley failure into a user API error and reports it to the owner only while
 * callbackEnabled is set; otherwise the error is dropped.
 */
package user.documents

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.user.repositories.UserSaveCallbackHolder

class UserErrorListener(private val owner: UserSaveCallbackHolder) : Response.ErrorListener
{
    override fun onErrorResponse(volleyError: VolleyError)
    {
        val e = ErrorHandler.toUserApiError(volleyError, true)

        if (owner.callbackEnabled)
            owner.onError(e)
    }
}
