/*
 * Converts a Volley failure from the documents request into a generic API error and forwards it to
 * the owning fetcher's error handler.
 */
package user.documents

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.user.model.User

class DocumentsErrorListener(private val owner: UserDocumentsFetcher, user: User) : Response.ErrorListener
{
    override fun onErrorResponse(volleyError: VolleyError)
    {
        val e = ErrorHandler.toGenericApiError(volleyError)
        owner.onError(e)
    }
}
