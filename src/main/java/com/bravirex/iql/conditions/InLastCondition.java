package com.bravirex.iql.conditions;

import com.google.gson.JsonObject;

/**
 * Counts calls, not content: matches only while the running call count lies between min and max
 * inclusive.
 */
public class InLastCondition implements ICondition {
    public int count = 0;
    public int max = 0;
    public int min = 0;

    public InLastCondition(int max, int min) {
        this.max = max;
        this.min = min;
    }

    @Override
    public boolean exec(JsonObject ignored) {
        // Counts across one evaluation; IqlFinder.evaluate resets it before each profile.
        ++count;
        return (count <= max) && (count >= min);
    }
}
