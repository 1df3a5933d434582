package com.bratanor.hyperinutils.models;

import org.simpleframework.xml.Root;

/**
 * One area of a {@link Geofences} list; nothing reads its fields.
 */
@Root(strict = false)
public class GeofenceArea {
}
