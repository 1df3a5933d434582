/*
 * Event "env-info-updated" carries an environment snapshot under the key "info"; the snapshot is
 * null when collecting it failed.
 */
package com.cyrarix.sdk.monitors.environment.events;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.environment.collector.EnvironmentInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("env-info-updated")
public class EnvironmentInfoEvent {

    @JsonProperty("info")
    public final EnvironmentInfo info;

    public EnvironmentInfoEvent(@Nullable EnvironmentInfo info) {
        this.info = info;
    }
}
