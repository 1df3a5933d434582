package com.cyrarix.sdk.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A list mapped element by element.
 */
public final class ListUtils {
    public static List map(List list, Mapper mapper) {
        List result = new ArrayList(list.size());
        for (Object value : list) {
            result.add(mapper.apply(value));
        }
        return result;
    }

    public interface Mapper {
        Object apply(Object value);
    }
}
