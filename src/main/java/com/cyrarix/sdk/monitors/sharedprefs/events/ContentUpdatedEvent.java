/*
 * Event payload tagged "content-updated" that carries a list of per-file preference contents,
 * serialized under the JSON key "files".
 */
package com.cyrarix.sdk.monitors.sharedprefs.events;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.sharedprefs.model.FileContent;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Event("content-updated")
public final class ContentUpdatedEvent {

    @JsonProperty("files")
    public final List<FileContent> files;

    public ContentUpdatedEvent(List<FileContent> files) {
        this.files = files;
    }

}
