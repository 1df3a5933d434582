/*
 * Shared string tags and keys: positioning, selected, spaceId and storeId, defined once for
 * consistent lookup.
 */
package com.bratanor.hyperinutils.data.constants;

public class MapViewConstants {
    public static final String POSITIONING_TAG = "positioning";
    public static final String SELECTED_TAG = "selected";
    public static final String SPACE_ID = "spaceId";
    public static final String STORE_ID = "storeId";
}
