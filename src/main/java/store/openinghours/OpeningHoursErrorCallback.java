package store.openinghours;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

/**
 * Completes the waiting coroutine with an empty list on any network error, so callers receive no
 * hours and no exception.
 */
public final class OpeningHoursErrorCallback implements Response.ErrorListener {
    public final Continuation continuation;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        Continuation continuation = this.continuation;
        List list = CollectionsKt.emptyList();
        // Resumes with a success result, not a failure, so the error itself is not passed on.
        // A successful Result is passed as its value itself.
        continuation.resumeWith(list);
    }

    public OpeningHoursErrorCallback(Continuation continuation) {
        this.continuation = continuation;
    }
}
