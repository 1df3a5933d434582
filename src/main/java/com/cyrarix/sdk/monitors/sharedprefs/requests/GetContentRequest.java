/*
 * Request "shared-prefs.get-content" for one named file, bound directly to FileContent as its
 * response instead of a nested response class.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.sharedprefs.model.FileContent;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("shared-prefs.get-content")
public final class GetContentRequest implements AnsRequest<FileContent> {

    @JsonProperty("fileName")
    public String fileName;

}
