/*
 * Wraps a Volley response listener so a successful device token registration is logged, with the
 * token, at debug level before the response is forwarded unchanged.
 */
package app.push;

import android.util.Log;

import com.android.volley.Response;

public final class TokenResponseListener<T> implements Response.Listener<T> {
    public final String token;
    public final Response.Listener listener;

    public TokenResponseListener(String token, Response.Listener listener) {
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void onResponse(T o) {
        Log.d("Token", "Added device token " + this.token + " to server");

        listener.onResponse(o);
    }
}
