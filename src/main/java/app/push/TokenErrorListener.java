/*
 * Wraps a Volley error listener so a failed device token registration is logged as an error before
 * the same error is handed to the wrapped listener.
 */
package app.push;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TokenErrorListener implements Response.ErrorListener {
    public final Response.ErrorListener listener;

    public TokenErrorListener(Response.ErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError it) {
        Log.e("Token Error", "Failed to register device token to server");

        listener.onErrorResponse(it);
    }

}
