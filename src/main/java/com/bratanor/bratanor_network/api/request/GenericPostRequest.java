/*
 * Fixes the HTTP method of a GenericRequest to POST and passes the URL, parameter map and both
 * listeners to the parent constructor unchanged.
 */
package com.bratanor.bratanor_network.api.request;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public class GenericPostRequest extends GenericRequest {

    /**
     * Construct a generic POST request.
     */
    public GenericPostRequest(String url, Map<String, String> params, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, params, responseListener, errorListener);
    }
}
