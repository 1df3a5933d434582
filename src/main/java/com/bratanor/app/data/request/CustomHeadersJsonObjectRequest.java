/*
 * A Volley JSON request that sends headers supplied by the caller: the constructor stores the map,
 * and Volley reads it through getHeaders when it builds the HTTP request.
 */
package com.bratanor.app.data.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * Custom implementation for the Json Object Request.
 * It gives the required headers on the constructor
 */
public class CustomHeadersJsonObjectRequest extends JsonObjectRequest {

    public Map<String, String> headers;

    public CustomHeadersJsonObjectRequest(int method, String url, Map<String, String> headers, JSONObject jsonRequest,
                                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
    }

    /**
     * Returns the stored map as it is, in place of the JsonObjectRequest default; a null map given
     * to the constructor comes back as null here.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
