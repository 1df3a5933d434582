package com.bratanor.app.data.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.common.base.Charsets;

/**
 * This class will be responsible for handling the POST requests for Volley.
 * The raw body string must be passed in the constructor.
 */
public class RawBodyPostRequest extends StringRequest {

    public String body;

    /**
     * Constructor for RawBodyPostRequest.
     *
     * @param url           Usually the base url of the service
     * @param body          The raw body to pass in the POST calls, must be a string
     * @param listener      Volley listener for successful completion
     * @param errorListener Volley listener for error handling
     */
    public RawBodyPostRequest(String url, String body, Response.Listener<String> listener,
                              Response.ErrorListener errorListener) {
        // Always POST; the method cannot be chosen, unlike in the parent class.
        super(Method.POST, url, listener, errorListener);
        this.body = body;
    }

    /**
     * Declares UTF-8, matching the encoding used in getBody; the two must change together.
     */
    @Override
    public String getBodyContentType() {
        return "text/plain;charset=UTF-8";
    }

    /**
     * A null body throws a NullPointerException here when the request is sent, not when it is
     * built.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        return body.getBytes(Charsets.UTF_8);
    }
}
