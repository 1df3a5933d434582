/*
 * Records one session: a random id, tags, timestamps, a data map, its events and services.
 * Sessions sort by creation time.
 */
package com.bravirex.android.model;

import com.bravirex.android.common.InnoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session implements Comparable<Session> {

    public String id = null;
    public String section;
    public String collectApp;

    public long modifiedAt;
    public long createdAt;

    public Map<String, Object> data = new HashMap<String, Object>();
    public List<Event> events = new ArrayList<Event>();
    public List<Service> services = new ArrayList<Service>();


    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof Session) {
            final Session session = (Session) o;
            // Equality uses id, section and events, and ignores data, collectApp and timestamps.
            equal = id.equals(session.id) && section.equals(session.section) && events.equals(session.events);
        }
        return equal;
    }

    @Override
    public int compareTo(Session s) {
        // Sorts oldest first: a session created at 100 comes before one created at 200.
        return Long.valueOf(createdAt).compareTo(s.createdAt);
    }

    public Session(String collectApp, String section, Map<String, Object> data) {
        this.createdAt = InnoHelper.getSyncedCurrentTime();
        this.modifiedAt = InnoHelper.getSyncedCurrentTime();
        this.id = InnoHelper.getRandomID(10);
        this.section = section;
        this.collectApp = collectApp;
        // The entries are copied into this session's own map, so later changes to the caller's map
        // do not affect it; data must not be null, because putAll throws on null.
        this.data.putAll(data);
    }


}
