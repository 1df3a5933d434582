package store.openinghours;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import kotlin.Result;
import kotlin.collections.CollectionsKt__CollectionsKt;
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
        List list = CollectionsKt__CollectionsKt.emptyList();
        Result.Companion companion = Result.Companion;
        // Resumes with a success result, not a failure, so the error itself is not passed on.
        continuation.resumeWith(Result.constructor_impl(list));
    }

    public OpeningHoursErrorCallback(Continuation continuation) {
        this.continuation = continuation;
    }
}
