/*
 * Holds the GeofenceArea entries parsed from XML. With inline = true, the entries sit directly
 * under the root element with no wrapping list element.
 */
package com.bratanor.hyperinutils.models;

import com.google.common.collect.Lists;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Geofences {

    /**
     * Starts as an empty list, not null.
     */
    @ElementList(inline = true, required = false)
    public List<GeofenceArea> geofences = Lists.newArrayList();

    public Geofences() {

    }

    /**
     * @return the geofences
     */
    public List<GeofenceArea> getGeofences() {
        return geofences;
    }

    /**
     * @param geofences the geofences to set
     */
    public void setGeofences(List<GeofenceArea> geofences) {
        this.geofences = geofences;
    }
}
