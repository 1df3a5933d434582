package com.cyrarix.sdk.monitors.performance;

import android.content.Context;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.internal.scheduling.Sampler;
import com.cyrarix.sdk.monitors.performance.model.CPUData;

import app.monitor.performance.CpuMonitor;

/**
 * Sends a CPU and FPS sample every second while started.
 */
public class PerformanceMonitor extends Monitor {

    public static final long INTERVAL = 1000L;

    public final CpuMonitor cpuMonitor = new CpuMonitor();
    public final FpsMonitor fpsMonitor = new FpsMonitor();
    public final Sampler<CPUData> sampler = new Sampler<CPUData>() {
        @Override
        public CPUData sample() {
            CPUData data = (CPUData) cpuMonitor.sample();
            data.fps = fpsMonitor.takeFps();
            return data;
        }

        @Override
        public boolean empty() {
            return false;
        }
    };

    public PerformanceMonitor(Context context) {
    }

    @Override
    public void setup() {
    }

    @Override
    public void start() {
        fpsMonitor.start();
        schedule(CPUData.class, sampler, INTERVAL);
    }

    @Override
    public void stop() {
        stopScheduler(CPUData.class);
        fpsMonitor.stop();
    }

    @Override
    public String getId() {
        return "performance";
    }
}
