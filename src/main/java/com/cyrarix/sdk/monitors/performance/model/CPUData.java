package com.cyrarix.sdk.monitors.performance.model;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One performance sample: usage of each core and of this process in percent, and frames per
 * second. The no-argument form is the empty sample.
 */
@Event("performance")
public class CPUData {
    @JsonProperty("coresCount")
    public int coresCount;

    @JsonProperty("coresUsage")
    public float[] coresUsage;

    @JsonProperty("cpuUsage")
    public float cpuUsage;

    @JsonProperty("fps")
    public float fps;

    public CPUData() {
        this(0, new float[0], 0.0F, 0.0F);
    }

    public CPUData(int coresCount, float[] coresUsage, float cpuUsage, float fps) {
        this.coresCount = coresCount;
        this.coresUsage = coresUsage;
        this.cpuUsage = cpuUsage;
        this.fps = fps;
    }
}
