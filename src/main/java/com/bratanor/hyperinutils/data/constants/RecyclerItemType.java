/*
 * Distinct integer codes for list item kinds, from 0 for the static header up to 4 for the
 * separator.
 */
package com.bratanor.hyperinutils.data.constants;

public class RecyclerItemType {
    public static final int TYPE_DYNAMIC_HEADER = 1;
    public static final int TYPE_EMPTY_ITEM = 3;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_SEPARATOR = 4;
    public static final int TYPE_STATIC_HEADER = 0;
}
