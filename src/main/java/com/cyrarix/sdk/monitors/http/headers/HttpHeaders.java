/*
 * Collapses a multi-valued header map into one string per header name, joining the values with ";
 * ", in a new HashMap the caller owns.
 */
package com.cyrarix.sdk.monitors.http.headers;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpHeaders {

    public static Map<String, String> flatten(@NonNull Map<String, List<String>> headers) {
        final Map<String, String> out = new HashMap<>();

        if (!headers.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                final StringBuilder builder = new StringBuilder();
                for (String item : entry.getValue()) {
                    builder.append(item).append("; ");
                }

                String value = builder.toString();
                // Cuts the trailing "; " the loop left, so ["a","b"] becomes "a; b". An empty
                // value list skips the cut and stays "".
                if (entry.getValue().size() > 0) {
                    value = value.substring(0, value.length() - 2);
                }

                out.put(entry.getKey(), value);
            }
        }

        return out;
    }

}
