package com.cyrarix.sdk.internal.api.policy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the SDK offers the server for the session's socket; sent with the session request.
 */
public final class ConnectionPolicy {
    public final Map<String, Object> values;

    public ConnectionPolicy(Map<String, Object> values) {
        this.values = values;
    }

    public static Map<String, Object> defaults() {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("serialization", "msgpack");
        values.put("codecs", new String[]{"lz4", "zstd"});
        values.put("batchIntervalMs", 500);
        return values;
    }
}
