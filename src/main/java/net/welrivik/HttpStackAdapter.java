/*
 * Wraps a legacy Apache-based HTTP stack so Volley can use it as a BaseHttpStack. executeRequest
 * runs the request through the wrapped stack, then rebuilds the Apache response as a Volley
 * HttpResponse with the same status code, headers and body stream.
 */
package net.welrivik;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;

import app.util.text.StringHelper;

/**
 * Adapts a legacy {@link HttpStack} to {@link BaseHttpStack}.
 */
public class HttpStackAdapter extends BaseHttpStack {

    public final HttpStack stack;

    public HttpStackAdapter(HttpStack stack) {
        this.stack = stack;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        org.apache.http.HttpResponse response;
        try {
            // Only connect timeouts are remapped; any other IOException or AuthFailureError from
            // the wrapped stack propagates unchanged.
            response = stack.performRequest(request, additionalHeaders);
        } catch (ConnectTimeoutException e) {
            // Remap ConnectTimeoutException to SocketTimeoutException
            throw new SocketTimeoutException(e.getMessage());
        }

        int statusCode = response.getStatusLine().getStatusCode();
        Header[] apacheHeaders = response.getAllHeaders();
        // Headers are copied one by one in their original order, so repeated header names stay
        // separate entries.
        List<com.android.volley.Header> headerList = new ArrayList<>(apacheHeaders.length);
        for (Header h : apacheHeaders)
            headerList.add(new com.android.volley.Header(h.getName(), h.getValue()));
        if (response.getEntity() == null) {
            return new HttpResponse(statusCode, headerList);
        }

        long contentLength = response.getEntity().getContentLength();
        // The cast check rejects lengths outside int range: 3000000000 casts to a negative int,
        // differs from the long, and throws, while an unknown length of -1 survives the cast and
        // is passed on.
        if ((int)contentLength != contentLength) {
            throw new IOException(StringHelper.concat("Response too large: ", contentLength));
        }

        return new HttpResponse(statusCode, headerList, (int) response.getEntity().getContentLength(),
                response.getEntity().getContent());
    }
}
