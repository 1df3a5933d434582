/*
 * Holds the debug image list of an event, which Jackson writes as an "images" array. The list
 * always carries exactly one entry, whose type defaults to "proguard" and whose uuid comes from
 * the caller.
 */
package com.cyrarix.sdk.sentry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

public class DebugMeta {

    public static class DebugImage {

        @JsonProperty("type")
        public String type = "proguard";

        @JsonProperty("uuid")
        public String uuid;

        public DebugImage(final String uuid) {
            this.uuid = uuid;
        }
    }

    @JsonProperty("images")
    public final List<DebugImage> images;

    public DebugMeta(DebugImage image) {
        // singletonList is immutable, so the single image can be neither replaced nor joined by
        // others.
        this.images = Collections.singletonList(image);
    }
}
