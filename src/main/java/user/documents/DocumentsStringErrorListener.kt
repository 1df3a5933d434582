/*
 * Maps a Volley failure to a generic API error and passes it to the owning FetchCallbackHolder's
 * error handler; the user argument is never stored.
 */
package user.documents

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.user.model.User
import com.bratanor.user.repositories.FetchCallbackHolder

class DocumentsStringErrorListener(private val owner: FetchCallbackHolder, user: User) : Response.ErrorListener
{
    override fun onErrorResponse(volleyError: VolleyError)
    {
        val e = ErrorHandler.toGenericApiError(volleyError)
        owner.onError(e)
    }
}
