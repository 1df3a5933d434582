/*
 * Holds one keyed data map for a profile, tagged by collectApp and section, with a modification
 * time and a service list.
 */
package com.bravirex.android.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Attribute {
    
    public String collectApp;
    public String section;

    /**
     * Set once at construction; nothing in this class updates it when data changes.
     */
    public long modifiedAt = System.currentTimeMillis();
    public Map<String, Object> data = new HashMap<String, Object>();
    public List<Service> services = new ArrayList<Service>();

    public Attribute(String collectApp, String section) {
        this.collectApp = collectApp;
        this.section = section;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof Attribute) {
            final Attribute att = (Attribute) o;
            // Equality compares collectApp, section and data, and ignores modifiedAt and services.
            equal = this.collectApp.equals(att.collectApp) && this.section.equals(att.section) && this.data.equals(att.data);
        }
        return equal;
    }

    public String getCollectApp() {
        return collectApp;
    }

    /**
     * Returns the live map, so Profile.setAttribute changes it in place.
     */
    public Map<String, Object> getData() {
        return data;
    }

    public Object getDataByName(String key) {
        return data.get(key);
    }

    public String getSection() {
        return section;
    }

    public List<Service> getServices() {
        return services;
    }
}
