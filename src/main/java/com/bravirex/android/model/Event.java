/*
 * Describes one tracked event: a random id, a creation time, a definition id, an untyped data map
 * and attached services.
 */
package com.bravirex.android.model;

import com.bravirex.android.common.InnoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Event {
    public String id = InnoHelper.getRandomID(8);
    public long createdAt = System.currentTimeMillis();
    public String definitionId;
    public Map data;
    public List<Service> services = new ArrayList<Service>();

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof Event) {
            final Event event = (Event) o;
            // The id takes part in equality, so two events built separately with the same
            // definition and data are not equal.
            equals = definitionId.equals(event.definitionId) && id.equals(event.id) && data.equals(event.data);
        }
        return equals;
    }

    public Event() {
    }

    public Event(String definitionId, Map<String, Object> data) {
        this.definitionId = definitionId;
        this.data = data;
    }

}
