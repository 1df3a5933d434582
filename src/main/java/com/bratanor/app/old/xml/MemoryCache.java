/*
 * Keeps bitmaps in a synchronized map of soft references keyed by id, so the collector may reclaim
 * them. get returns null for unknown ids and for collected bitmaps.
 */
package com.bratanor.app.old.xml;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
    public Map<String, SoftReference<Bitmap>> cache= Collections.synchronizedMap(new HashMap<>());

    public Bitmap get(String id){
        if(!cache.containsKey(id)) {
            return null;
        }
        SoftReference<Bitmap> ref= cache.get(id);
        return ref.get();
    }

    public void put(String id, Bitmap bitmap){
        cache.put(id, new SoftReference<>(bitmap));
    }

    public void clear() {

        cache.clear();
    }
}
