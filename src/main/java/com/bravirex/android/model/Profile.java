/*
 * Stores one user profile as sessions, attributes and services, and writes values to the attribute
 * tagged with the profile's own collectApp and section.
 */
package com.bravirex.android.model;

import java.util.ArrayList;
import java.util.List;

public class Profile {
    /**
     * Transient, so Gson leaves these fields out of the JSON; they only choose which attribute
     * setAttribute writes to.
     */
    public transient String section;
    public transient String collectApp;

    public String id;
    public long createdAt;
    public long modifiedAt;
    public String version = "1.0";
    public List<Session> sessions = new ArrayList<Session>();
    public List<Attribute> attributes = new ArrayList<Attribute>();
    public List<Service> services = new ArrayList<Service>();

    public Profile(String collectApp, String section) {
        this.collectApp = collectApp;
        this.section = section;
        createdAt = System.currentTimeMillis();
    }

    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof Profile) {
            final Profile profile = (Profile) o;
            // Equality considers only attributes and sessions, and ignores id, version and
            // timestamps.
            equal = this.attributes.equals(profile.attributes) && this.sessions.equals(profile.sessions);
        }
        return equal;
    }

    /**
     * Returns the first attribute whose collectApp and section both match, or null if none does.
     */
    public Attribute getAttribute(String collectApp, String section) {
        for (Attribute a : attributes) {
            if (collectApp.equals(a.getCollectApp()) && section.equals(a.getSection())) {
                return a;
            }
        }
        return null;
    }

    /**
     * When attributes are empty, setAttribute("name", "x") adds a new Attribute with data
     * {name=x}; a second call with the same tags reuses that attribute. Null entries are skipped.
     */
    public void setAttribute(String key, Object value) {
        for (Attribute a : attributes) {
            if (a != null) {
                if (collectApp.equals(a.getCollectApp()) && section.equals(a.getSection())) {
                    a.getData().put(key, value);
                    return;
                }
            }
        }
        Attribute a = new Attribute(collectApp, section);
        a.getData().put(key, value);
        attributes.add(a);
    }
}
