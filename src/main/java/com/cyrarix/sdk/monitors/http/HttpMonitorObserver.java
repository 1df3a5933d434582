package com.cyrarix.sdk.monitors.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.http.reply.Marker;

public final class HttpMonitorObserver {

    /**
     * One process-wide broadcaster sends events from every tracker to all registered monitors.
     */
    public static final Broadcaster broadcaster = new Broadcaster();

    public static final Map<String, HttpTracker> trackers = new HashMap<>();

    public static final Marker uidGenerator = new Marker() {};

    public static String generateRequestUid() {
        return UUID.randomUUID().toString();
    }

    public static HttpTracker getTracker(String trackerUid) {
        // The first check runs unlocked on a plain HashMap, so two threads may both create a
        // tracker for the same uid and the later put wins.
        if (trackers.containsKey(trackerUid)) {
            return trackers.get(trackerUid);
        } else {
            synchronized (HttpMonitorObserver.class) {
                HttpTracker tracker = HttpTracker.create(trackerUid);
                tracker.listener = broadcaster;
                trackers.put(trackerUid, tracker);
                return tracker;
            }
        }
    }


    public static final class Broadcaster implements TrackListener {

        /**
         * Copy-on-write lets monitors register or unregister while events are being sent.
         */
        public final List<TrackListener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void onRequest(String trackerUid, HttpRequest request) {
            for (TrackListener listener : listeners) {
                listener.onRequest(trackerUid, request);
            }
        }

        @Override
        public void onResponse(String trackerUid, HttpResponse response) {
            for (TrackListener listener : listeners) {
                listener.onResponse(trackerUid, response);
            }
        }

    }

}
